/*
 * Drives one screen that handles either registration or password reset, chosen by the "status"
 * intent extra. onCreate binds the views, reads the mode, sets up the floating-label animations
 * and creates a 60-second countdown. Clicks either request an SMS code (which starts the countdown
 * and locks the phone field), toggle password visibility, or submit phone, code and password. Each
 * request first registers its tag on the shared mCallBack, which turns a success into a toast and
 * LoginActivity. An error on an SMS request puts the countdown back to its idle state.
 */
package com.pelveza.taotu.activity;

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
import com.pelveza.taotu.activity.login.LoginActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.StringUtils;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request tags: each is added to mCallBack before its request and matched against the code
     * handed back, so all four must stay distinct.
     */
    private static final int HTTPTAG_FORGETSENDMSG = 61442;
    private static final int HTTPTAG_FORGETPWD = 61444;
    private static final int HTTPTAG_REGISTER = 61443;
    @Bind(R.id.et_tel_phone)
    EditText et_tel_phone;
    @Bind(R.id.tv_tel_phone_tip)
    TextView tv_tel_phone_tip;
    @Bind(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @Bind(R.id.tv_vCode_tip)
    TextView tv_vCode_tip;
    @Bind(R.id.rl_input_vCode)
    RelativeLayout rl_input_vCode;
    @Bind(R.id.et_input_vCode)
    EditText et_input_vCode;
    @Bind(R.id.et_reset_pwd)
    EditText et_reset_pwd;
    @Bind(R.id.tv_reset_pwd)
    TextView tv_reset_pwd;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    String tel, pwd;
    BaseProgressDialog mDialog;
    private TimeCount mTimeCount;

    /**
     * True only when the "status" extra is "register"; a missing or unrecognised extra leaves it
     * false, so the screen acts as password reset.
     */
    private boolean isReg;
    /**
     * The index order is 0 phone, 1 code, 2 password, matching the index passed with each field to
     * setMoveAnimation.
     */
    List<Boolean> list;
    private boolean isTelTranslate = false; //电话上移动
    private boolean isPwdTranslate = false; //密码动画上移
    private boolean isResetTranslate = false; //重设密码上移动画
    TaoTuApplication mApplication;

    @Bind(R.id.iv_show_pwd)
    TextView mIvShowPwd;

    private static final int HTTPTAG_SENDMSG = 61441;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // This has to follow setContentView, because the binder searches the inflated layout and
        // fails on any missing required view.
        ButterKnife.bind(this);
        mApplication = (TaoTuApplication) getApplication();
        // This runs before initView because initView reads isReg, which initToolBar sets.
        initToolBar();
        initView();
        //设置验证码显示
        mTimeCount = new TimeCount(60000, 1000);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent data = getIntent();
        // Without the extra, no title is added and isReg keeps its default of false.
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
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {

        mDialog = new BaseProgressDialog(this, "发送中...");
        // Registration reuses the reset layout and only relabels the password prompt.
        if (isReg) tv_reset_pwd.setText(R.string.set_password);

        //创建集合
        list = new ArrayList<>();
        list.add(isTelTranslate);
        list.add(isPwdTranslate);
        list.add(isResetTranslate);
        //设置电话编辑框上移
        UIUtil.setMoveAnimation(et_tel_phone, 0, tv_tel_phone_tip, list, this);
        //设置验证码编辑框上移
        UIUtil.setMoveAnimation(et_input_vCode, 1, tv_vCode_tip, list, this);
        //设置新密码的编辑框上移
        UIUtil.setMoveAnimation(et_reset_pwd, 2, tv_reset_pwd, list, this);
    }

    /**
     * Reached through the debounced listeners set by the binder, branching on the clicked view's
     * id.
     */
    @OnClick({R.id.tv_get_verify_code, R.id.iv_show_pwd, R.id.btn_ok})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                //获取输入的手机号
                String input = et_tel_phone.getText().toString().trim();
                // Only a number that passes isMobileNO starts the countdown and sends a request;
                // anything else just shows a format toast.
                if (input != null && StringUtils.isMobileNO(input)) {

                    //开始计时
                    mTimeCount.start();
                    //设置显示的验证码为60秒
                    tv_get_verify_code.setText("(60s)");
                    // The tag chosen here is the one onHttpError checks to reset the countdown.
                    if (isReg) {
                        mCallBack.addRequestCode(HTTPTAG_SENDMSG);
                        HttpDataEngine.getInstance().getCheckCode(HTTPTAG_SENDMSG, mCallBack, input);
                    } else {
                        mCallBack.addRequestCode(HTTPTAG_FORGETSENDMSG);
                        HttpDataEngine.getInstance().forgetSendMsg(HTTPTAG_FORGETSENDMSG, mCallBack, input);
                    }
                } else {
                    UIUtil.showToast(this, R.string.error_tel_format);
                }
                break;
            case R.id.iv_show_pwd:
                // Only the exact hidden-text type switches to visible; any other type, including
                // the visible one, switches back to hidden.
                int type = et_reset_pwd.getInputType();
                if (type == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    et_reset_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type resets the cursor, so it is moved back to the end of
                    // the text.
                    et_reset_pwd.setSelection(et_reset_pwd.getText().toString().trim().length());
                } else {
                    et_reset_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_reset_pwd.setSelection(et_reset_pwd.getText().toString().trim().length());
                }
                break;
            case R.id.btn_ok:
                tel = et_tel_phone.getText().toString().trim();
                String vCode = et_input_vCode.getText().toString().trim();
                pwd = et_reset_pwd.getText().toString().trim();
                // Only the password is checked locally; phone and code are sent to the server as
                // typed, trimmed.
                if (TextUtils.isEmpty(pwd)) {
                    UIUtil.showToast(this, "输入密码不能为空");
                    return;
                } else {
                    if (isReg) {
                        mCallBack.addRequestCode(HTTPTAG_REGISTER);
                        HttpDataEngine.getInstance().register(HTTPTAG_REGISTER, mCallBack, tel, pwd, vCode);
                    } else {
                        mCallBack.addRequestCode(HTTPTAG_FORGETPWD);
                        //确认修改密码
                        HttpDataEngine.getInstance().forgetPwd(HTTPTAG_FORGETPWD, mCallBack, tel, pwd,
                                vCode);
                    }
                }
                break;
        }
    }

    //验证码倒计时
    class TimeCount extends CountDownTimer {
        /**
         * The tick interval and total come from onCreate: 60000 ms counted down in 1000 ms steps.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the phone field and the code button disabled for the whole
            // countdown.
            et_tel_phone.setEnabled(false);
            tv_get_verify_code.setText(millisUntilFinished / 1000 + "秒");
            tv_get_verify_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the idle label and re-enables both views. It is also called directly by
            // onHttpError.
            tv_get_verify_code.setText("获取验证码");
            et_tel_phone.setEnabled(true);
            tv_get_verify_code.setEnabled(true);
        }

    }

    //回调接口
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // code is an Integer compared with an int, so it is unboxed and must not be null.
            if (code == HTTPTAG_FORGETPWD) {
                mCallBack.removeRequestCode(HTTPTAG_FORGETPWD);
                UIUtil.showToast(ForgetPasswordActivity.this, "修改成功");
                // The login screen is started without finishing this one, so this screen stays on
                // the back stack.
                startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
            } else if (code == HTTPTAG_REGISTER) {
                mCallBack.removeRequestCode(HTTPTAG_REGISTER);
                UIUtil.showToast(ForgetPasswordActivity.this, "注册成功");
                startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Every failure shows the server's message; only the two SMS tags also reset the
            // countdown.
            UIUtil.showToast(ForgetPasswordActivity.this, result.getMessage());

            if (code == HTTPTAG_SENDMSG) {
                // onFinish restores the views right away; cancel stops any later tick from
                // disabling them again.
                mTimeCount.onFinish();
                mTimeCount.cancel();
            } else if (code == HTTPTAG_FORGETSENDMSG) {
                mTimeCount.onFinish();
                mTimeCount.cancel();
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Unregisters mCallBack from the engine and stops the timer, so no tick touches views
        // after destruction.
        super.onDestroy();
        //从数据层删除回调
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        mTimeCount.cancel();
    }
}
