/*
 * Login screen that signs in with a phone number and password, with QQ, Sina or WeChat, or on its
 * own from saved credentials. onCreate fires six tag-list requests and, when the saved login flag
 * is set, shows a splash and replays the saved login a second later. Every HTTP response comes
 * back through mCallBack, which branches on the request code: tag lists go to the application
 * object through mHandler, and a successful login registers the push id, saves credentials in
 * saveUserInfo and opens MainActivity as a fresh task. QQ and Sina go through Umeng OAuth in
 * umAuthListener. WeChat returns its code by the "WeiXinLoginSuccess" broadcast.
 */
package com.pelveza.taotu.UI.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserOauth;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Md5;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.StringUtils;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    //获取行业标签
    private static final int MSG_GET_REQUEST_TAG_LIST = 19;
    //获取责任标签
    private static final int MSG_GET_RESPONSIBILITY_TAG_LIST = 20;
    //获取专业标签
    private static final int MSG_GET_PROFESSION_TAG_LIST = 21;
    //获取品质标签
    private static final int MSG_GET_EVALUATE_TAG_LIST = 22;
    //获取个性标签
    private static final int MSG_GET_PERSONALITY_TAG_LIST = 23;
    /**
     * Filled by LoginActivity$$ViewBinder during ButterKnife.bind in onCreate; these fields are
     * null until then.
     */
    @Bind(R.id.tv_account_login)
    TextView tv_account_login;
    @Bind(R.id.tv_dyn_pwd_login)
    TextView tv_dyn_login;
    //手机号输入框
    @Bind(R.id.et_tel_phone)
    EditText et_tel_phone;
    @Bind(R.id.tv_tel_tip)
    TextView tv_tel_tip;
    //手机输入清空按钮
    @Bind(R.id.iv_cancel_input)
    RelativeLayout iv_cancel;
    @Bind(R.id.et_password)
    EditText et_pwd;
    @Bind(R.id.tv_password_tip)
    TextView tv_pwd_tip;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_pwd;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.iv_qq)
    ImageView iv_qq_login;
    @Bind(R.id.iv_weixin)
    ImageView iv_weixin_login;
    @Bind(R.id.iv_weibo)
    ImageView iv_weibo_login;
    @Bind(R.id.fl_flash)
    FrameLayout mFlFlash;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * True only when the saved "isLogin" flag is set and the intent action is not "relogin";
     * autoLogin and initView both use it to choose the splash frame or the login form.
     */
    private boolean isLogin;
    /**
     * account is the trimmed phone number; pwd holds the MD5 hash of the typed password, or the
     * hash read back from preferences during auto-login.
     */
    String account,pwd;
    /**
     * Saved login kind: 0 account, 1 QQ, 2 Sina, 3 WeChat, as written by saveUserInfo.
     */
    int login_type;
    /**
     * 记录两个编辑框中内容是否存在的标志
     */
    private boolean telFlag = false;
    private boolean pwdFlag = false;
    //友盟登录
    private UMShareAPI mShareAPI = null;
    /**
     * Set just before doOauthVerify to the platform the user tapped.
     */
    private SHARE_MEDIA platform = null;//第三方
    //数据对象
    private List<DefinedTag> requestList = new ArrayList<>();
    private List<DefinedTag> responsibilityList = new ArrayList<>();
    private List<DefinedTag> professionList = new ArrayList<>();
    private List<DefinedTag> evaluateList = new ArrayList<>();
    private List<DefinedTag> personalityList = new ArrayList<>();
    private List<DefinedTag> darenSignList = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so its messages and the
     * delayed auto-login runnable run there. Each message copies the matching list field into the
     * application.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_REQUEST_TAG_LIST:
                    TaoTuApplication.getInstance(LoginActivity.this).setRequestTagList(requestList);
                    break;
                case MSG_GET_RESPONSIBILITY_TAG_LIST:
                    TaoTuApplication.getInstance(LoginActivity.this).setResponsibilityList(responsibilityList);
                    break;
                case MSG_GET_PROFESSION_TAG_LIST:
                    TaoTuApplication.getInstance(LoginActivity.this).setProfessionList(professionList);
                    break;
                case MSG_GET_EVALUATE_TAG_LIST:
                    TaoTuApplication.getInstance(LoginActivity.this).setEvaluateList(evaluateList);
                    break;
                case MSG_GET_PERSONALITY_TAG_LIST:
                    TaoTuApplication.get(LoginActivity.this).setPersonalityList(personalityList);
                    break;
            }
        }
    };
    /**
     * Dispatches every response by request code. Each branch removes its code first, pairing with
     * the addRequestCode made before that request was sent.
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Runs for tag responses too, so the dialog is dismissed whether or not a login was in
            // progress.
            mDialog.dismiss();
            if (code == TransactionUsrContext.LOGIN) {
                //登录
                mCallBack.removeRequestCode(TransactionUsrContext.LOGIN);
                // Push registration is tried only while num < 2; num counts failed registrations
                // in onHttpError, so after two failures later logins skip it.
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID) && num < 2) {
                    //注册推送
                    mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                    HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                }

                final JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // Type 0 means account login; saveUserInfo saves the account and password hash.
                saveUserInfo(jsonObject, 0);
            } else if (code == TransactionUsrContext.DEFINE_TAG3) {
                mCallBack.removeRequestCode(TransactionUsrContext.DEFINE_TAG3);
                JSONArray requestJsonArray = (JSONArray) taskResult.getObj();
                requestList = JsonUtils.executeJsonArray(requestJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_REQUEST_TAG_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.DEFINE_TAG4) {
                mCallBack.removeRequestCode(TransactionUsrContext.DEFINE_TAG4);
                JSONArray requestJsonArray = (JSONArray) taskResult.getObj();
                evaluateList = JsonUtils.executeJsonArray(requestJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_EVALUATE_TAG_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.DEFINE_TAG5) {//责任标签
                mCallBack.removeRequestCode(TransactionUsrContext.DEFINE_TAG5);
                JSONArray responsibilityJsonArray = (JSONArray) taskResult.getObj();
                responsibilityList = JsonUtils.executeJsonArray(responsibilityJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_RESPONSIBILITY_TAG_LIST).sendToTarget();
            } else if (code == 257) {//专业标签
                mCallBack.removeRequestCode(257);
                JSONArray professionJsonArray = (JSONArray) taskResult.getObj();
                professionList = JsonUtils.executeJsonArray(professionJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_PROFESSION_TAG_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.FLAG_DAREN) {//达人标签
                mCallBack.removeRequestCode(TransactionUsrContext.FLAG_DAREN);
                JSONArray professionJsonArray = (JSONArray) taskResult.getObj();
                darenSignList = JsonUtils.executeJsonArray(professionJsonArray, DefinedTag.class);
                TaoTuApplication.get(LoginActivity.this).setDarenSignList(darenSignList);
            } else if (code == TransactionUsrContext.QQ_LOGIN) {//QQLogin
                mCallBack.removeRequestCode(TransactionUsrContext.QQ_LOGIN);
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID) && num < 2) {
                    //注册推送
                    mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                    HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                }
                final JSONObject jsonObject = (JSONObject) taskResult.getObj();
                saveUserInfo(jsonObject, 1);
            } else if (code == TransactionUsrContext.SINA_LOGIN) {//sinaLogin
                mCallBack.removeRequestCode(TransactionUsrContext.SINA_LOGIN);
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID) && num < 2) {
                    //注册推送
                    mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                    HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                }
                final JSONObject jsonObject = (JSONObject) taskResult.getObj();
                saveUserInfo(jsonObject, 2);
            } else if (code == TransactionUsrContext.WEIXIN_LOGIN) {//WeixinLogin
                mCallBack.removeRequestCode(code);
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID) && num < 2) {
                    //注册推送
                    mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                    HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                }
                final JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // Type 3 makes saveUserInfo save isLogin as false, so the next start shows the
                // form.
                saveUserInfo(jsonObject, 3);
            } else if (code == TransactionUsrContext.JPUSH) {//注册推送
                mCallBack.removeRequestCode(TransactionUsrContext.JPUSH);
            } else if (code == TransactionUsrContext.PER_TAG) {
                mCallBack.removeRequestCode(TransactionUsrContext.PER_TAG);
                JSONArray responsibilityJsonArray = (JSONArray) taskResult.getObj();
                personalityList = JsonUtils.executeJsonArray(responsibilityJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_PERSONALITY_TAG_LIST).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Retry trace: first failure with num 0 resends and sets num 1; second resends and
            // sets num 2; third sees 2 < 2 false and stops. That is one initial request plus at
            // most two retries.
            if (code == TransactionUsrContext.JPUSH) {//注册推送
                if (!StringUtil.isEmpty(registrationID) && num < 2) {
                    //注册推送未成功时
                    mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                    HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                }
                num++;
            } else {
                // A failed login, including an automatic one, hides the splash and shows the form
                // again so the user can retry by hand.
                if (code==TransactionUsrContext.LOGIN||code==TransactionUsrContext.QQ_LOGIN||code==TransactionUsrContext.SINA_LOGIN||code==TransactionUsrContext.WEIXIN_LOGIN){//登录失败
                    mLlRoot.setVisibility(View.VISIBLE);
                    mFlFlash.setVisibility(View.GONE);
                }
            }
            // Only the first error message is shown until the next click resets isToasted; when
            // tag and login requests fail together, one toast appears instead of a stack.
            if (!TextUtils.isEmpty(result.getMessage()) && !isToasted) {
                isToasted = true;//防止吐司连续叠加
                UIUtil.showToast(LoginActivity.this, result.getMessage());
            }
        }
    };
    BaseProgressDialog mDialog;
    String access_token, uid;
    private TaoTuApplication mApplication;
    List<Boolean> list;

    /**
     * The receiver is registered before the brought-to-front check, so it exists even when this
     * instance finishes at once; onDestroy unregisters it. ButterKnife.bind must run before
     * autoLogin and initView, which change view visibility, and autoLogin must run before
     * initView, which reads isLogin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        registerBroadcastReceiver();
        // When the launch only brought an existing task to the front, this new instance closes
        // without binding views or sending requests.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        }else {
            ButterKnife.bind(this);
            mApplication = ((TaoTuApplication) getApplication());
            mShareAPI = UMShareAPI.get(this);
            initTagData();//初始化标签


            //初始化toolbar
            initToolBar();
            autoLogin();
            initView();
        }
    }

    //自动登录; 因"重新登录"(BasePtlCallBack 的 relogin)打开时显示登录表单
    private void autoLogin() {
        // A "relogin" action always shows the form, even if the saved flag says the user is logged
        // in.
        isLogin = TaoTuApplication.spUtils.getBoolean("isLogin") && !"relogin".equals(getIntent().getAction());
        if (isLogin) {
            mLlRoot.setVisibility(View.GONE);
            mFlFlash.setVisibility(View.VISIBLE);
            // The splash stays up for 1000 ms before the saved login is sent; the runnable reads
            // login_type from preferences, not from the field.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    login_type = TaoTuApplication.spUtils.getInt("login_type");
                    if (login_type == 0){//账号登录
                        account = TaoTuApplication.spUtils.getString("account");
                        pwd = TaoTuApplication.spUtils.getString("pwd");
                        mCallBack.addRequestCode(TransactionUsrContext.LOGIN);
                        HttpDataEngine.getInstance().login(TransactionUsrContext.LOGIN, mCallBack, account, pwd);
                        TaoTuApplication.spUtils.putBoolean("isLogin", true);
                    } else if (login_type == 1 || login_type == 2) {//第三方登录 1-qq,2-新浪
                        access_token = TaoTuApplication.spUtils.getString("access_token");
                        uid = TaoTuApplication.spUtils.getString("uid");
                        Map<String, String> dataMap = new HashMap<>();
                        dataMap.put("access_token", access_token);
                        dataMap.put("uid", uid);
                        dataMap.put("type", login_type + "");
                        // Example: login_type 2 picks SINA_LOGIN; the same code is registered and
                        // passed to the request, so the response lands in the Sina branch.
                        int requestCode = login_type == 1 ? TransactionUsrContext.QQ_LOGIN : TransactionUsrContext.SINA_LOGIN;
                        mCallBack.addRequestCode(requestCode);
                        HttpDataEngine.getInstance().threeWayLogin(requestCode, mCallBack, dataMap);
                    } else {
                        mFlFlash.setVisibility(View.GONE);
                        mLlRoot.setVisibility(View.VISIBLE);
                    }

                }
            }, 1000);
        }else {
            mFlFlash.setVisibility(View.GONE);
            mLlRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends six tag requests with type strings "2" to "7", each code registered just before its
     * request. Responses can arrive in any order; each fills its own list.
     */
    private void initTagData() {
        //获取个性标签
        mCallBack.addRequestCode(TransactionUsrContext.PER_TAG);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.PER_TAG, mCallBack, "2");
        //获取行业标签
        mCallBack.addRequestCode(TransactionUsrContext.DEFINE_TAG3);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.DEFINE_TAG3, mCallBack, "3");
        //获取品质标签
        mCallBack.addRequestCode(TransactionUsrContext.DEFINE_TAG4);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.DEFINE_TAG4, mCallBack, "4");
        //获取责任标签
        mCallBack.addRequestCode(TransactionUsrContext.DEFINE_TAG5);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.DEFINE_TAG5, mCallBack, "5");
        //获取专业标签
        mCallBack.addRequestCode(257);
        HttpDataEngine.getInstance().getDefinedTag(257, mCallBack, "6");
        //获取达人标签
        mCallBack.addRequestCode(TransactionUsrContext.FLAG_DAREN);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.FLAG_DAREN, mCallBack, "7");
        //屏幕尺寸设置
        int[] size = SizeUtils.getSizeOfScreen(this);
        TaoTuApplication.getInstance(this).setScreenSize(size);
    }


    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    /**
     * Creates the progress dialog that checkInput, qqLogin and the callbacks show or dismiss, then
     * fills in the saved phone number.
     */
    private void initView() {
        mDialog = new BaseProgressDialog(this, "登录中...");
        mDialog.setCanceledOnTouchOutside(false);
        //回显手机号码
        String account = TaoTuApplication.spUtils.getString("account");
        et_tel_phone.setText(account);
        // With a saved number, the tip label is moved out of the way and focus goes to the
        // password field, ready for input.
        if (!TextUtils.isEmpty(account)) {
            Animation move_animation = AnimationUtils.loadAnimation(this, R.anim.base_aniamtion_translate1);
            move_animation.setFillAfter(true);
            tv_tel_tip.startAnimation(move_animation);
            et_tel_phone.clearFocus();
            et_pwd.requestFocus();
        }
        if (isLogin){
            mLlRoot.setVisibility(View.GONE);
            mFlFlash.setVisibility(View.VISIBLE);
        }else {
            mLlRoot.setVisibility(View.VISIBLE);
            mFlFlash.setVisibility(View.GONE);
        }
        // Index 0 is the phone flag and index 1 the password flag; each setMoveAnimation call gets
        // its index and shares the same list.
        list = new ArrayList<>();
        list.add(telFlag);
        list.add(pwdFlag);
        UIUtil.setMoveAnimation(et_tel_phone, 0, tv_tel_tip, list, this);
        UIUtil.setMoveAnimation(et_pwd, 1, tv_pwd_tip, list, this);
    }

    /**
     * type 0 is account login, 1 QQ, 2 Sina, 3 WeChat. The saved values are what autoLogin reads
     * on the next start, so the keys and type numbers must match it.
     */
    private void saveUserInfo(JSONObject jsonObject, int type) {
        if (type == 0) {//账号登录
            //记录登录类型
            TaoTuApplication.spUtils.putBoolean("isLogin", true);
            TaoTuApplication.spUtils.putString("account", account);
            TaoTuApplication.spUtils.putString("pwd", pwd);
            TaoTuApplication.spUtils.putInt("login_type",0);
        } else {//第三方登录, 微信授权码只能使用一次
            TaoTuApplication.spUtils.putBoolean("isLogin", type != 3);
            TaoTuApplication.spUtils.putString("access_token", access_token);
            TaoTuApplication.spUtils.putString("uid", uid);
            TaoTuApplication.spUtils.putInt("login_type", type);
        }
        // optJSONObject gives null for a missing key, and String.valueOf then passes the text
        // "null" to the parser.
        JSONObject shopUserJson = jsonObject.optJSONObject("shopUser");
        ShopUser shopUser = JsonUtils.executeObject(String.valueOf(shopUserJson), ShopUser.class);
        TaoTuApplication.getInstance(this).setShopUser(shopUser);
        JSONObject shopUserOauthJson = jsonObject.optJSONObject("shopUserOauth");
        ShopUserOauth shopUserOauth = JsonUtils.executeObject(String.valueOf(shopUserOauthJson), ShopUserOauth.class);
        TaoTuApplication.getInstance(getApplicationContext()).setOauth(shopUserOauth);
        //记录authorization
        String authorization = jsonObject.optString("authorization");
        TaoTuApplication.spUtils.putString("authorization", authorization);
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity from the task, so Back from MainActivity
        // does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    boolean isToasted = false;

    @OnClick({R.id.tv_account_login, R.id.iv_cancel_input, R.id.tv_login, R.id.tv_forget_password, R.id.tv_register, R.id.tv_dyn_pwd_login, R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo})
    public void onClick(View view) {
        // Resetting here lets the next request error show its toast again.
        isToasted = false;
        switch (view.getId()) {
            case R.id.iv_cancel_input:
                //清空手机号并用移动动画将手机号标签归位
                et_tel_phone.setText("");
                tv_tel_tip.clearAnimation();
                Animation return_animation = AnimationUtils.loadAnimation(this, R.anim.base_aniamtion_translate2);
                return_animation.setFillAfter(true);
                tv_tel_tip.startAnimation(return_animation);
                break;
            case R.id.tv_login:
                //正常情况下点击登录按钮
                checkInput();
                break;
            case R.id.tv_forget_password:
                //忘记密码
                Intent forget_pwd_intent = new Intent(this, ForgetPasswordActivity.class);
                forget_pwd_intent.putExtra("status", "forget_password");
                startActivity(forget_pwd_intent);
                break;
            case R.id.tv_register:
                //注册
                Intent reg_intent = new Intent(this, ForgetPasswordActivity.class);
                reg_intent.putExtra("status", "register");
                startActivity(reg_intent);
                break;
            case R.id.iv_qq:
                // The OAuth flow only starts when Utils.filter() returns true; its result arrives
                // in umAuthListener.
                if (Utils.filter()) {
                    platform = SHARE_MEDIA.QQ;
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }
                break;
            case R.id.iv_weixin:
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                if (Utils.filter()) {
                    // The WeChat result does not come back here; the code is delivered later
                    // through the "WeiXinLoginSuccess" broadcast handled by mBroadcastReceiver.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "123";
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    // sendReq returns false when the request cannot be passed to WeChat, and the
                    // user sees a toast instead.
                    if (!api.sendReq(req)) {
                        UIUtil.showToast(this, "微信登录不可用");
                    }
                }
                break;
            case R.id.iv_weibo:
                if (Utils.filter()) {
                    platform = SHARE_MEDIA.SINA;
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 登录界面校验
     */
    private void checkInput() {
        // Checks run in order and stop at the first failure: empty number, bad format (for example
        // "123" fails isMobileNO), then empty password. Only the MD5 hash of the trimmed password
        // is kept in pwd and sent, and the dialog stays up until mCallBack dismisses it.
        if (Utils.filter()) {//防重复点击
            account = et_tel_phone.getText().toString().trim();
            if (StringUtil.isEmpty(account)) {
                UIUtil.showToast(this, "手机号不能为空");
            } else if (!StringUtils.isMobileNO(account)) {
                UIUtil.showToast(this, "手机号格式错误");
            } else if (StringUtil.isEmpty(et_pwd)) {
                UIUtil.showToast(this, "请输入您的密码");
            } else {
                String pwdStr = et_pwd.getText().toString().trim();
                mDialog.show();
                pwd = Md5.md5(pwdStr);
                mCallBack.addRequestCode(TransactionUsrContext.LOGIN);
                HttpDataEngine.getInstance().login(TransactionUsrContext.LOGIN, mCallBack, account, pwd);
            }
        }
    }

    /**
     * 处理平台用户信息
     */
    private void getPlatformInfo(Map<String, String> data, SHARE_MEDIA platform) {
        // Picks the request builder by platform; QQ and Sina results from umAuthListener come
        // through here.
        if (platform == SHARE_MEDIA.QQ) {
            qqLogin(data);
        } else if (platform == SHARE_MEDIA.SINA) {
            sinaLogin(data);
        } else if (platform == SHARE_MEDIA.WEIXIN) {
        }
    }

    /**
     * 微信登录
     */
    private void weixinLogin(Map<String, String> data) {
        // Sends the WeChat code with type "3"; the same request is built in mBroadcastReceiver.
        String code = data.get("code");
        //type 类型 1-qq,2-新浪,3-微信
        int type = 3;
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("code", code);
        dataMap.put("type", type + "");
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.WEIXIN_LOGIN);
        HttpDataEngine.getInstance().threeWayLogin(TransactionUsrContext.WEIXIN_LOGIN, mCallBack, dataMap);
    }

    /**
     * 新浪登录
     */
    private void sinaLogin(Map<String, String> data) {
        // Sina's identifier is read from "uid". Both values stay in fields so saveUserInfo can
        // save them for auto-login.
        access_token = data.get("access_token");
        uid = data.get("uid");
        int type = 2;//1-qq,2-新浪,3-微信
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("access_token", access_token);
        dataMap.put("type", type + "");
        dataMap.put("uid", uid);
        mCallBack.addRequestCode(TransactionUsrContext.SINA_LOGIN);
        HttpDataEngine.getInstance().threeWayLogin(TransactionUsrContext.SINA_LOGIN, mCallBack, dataMap);
    }

    /**
     * QQ登录
     */
    private void qqLogin(Map<String, String> data) {
        access_token = data.get("access_token");
        // QQ supplies its user id under "openid"; it is sent to the server and saved as uid.
        uid = data.get("openid");
        int type = 1;//1-qq,2-新浪,3-微信
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("access_token", access_token);
        dataMap.put("uid", uid);
        dataMap.put("type", type + "");
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.QQ_LOGIN);
        HttpDataEngine.getInstance().threeWayLogin(TransactionUsrContext.QQ_LOGIN, mCallBack, dataMap);
    }

    //第三方登录回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The dialog is dismissed first; qqLogin then shows it again for the server request.
            mDialog.dismiss();
            getPlatformInfo(data, platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mDialog.dismiss();
            UIUtil.showToast(LoginActivity.this, t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mDialog.dismiss();
        }
    };
    /**
     * Read again on each successful login; onHttpError uses the last value read for its retries.
     */
    String registrationID;//极光推送的唯一标识
    /**
     * Failed push registration count; it is never reset in this activity.
     */
    int num = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the platform's result back to UMShareAPI so the flow started by doOauthVerify can
        // finish and reach umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the shared HttpDataEngine so later responses are not delivered
        // to this destroyed activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * Acts only when the action matches and a saved code exists. The code is removed before the
     * request, so a repeated broadcast cannot resend the same one-time code.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String code = TaoTuApplication.spUtils.getString("weixin_code");
            if (action.equals("WeiXinLoginSuccess") && !TextUtils.isEmpty(code)) {
                //取出后即删除
                TaoTuApplication.spUtils.remove("weixin_code");
                int type = 3;//1-qq,2-新浪,3-微信
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("code", code);
                dataMap.put("type", type + "");
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.WEIXIN_LOGIN);
                HttpDataEngine.getInstance().threeWayLogin(TransactionUsrContext.WEIXIN_LOGIN, mCallBack, dataMap);
            }
        }
    };

    // 绑定注册广播接收者
    public void registerBroadcastReceiver() {
        // Listens only for "WeiXinLoginSuccess"; called at the start of onCreate, before the
        // finish check.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("WeiXinLoginSuccess");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
}
