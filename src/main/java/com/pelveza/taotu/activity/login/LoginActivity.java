/*
 * Login screen that accepts a phone number and password or a QQ or Weibo authorization, sends it
 * to the server and, on success, stores the credentials and opens MainActivity. On creation it
 * also requests five tag lists, whose responses are handed to the application through mHandler.
 * When a login flag is already stored, autoLogin hides the form, shows the flash area and replays
 * the saved credentials after one second. Every request registers its code on the shared mCallBack
 * before it is sent, and onHttpSuccess tells replies apart by that code and removes it again. A
 * failed login puts the form back on screen.
 */
package com.pelveza.taotu.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.fennotix.graffiti.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.ForgetPasswordActivity;
import com.pelveza.taotu.activity.MainActivity;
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

    /**
     * These fields must stay non-private because the generated ViewBinder assigns them directly,
     * and they are null until ButterKnife.bind in onCreate has run.
     */
    @Bind(R.id.tv_account_login)
    TextView tv_account_login;
    @Bind(R.id.tv_dyn_pwd_login)
    TextView tv_dyn_login;
    @Bind(R.id.et_tel_phone)
    EditText et_tel_phone;
    @Bind(R.id.tv_tel_tip)
    TextView tv_tel_tip;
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
     * initView copies their current values into list: telFlag goes to index 0 and pwdFlag to index
     * 1.
     */
    private boolean telFlag = false;
    private boolean pwdFlag = false;

    List<Boolean> list;
    BaseProgressDialog mDialog;
    /**
     * pwd never holds the typed text. checkInput sets it to the MD5 hash, and autoLogin reads that
     * same stored hash back.
     */
    String registrationID, account, pwd;

    private boolean isLogin;
    // 登录类型 0表示正常登录 1表示QQ登录 2表示微博登录
    int login_type;
    private UMShareAPI mShareAPI = null;
    private SHARE_MEDIA platform = null;
    /**
     * Set by qqLogin or sinaLogin from the authorization result, or read back from storage by
     * autoLogin. saveUserInfo persists both after a third-party login succeeds.
     */
    String access_token, uid; //授权信息
    private TaoTuApplication mApplication;

    /**
     * These are mHandler message codes, one for each tag list.
     */
    private static final int MSG_GET_REQUEST_TAG_LIST = 19;
    private static final int MSG_GET_RESPONSIBILITY_TAG_LIST = 20;
    private static final int MSG_GET_PROFESSION_TAG_LIST = 21;
    private static final int MSG_GET_EVALUATE_TAG_LIST = 22;
    private static final int MSG_GET_PERSONALITY_TAG_LIST = 23;
    /**
     * The callback replaces each list with a newly parsed one. mHandler reads the field when its
     * message is handled, so it always forwards the latest list.
     */
    private List<DefinedTag> requestList = new ArrayList<>();
    private List<DefinedTag> responsibilityList = new ArrayList<>();
    private List<DefinedTag> professionList = new ArrayList<>();
    private List<DefinedTag> evaluateList = new ArrayList<>();
    private List<DefinedTag> personalityList = new ArrayList<>();

    /**
     * Created during field initialisation, so the handler runs on the thread that builds the
     * activity. The delayed auto-login runnable is also posted through it.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Each case hands the matching list to the application-wide TaoTuApplication instance.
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before autoLogin and initView, because both change the visibility of mLlRoot
        // and mFlFlash.
        ButterKnife.bind(this);
        mApplication = (TaoTuApplication) getApplication();
        mShareAPI = UMShareAPI.get(LoginActivity.this);
        // The tag requests are sent on every start, whether or not an automatic login follows.
        initTagData();
        initToolBar();
        // autoLogin sets isLogin, which initView then reads. The runnable it posts fires about
        // 1000 ms later, after initView has created mDialog.
        autoLogin();
        initView();
    }

    /**
     * Replays a saved login without user input. If the flag is off, or the stored type is unknown,
     * it shows the login form instead.
     */
    private void autoLogin() {

        isLogin = TaoTuApplication.spUtils.getBoolean("isLogin");
        if (isLogin) {
            mLlRoot.setVisibility(View.GONE);
            mFlFlash.setVisibility(View.VISIBLE);
            // The flash area stays visible for one second before the request is sent.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    login_type = TaoTuApplication.spUtils.getInt("login_type");
                    if (login_type == 0) {
                        account = TaoTuApplication.spUtils.getString("account");
                        pwd = TaoTuApplication.spUtils.getString("pwd");
                        // The saved pwd is already hashed, so it is sent as stored and not hashed
                        // again.
                        mCallBack.addRequestCode(TransactionUsrContext.LOGIN);
                        HttpDataEngine.getInstance().login(TransactionUsrContext.LOGIN, mCallBack, account, pwd);
                        TaoTuApplication.spUtils.putBoolean("is_login", true);
                    } else if (login_type == 1 || login_type == 2) {//第三方登录 1-qq,2-新浪
                        access_token = TaoTuApplication.spUtils.getString("access_token");
                        uid = TaoTuApplication.spUtils.getString("uid");
                        Map<String, String> dataMap = new HashMap<>();
                        dataMap.put("access_token", access_token);
                        dataMap.put("uid", uid);
                        dataMap.put("type", login_type + "");
                        // For example, a stored login_type of 1 chooses QQ_LOGIN and 2 chooses
                        // SINA_LOGIN, so onHttpSuccess saves the result under the same type.
                        int requestCode = login_type == 1 ? TransactionUsrContext.QQ_LOGIN : TransactionUsrContext.SINA_LOGIN;
                        mCallBack.addRequestCode(requestCode);
                        HttpDataEngine.getInstance().threeWayLogin(requestCode, mCallBack, dataMap);
                    } else {
                        mFlFlash.setVisibility(View.GONE);
                        mLlRoot.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        } else {
            mFlFlash.setVisibility(View.GONE);
            mLlRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求后台接口，获取需求，责任，专业等标签数据
     */
    private void initTagData() {
        // Five tag requests are sent, each with its own code and type string. PER_TAG with "2"
        // fills personalityList, DEFINE_TAG3 with "3" fills requestList, DEFINE_TAG4 with "4"
        // fills evaluateList, and DEFINE_TAG5 with "5" fills responsibilityList.
        mCallBack.addRequestCode(TransactionUsrContext.PER_TAG);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.PER_TAG, mCallBack, "2");
        mCallBack.addRequestCode(TransactionUsrContext.DEFINE_TAG3);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.DEFINE_TAG3, mCallBack, "3");
        mCallBack.addRequestCode(TransactionUsrContext.DEFINE_TAG4);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.DEFINE_TAG4, mCallBack, "4");
        mCallBack.addRequestCode(TransactionUsrContext.DEFINE_TAG5);
        HttpDataEngine.getInstance().getDefinedTag(TransactionUsrContext.DEFINE_TAG5, mCallBack, "5");
        // Replies with code 257 are parsed into professionList by onHttpSuccess.
        mCallBack.addRequestCode(257);
        HttpDataEngine.getInstance().getDefinedTag(257, mCallBack, "6");
        int[] size = SizeUtils.getSizeOfScreen(this); //获取屏幕分辨率，保存在TaoTuApplication全局变量里
        TaoTuApplication.getInstance(this).setScreenSize(size);
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void initView() {
        // The dialog is dismissed in every login success branch except the Weibo one, and by
        // onHttpError for any failure.
        mDialog = new BaseProgressDialog(this, "登录中...");
        mDialog.setCanceledOnTouchOutside(false);
        // This repeats the visibility choice made in autoLogin, based on the same isLogin flag.
        if (isLogin) {
            mLlRoot.setVisibility(View.GONE);
            mFlFlash.setVisibility(View.VISIBLE);
        } else {
            mLlRoot.setVisibility(View.VISIBLE);
            mFlFlash.setVisibility(View.GONE);
        }
        // The second argument to setMoveAnimation, 0 or 1, is the position of that field's flag in
        // list.
        list = new ArrayList<>();
        list.add(telFlag);
        list.add(pwdFlag);
        UIUtil.setMoveAnimation(et_tel_phone, 0, tv_tel_tip, list, this);
        UIUtil.setMoveAnimation(et_pwd, 1, tv_pwd_tip, list, this);
    }

    /**
     * 登录成功后，缓存信息
     *
     * @param jsonObject
     */
    private void saveUserInfo(JSONObject jsonObject, int type) {

        // Type 0 stores the phone account and hashed password. Types 1 and 2 store the token and
        // uid instead. Either way "isLogin" is set, so the next launch logs in automatically.
        if (type == 0) {
            TaoTuApplication.spUtils.putBoolean("isLogin", true);
            TaoTuApplication.spUtils.putString("account", account);
            TaoTuApplication.spUtils.putString("pwd", pwd);
            TaoTuApplication.spUtils.putInt("login_type", 0);
        } else {//第三方登录
            TaoTuApplication.spUtils.putBoolean("isLogin", true);
            TaoTuApplication.spUtils.putString("access_token", access_token);
            TaoTuApplication.spUtils.putString("uid", uid);
            TaoTuApplication.spUtils.putInt("login_type", type);
        }
        // optJSONObject returns null when the key is missing, and String.valueOf then passes the
        // text "null" to the parser.
        JSONObject shopUserJson = jsonObject.optJSONObject("shopUser");
        ShopUser shopUser = JsonUtils.executeObject(String.valueOf(shopUserJson), ShopUser.class);
        TaoTuApplication.getInstance(this).setShopUser(shopUser);

        JSONObject shopUserOauthJson = jsonObject.optJSONObject("shopUserOauth");
        ShopUserOauth shopUserOauth = JsonUtils.executeObject(String.valueOf(shopUserOauthJson), ShopUserOauth.class);
        TaoTuApplication.getInstance(this).setOauth(shopUserOauth);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // Clearing the task means Back from MainActivity does not come back to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Each id listed here is bound by the generated ViewBinder, which wraps the call in a
     * debouncing listener.
     */
    @OnClick({R.id.tv_account_login, R.id.tv_dyn_pwd_login, R.id.iv_cancel_input, R.id.tv_login, R.id.iv_qq, R.id.iv_weixin, R.id.iv_weibo, R.id.tv_forget_password, R.id.tv_register})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_cancel_input:
                // Only the phone field is cleared. The password is left as it is.
                et_tel_phone.setText("");
                break;
            case R.id.tv_login: //登录按钮
                checkInput();
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                // Registration and password recovery open the same activity, and the "status"
                // extra picks which mode it shows.
                intent.putExtra("status", "forget_password");
                startActivity(intent);
                break;
            case R.id.tv_register:
                Intent regIntent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                regIntent.putExtra("status", "register");
                startActivity(regIntent);
                break;
            case R.id.iv_qq:
                // Authorization starts only when Utils.filter() returns true. The result arrives
                // in umAuthListener, with help from onActivityResult.
                if (Utils.filter()) {
                    platform = SHARE_MEDIA.QQ;
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }
                break;
            case R.id.iv_weixin:
                if (Utils.filter()) {
                    platform = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }
                break;
            case R.id.iv_weibo:
                if (Utils.filter()) {
                    platform = SHARE_MEDIA.SINA;
                    mShareAPI.doOauthVerify(this, platform, umAuthListener);
                }
                break;
        }
    }

    /**
     * 验证页面输入信息
     */
    private void checkInput() {
        // The checks run in order and stop at the first failure: empty phone, bad phone format,
        // empty password. The dialog opens only once all three pass.
        if (Utils.filter()) {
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
                // The trimmed password is hashed before it is sent. The same hash is what
                // saveUserInfo stores later.
                pwd = Md5.md5(pwdStr);
                mCallBack.addRequestCode(TransactionUsrContext.LOGIN);
                HttpDataEngine.getInstance().login(TransactionUsrContext.LOGIN, mCallBack, account, pwd);
            }
        }
    }

    /**
     * 第三方授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only QQ login has shown the dialog at this point. The dismiss here runs for every
            // platform, and also on error and cancel.
            mDialog.dismiss();
            getPlatformInfo(data, platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mDialog.dismiss();
            Logger.e("tzh", platform.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mDialog.dismiss();
            Logger.e("tzh", platform.toString());
        }
    };

    /**
     * 获取第三方平台的用户信息
     *
     * @param data
     * @param platform
     */
    private void getPlatformInfo(Map<String, String> data, SHARE_MEDIA platform) {

        // The platform decides which server request is made and which login_type the result is
        // saved under.
        if (platform == SHARE_MEDIA.QQ) {
            qqLogin(data);
        } else if (platform == SHARE_MEDIA.SINA) {
            sinaLogin(data);
        }
    }

    /**
     * sina登录
     *
     * @param data
     */
    private void sinaLogin(Map<String, String> data) {

        // For Weibo, the server receives the "uid" from the authorization map, with type 2. No
        // progress dialog is shown on this path.
        access_token = data.get("access_token");
        uid = data.get("uid");
        int type = 2;
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("access_token", access_token);
        dataMap.put("type", type + "");
        dataMap.put("uid", uid);
        mCallBack.addRequestCode(TransactionUsrContext.SINA_LOGIN);
        HttpDataEngine.getInstance().threeWayLogin(TransactionUsrContext.SINA_LOGIN, mCallBack, dataMap);
    }

    /**
     * qq登录
     *
     * @param data
     */
    private void qqLogin(Map<String, String> data) {

        access_token = data.get("access_token");
        uid = data.get("openid"); //QQ登录使用openid
        int type = 1; //QQ为1，微博为2
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("access_token", access_token);
        dataMap.put("uid", uid);
        dataMap.put("type", type + "");
        // qqLogin is the only third-party path that shows the dialog, and its success branch
        // dismisses it.
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.QQ_LOGIN);
        HttpDataEngine.getInstance().threeWayLogin(TransactionUsrContext.QQ_LOGIN, mCallBack, dataMap);
    }

    /**
     * 回调
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {

        // Replies are sorted by code, the value registered with addRequestCode, not by transID.
        // Every branch removes its code before handling the data.
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {

            if (code == TransactionUsrContext.LOGIN) {
                mCallBack.removeRequestCode(TransactionUsrContext.LOGIN);
                mDialog.dismiss();
                //登录成功后，绑定registrationID到JPush
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID)) {
                    // num counts JPush binding failures. Once two have been recorded, a later
                    // login does not try to bind again.
                    if (num < 2) {
                        mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                        HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                    }
                }
                // The reply object becomes the input of saveUserInfo, which then opens
                // MainActivity.
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                saveUserInfo(jsonObject, 0);
            } else if (code == TransactionUsrContext.DEFINE_TAG3) { //需求标签
                mCallBack.removeRequestCode(TransactionUsrContext.DEFINE_TAG3);
                JSONArray requestJsonArray = (JSONArray) taskResult.getObj();
                // The message tells mHandler to publish requestList once the new list is assigned.
                requestList = JsonUtils.executeJsonArray(requestJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_REQUEST_TAG_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.DEFINE_TAG4) { //评价标签
                mCallBack.removeRequestCode(TransactionUsrContext.DEFINE_TAG4);
                JSONArray requestJsonArray = (JSONArray) taskResult.getObj();
                evaluateList = JsonUtils.executeJsonArray(requestJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_EVALUATE_TAG_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.DEFINE_TAG5) { //责任标签
                mCallBack.removeRequestCode(TransactionUsrContext.DEFINE_TAG5);
                JSONArray responsibilityJsonArray = (JSONArray) taskResult.getObj();
                responsibilityList = JsonUtils.executeJsonArray(responsibilityJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_RESPONSIBILITY_TAG_LIST).sendToTarget();
            } else if (code == 257) { //专业标签
                mCallBack.removeRequestCode(257);
                JSONArray professionJsonArray = (JSONArray) taskResult.getObj();
                professionList = JsonUtils.executeJsonArray(professionJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_PROFESSION_TAG_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.QQ_LOGIN) { //QQ第三方登录
                mCallBack.removeRequestCode(TransactionUsrContext.QQ_LOGIN);
                mDialog.dismiss();
                //登录成功后，绑定registrationID到JPush
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID)) {
                    if (num < 2) {
                        mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                        HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                    }
                }
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                saveUserInfo(jsonObject, 1);
            } else if (code == TransactionUsrContext.SINA_LOGIN) { //微博登录
                mCallBack.removeRequestCode(TransactionUsrContext.SINA_LOGIN);
                //登录成功后，绑定registrationID到JPush
                registrationID = JPushInterface.getRegistrationID(LoginActivity.this);
                if (!StringUtil.isEmpty(registrationID)) {
                    if (num < 2) {
                        mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                        HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                    }
                }
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                saveUserInfo(jsonObject, 2);
            } else if (code == TransactionUsrContext.JPUSH) { //绑定成功
                mCallBack.removeRequestCode(TransactionUsrContext.JPUSH);
                Logger.d("tzh", "JPush绑定成功>>>>>registrationID" + registrationID);
            } else if (code == TransactionUsrContext.PER_TAG) { //个性标签
                mCallBack.removeRequestCode(TransactionUsrContext.PER_TAG);
                JSONArray responsibilityJsonArray = (JSONArray) taskResult.getObj();
                personalityList = JsonUtils.executeJsonArray(responsibilityJsonArray, DefinedTag.class);
                mHandler.obtainMessage(MSG_GET_PERSONALITY_TAG_LIST).sendToTarget();
            }
        }


        // Any failure dismisses the dialog, including failed tag requests, and shows the server
        // message if there is one.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {

            mDialog.dismiss();
            // The rebind is sent before num is incremented. Starting at 0, the first failure
            // resends and sets num to 1, the second resends and sets it to 2, and a third does not
            // resend.
            if(code ==TransactionUsrContext.JPUSH) { //绑定失败
                //重新绑定registrationID到JPush
                if (!StringUtil.isEmpty(registrationID)) {
                    if (num < 2) {
                        mCallBack.addRequestCode(TransactionUsrContext.JPUSH);
                        HttpDataEngine.getInstance().registerJPush(TransactionUsrContext.JPUSH, mCallBack, registrationID);
                    }
                }
                num++;
                Logger.d("tzh", "JPush绑定失败>>>>" + result.toString());
            } else if (code == TransactionUsrContext.LOGIN || code == TransactionUsrContext.QQ_LOGIN || code == TransactionUsrContext.SINA_LOGIN) { //登录失败
                mLlRoot.setVisibility(View.VISIBLE);
                mFlFlash.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(LoginActivity.this, result.getMessage());
            }
        }
    };
    /**
     * Shared between the JPush checks in both callback methods. It is never reset while the
     * activity lives.
     */
    int num = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share API finish an authorization that opened another
        // screen, so umAuthListener can be called.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback from the engine singleton so replies that arrive after
        // destruction are not delivered to this activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }
}
