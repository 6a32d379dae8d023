/*
 * Base activity that links a presenter to its screen and implements the shared view contract.
 * onCreate sets the layout, creates the presenter, and then calls initView, the activity's
 * initData and the presenter's initData, in that order. Views therefore exist before any data
 * loads. It owns one progress dialog built on first use, one reused toast and a Handler for
 * delayed dismissals. It also forwards saved state and destruction to the presenter.
 */
package com.fennotix.framework.mvp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.fennotix.framework.activity.BaseActivity;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.BaseView;
import com.fennotix.framework.mvp.SimpleProgressDialog;

public abstract class PresenterActivity<P extends BasePresenter<? extends BaseView>> extends BaseActivity implements BaseView {

    protected P mPresenter;
    /**
     * Built on first use by createProgressDialog and then reused for every later show and dismiss.
     */
    Dialog mProgressDialog;
    private Handler mHandler = new Handler();
    /**
     * Created by the first showToast call; after that it only gets new text and a new duration, so
     * one Toast instance serves every message.
     */
    Toast mToast = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // createPresenter must not return null, because every later lifecycle forward calls into
        // mPresenter without a check.
        mPresenter = createPresenter();
        initView();
        initData(savedInstanceState);
        mPresenter.initData(savedInstanceState);
    }

    @NonNull
    public abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData(Bundle savedInstanceState){

    }

    @Override
    public void showDialog(){
        if(mProgressDialog == null){
            mProgressDialog = createProgressDialog();
        }
        if(!mProgressDialog.isShowing()){
            mProgressDialog.show();
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissDialog(){
        if(mProgressDialog == null){
            mProgressDialog = createProgressDialog();
        }
        mProgressDialog.dismiss();
    }

    @Override
    public void dismissDialog(long delayTime){
        // The dismissal is posted to mHandler and runs after delayTime milliseconds; for example,
        // 1000 closes the dialog one second later, unless onDestroy has removed it first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        },delayTime);
    }

    @Override
    public void showToast(CharSequence toast) {
        if(mToast == null){
            mToast = Toast.makeText(this, toast,Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setText(toast);
        }
        mToast.show();
    }

    @Override
    public void showToast(int toast) {
        // Resolves the string resource and then uses the CharSequence overload, so both overloads
        // share the same toast.
        showToast(getString(toast));
    }

    /**
     * 设置对话框按返回键是否可以关闭
     */
    public void setDialogCancelable(boolean cancelable){
        mProgressDialog.setCancelable(cancelable);
    }

    /**
     * Override to supply another Dialog; it is called only while mProgressDialog is still null.
     */
    public Dialog createProgressDialog(){
        Dialog dialog = new SimpleProgressDialog(getContext(), getProgressMessage());
        return dialog;
    }

    public String getProgressMessage(){
        return "请稍后...";
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPresenter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState before the superclass adds the view
        // hierarchy state to the same bundle.
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void over() {
        this.finish();
    }

    @Override
    public void setResultData(int resultCode, Intent intent) {
        setResult(resultCode,intent);
    }

    @Override
    public void onDestroy() {
        // The presenter is notified first; then pending delayed dismissals are removed so that
        // none runs after the activity is destroyed.
        mPresenter.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
