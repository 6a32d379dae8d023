/*
 * Runs one screen for both sign-up and password reset, chosen by the "status" extra of the
 * launching intent: the user enters a phone number, requests an SMS code, then submits the code
 * together with a password. Clicks arrive through onClick, which sends requests through the
 * HttpDataEngine singleton with the shared mCallBack as receiver, after first registering each
 * request code on mCallBack. The TimeCount countdown locks the phone field and the code button for
 * 60 seconds after a code request, and onHttpError unlocks them early if that request fails.
 * onDestroy unregisters the callback and stops the countdown.
 */
package com.pelveza.taotu.UI.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.StringUtils;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_tel_phone)
    EditText et_tel_phone;
    @Bind(R.id.tv_tel_phone_tip)
    TextView tv_tel_phone_tip;
    @Bind(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @Bind(R.id.tv_vCode_tip)
    TextView tv_vCode_tip;
    @Bind(R.id.et_input_vCode)
    EditText et_input_vCode;
    @Bind(R.id.rl_input_vCode)
    RelativeLayout rl_input_vCode;
    @Bind(R.id.et_reset_pwd)
    EditText et_reset_pwd;
    @Bind(R.id.tv_reset_pwd)
    TextView tv_reset_pwd;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.iv_show_pwd)
    TextView mIvShowPwd;
    private boolean isReg = false;//false 忘记密码 true 注册
    private TimeCount mTimeCount;
    private boolean isTelTranslate = false;
    private boolean isPwdTranslate = false;
    private boolean isResetTranslate = false;
    /**
     * Holds boxed copies of the three flags as they were in initView, in the order tel, code,
     * password; each setMoveAnimation call gets its field's index into this list, and later
     * changes to the boolean fields do not reach it.
     */
    List<Boolean> list;
    TaoTuApplication mApplication;
    String tel;
    String pwd;
    BaseProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mApplication = (TaoTuApplication) getApplication();
        initToolBar();
        initView();
        // A 60000 ms total with 1000 ms ticks gives a per-second countdown; a tick with 42300 ms
        // left shows 42秒, because integer division drops the remainder.
        mTimeCount = new TimeCount(60000, 1000);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent data = getIntent();
        // With no extra, or a status other than the two below, isReg keeps its default of false
        // and no title is added, so the screen behaves as password reset.
        if (data != null && !StringUtil.isEmpty(data.getStringExtra("status"))) {
            String status = data.getStringExtra("status");
            if (status.equals("register")) {
                isReg = true;
                ToolBarUtil.addToolbarTitle(getToolBar(), R.string.register);
            } else if (status.equals("forget_password")) {
                isReg = false;
                ToolBarUtil.addToolbarTitle(getToolBar(), R.string.forget_password);
            }
        }
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "发送中...");
        // initToolBar has to run before this, because isReg is set only there.
        if (isReg) {
            tv_reset_pwd.setText(R.string.set_password);
        }
        list = new ArrayList<>();
        list.add(isTelTranslate);
        list.add(isPwdTranslate);
        list.add(isResetTranslate);
        UIUtil.setMoveAnimation(et_tel_phone, 0, tv_tel_phone_tip, list, this);
        UIUtil.setMoveAnimation(et_input_vCode, 1, tv_vCode_tip, list, this);
        UIUtil.setMoveAnimation(et_reset_pwd, 2, tv_reset_pwd, list, this);
    }

    @OnClick({R.id.tv_get_verify_code, R.id.btn_ok, R.id.iv_show_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code://获取验证码
                String input = et_tel_phone.getText().toString().trim();
                // The countdown starts before the request is sent, so the button is locked at
                // once; if the request fails, onHttpError unlocks it.
                if (input != null && StringUtils.isMobileNO(input)) {
                    //获取验证码的时候 开启倒计时并且不能编辑
                    mTimeCount.start();
                    // This label shows only until the first onTick replaces it.
                    tv_get_verify_code.setText("(60s)");
                    if (isReg) { //注册发送验证码
                        // Sign-up and reset use separate request codes, and onHttpError checks for
                        // both of them to reset the countdown.
                        mCallBack.addRequestCode(TransactionUsrContext.GET_CHECK_CODE);
                        HttpDataEngine.getInstance().getCheckCode(TransactionUsrContext.GET_CHECK_CODE, mCallBack, input);
                    } else { //忘记密码发送验证码
                        mCallBack.addRequestCode(TransactionUsrContext.GET_CHECK_CODE_FORGET);
                        HttpDataEngine.getInstance().forgetSendMsg(TransactionUsrContext.GET_CHECK_CODE_FORGET, mCallBack, input);
                    }
                } else {
                    UIUtil.showToast(this, R.string.error_tel_format);
                }
                break;
            case R.id.iv_show_pwd://显示明文密码
                int type = et_reset_pwd.getInputType();
                // Only the exact text-plus-password type counts as hidden; any other type,
                // including the visible type set just below, switches back to hidden.
                if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    et_reset_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//可见密码
                    // Places the cursor after the trimmed text; for "abc " that is position 3.
                    et_reset_pwd.setSelection(et_reset_pwd.getText().toString().trim().length());
                } else {
                    et_reset_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_reset_pwd.setSelection(et_reset_pwd.getText().toString().trim().length());
                }
                break;
            case R.id.btn_ok://修改密码/注册
                tel = et_tel_phone.getText().toString().trim();
                String vCode = et_input_vCode.getText().toString().trim();
                pwd = et_reset_pwd.getText().toString().trim();
                // Only the password is checked here; the phone and code go to the server trimmed
                // but otherwise unchecked, and any server error reaches the user through
                // onHttpError.
                if (TextUtils.isEmpty(pwd)) {
                    UIUtil.showToast(this, "输入密码不能为空");
                    return;
                }
                //注册
                if (isReg) {
                    mCallBack.addRequestCode(TransactionUsrContext.REGISTER);
                    HttpDataEngine.getInstance().register(TransactionUsrContext.REGISTER, mCallBack, tel, pwd, vCode);
                } else {
                    //修改密码
                    mCallBack.addRequestCode(TransactionUsrContext.MODIFY_PWD);
                    HttpDataEngine.getInstance().forgetPwd(TransactionUsrContext.MODIFY_PWD, mCallBack, tel, pwd, vCode);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Kept in a field so the same instance can be passed with every request and removed in
     * onDestroy; success is handled only for the reset and sign-up keys, so a successful code
     * request changes nothing here.
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transId, TaskResult result, Integer reqKey, Object item) {
            if (reqKey == TransactionUsrContext.MODIFY_PWD) {//修改密码
                mCallBack.removeRequestCode(TransactionUsrContext.MODIFY_PWD);
                UIUtil.showToast(ForgetPasswordActivity.this, "修改成功");
                // Back to the LoginActivity that opened this screen: CLEAR_TOP closes this one.
                startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else if (reqKey == TransactionUsrContext.REGISTER) {//注册
                // After a successful sign-up, returns to LoginActivity the same way the reset path
                // does.
                mCallBack.removeRequestCode(TransactionUsrContext.REGISTER);
                UIUtil.showToast(ForgetPasswordActivity.this, "注册成功");
                startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }

        @Override
        public void onHttpError(int transId, Integer reqKey, TaskResult result, Object item) {
            // Every failure shows the server's message; only the two code requests also reset the
            // countdown, while a failed sign-up or reset leaves the form as typed so the user can
            // try again.
            UIUtil.showToast(ForgetPasswordActivity.this, result.getMessage());
            if (reqKey == TransactionUsrContext.GET_CHECK_CODE) {//注册界面点击发送
                // Calling onFinish directly restores the label and re-enables the phone field and
                // the button; cancel then stops the remaining ticks, which would otherwise disable
                // them again.
                mTimeCount.onFinish();
                mTimeCount.cancel();
            } else if (reqKey == TransactionUsrContext.GET_CHECK_CODE_FORGET) {//忘记密码界面点击发送按钮
                mTimeCount.onFinish();
                mTimeCount.cancel();
            }
        }
    };

    /**
     * A non-static inner timer that writes straight to the activity's views, which is why
     * onDestroy cancels it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick applies the lock again, so both views stay disabled for the whole run
            // until onFinish.
            et_tel_phone.setEnabled(false);
            tv_get_verify_code.setText(millisUntilFinished / 1000 + "秒");
            tv_get_verify_code.setEnabled(false);

        }

        @Override
        public void onFinish() {
            tv_get_verify_code.setText("获取验证码");
            et_tel_phone.setEnabled(true);
            tv_get_verify_code.setEnabled(true);
        }
    }
}
