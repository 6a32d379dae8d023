/*
 * Activity base that does its setup whenever content is set: a progress dialog, a back-arrow
 * toolbar that finishes the screen, hidden title text and a status-bar color. Setup hangs off
 * setContentView rather than onCreate, so the toolbar exists before it is configured. Dialog text
 * and the cancel flag must therefore be set before setContentView to take effect.
 */
package com.pelveza.taotu.UI.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

public class MyBaseActivity extends BaseActivity {
    /**
     * 加载框
     */
    protected BaseProgressDialog mDialog;
    /**
     * 上下文
     */
    protected Context mContext;
    String dialogContent = "加载中...";
    /**
     * Read only when the dialog is built; false keeps taps outside the dialog from dismissing it.
     */
    boolean isCanceled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化一些必要组件和监听
     */
    private void initToolBarView() {
        // A new dialog is built on each setContentView call, replacing any earlier one.
        mDialog = new BaseProgressDialog(this, dialogContent);
        mDialog.setCanceledOnTouchOutside(isCanceled);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//隐藏标题文字
        //设置反回按钮可见并添加
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置手机顶部statusBar的颜色
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // mContext is assigned only here, so it stays null until content is set.
        mContext = this;
        initToolBarView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mContext = this;
        initToolBarView();
    }

    /**
     * Affects only dialogs built by later setContentView calls.
     */
    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }
}
