/*
 * First step of the certification flow, where the user enters a phone number and asks for a
 * verification code. On creation it queries the MASTER_APPLY_INFO status, and the reply may send
 * the user straight to CertifyLastActivity or close the screen. The menu button moves on to
 * CertifyNextActivity. The progress dialog and the shared mCallBack link each request to its
 * response, and onDestroy detaches the callback and stops the countdown.
 */
package com.pelveza.taotu.UI.own;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import org.json.JSONObject;

public class CertifyActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_step1)
    TextView mTvStep1;
    @Bind(R.id.tv_step1_details)
    TextView mTvStep1Details;
    @Bind(R.id.et_tel_phone)
    EditText mEtTelPhone;
    @Bind(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView mTvGetVerifyCode;

    /**
     * 时间控制
     */
    private TimeCount mTimeCount;
    /**
     * Created in initView and shown before each request; both callback branches dismiss it.
     */
    BaseProgressDialog mDialog;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify);
        // Binding has to happen before initToolBar and initView, which write to the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        // initView creates mDialog and must run before judgeMasterInfo, which calls
        // mDialog.show().
        initView();

        //进界面就查询大师申请信息！
        judgeMasterInfo();
    }

    private void judgeMasterInfo() {
        mDialog.show();
        // The code is registered on the callback before the request and removed again when its
        // success arrives.
        mCallBack.addRequestCode(TransactionUsrContext.MASTER_APPLY_INFO);
        HttpDataEngine.getInstance()
                .getMasterApplyInfo(TransactionUsrContext.MASTER_APPLY_INFO,mCallBack,1);
    }

    private void initView() {
        // 60000 ms in total with a tick every 1000 ms gives about sixty onTick calls before
        // onFinish.
        mTimeCount = new TimeCount(60000, 1000);
        mDialog = new BaseProgressDialog(this, "发送中...");
        mDialog.setCanceledOnTouchOutside(false);

        mTvStep1.setBackgroundResource(R.drawable.shape_rounded_bg_2a8ab6);
        mTvStep1Details.setTextColor(getResources().getColor(R.color.txt_color_deep));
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
        mTvTitle.setText(R.string.taotu_certify);
        mTvMenu.setText(R.string.next);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @OnClick({R.id.tv_get_verify_code,R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                // The fixed label shows at once; the first onTick then replaces it with the
                // remaining seconds.
                mTimeCount.start();
                mTvGetVerifyCode.setText("(60s)");
                break;
            case R.id.tv_menu:
                Intent nextIntent = new Intent(this,CertifyNextActivity.class);
                startActivity(nextIntent);
                // Finishing means back from the next step does not return to this screen.
                finish();
                break;
        }
    }


    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and re-enables the inputs that onTick disabled.
            mTvGetVerifyCode.setText("获取验证码");
            mEtTelPhone.setEnabled(true);
            mTvGetVerifyCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mEtTelPhone.setEnabled(false);
            // Whole seconds by integer division: 45300 ms left shows "45秒".
            mTvGetVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            mTvGetVerifyCode.setEnabled(false);
        }
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            switch (code) {
                case TransactionUsrContext.MASTER_APPLY_INFO:
                    mCallBack.removeRequestCode(TransactionUsrContext.MASTER_APPLY_INFO);

                    Object obj = taskResult.getObj();
                    // The string check also rejects a value whose text form is "null", such as a
                    // JSON null.
                    if (obj != null && !String.valueOf(obj).equals("null")){
                        // optInt gives 0 when "status" is missing or not a number, so such a reply
                        // takes the CertifyLastActivity branch. Any status other than 0 or 1
                        // leaves the user on this screen.
                        int status = ((JSONObject) taskResult.getObj()).optInt("status");
                        switch (status){
                            //状态 0 进入最后一步，1 已是达人
                            case 0:
                                Intent newApply =  new Intent(mContext,CertifyLastActivity.class);
                                startActivity(newApply);
                                finish();
                                break;
                            case 1:
                                UIUtil.showToast(mContext,"您已经是达人了");
                                finish();
                                break;
                        }
                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Only the dialog is closed; the user stays on this screen with no message.
            mDialog.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the callback from the shared engine singleton keeps responses away from a
        // destroyed activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        // Cancelling stops onTick and onFinish from touching views after destroy.
        mTimeCount.cancel();
    }
}
