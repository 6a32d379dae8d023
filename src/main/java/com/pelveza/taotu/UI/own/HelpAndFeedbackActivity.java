/*
 * Feedback screen where the user types text and sends it from the menu button. A text watcher
 * updates the character counter on every edit. Sending shows the progress dialog and posts the
 * trimmed text under PUBLISH_HELP_AND_FEEDBACK_INFO through the shared engine with mCallBack.
 * Success shows a toast and closes the screen, and an error shows the server message if there is
 * one.
 */
package com.pelveza.taotu.UI.own;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

public class HelpAndFeedbackActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_tip)
    TextView mTvTip;

    Context mContext;

    BaseProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feedback);
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        initView();
    }

    private void initView() {
        // The dialog must exist before onClick can show it.
        mDialog = new BaseProgressDialog(mContext, "发送中...");
        mDialog.setCanceledOnTouchOutside(false);
        // The counter updates on edits only; nothing here sets its text before the first change.
        mEtInput.addTextChangedListener(mTextWatcher);
    }

    /**
     * 初始化toolbar
     */
    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(R.string.help_and_feedback);
        mTvMenu.setText(R.string.send);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @OnClick(R.id.tv_menu)
    public void onClick() {
        mDialog.show();
        // Trimmed first, so "  hi  " is sent as "hi".
        String content = mEtInput.getText().toString().trim();
        mCallBack.addRequestCode(TransactionUsrContext.PUBLISH_HELP_AND_FEEDBACK_INFO);
        HttpDataEngine.getInstance().publishHelpAndFeedbackInfo(TransactionUsrContext.PUBLISH_HELP_AND_FEEDBACK_INFO,mCallBack,content);
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            switch (code) {
                case TransactionUsrContext.PUBLISH_HELP_AND_FEEDBACK_INFO:
                    // The request code is removed only on success; the error branch leaves it
                    // registered.
                    mCallBack.removeRequestCode(TransactionUsrContext.PUBLISH_HELP_AND_FEEDBACK_INFO);
                    UIUtil.showToast(mContext,"发布成功");
                    finish();
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // A null or empty message produces no toast, so the user just sees the dialog close.
            if (!TextUtils.isEmpty(result.getMessage()))
            UIUtil.showToast(mContext,result.getMessage());
        }
    };

    //文本字数变化监听
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the length of the current text over a fixed 255, for example 12 characters
            // gives "12/255". The counter only displays the length; it does not limit input.
            mTvTip.setText(String.format("%1$d/255",s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
