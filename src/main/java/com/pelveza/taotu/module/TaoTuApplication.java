/*
 * Starts the app-wide services when the process starts and keeps session data in one place.
 * onCreate sets the static context and preferences, configures but does not start the shared
 * location client, initialises push and WeChat, and binds IM customisations before initialising
 * the IM SDK. setOauth later logs the user into IM and fills the static kit and core. Screens
 * reach the instance through getInstance to read and write the user, location and tag lists, and
 * use the static SpUtils for preferences.
 */
package com.pelveza.taotu.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.login.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Location;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserOauth;
import com.pelveza.taotu.bean.UserBean;
import com.pelveza.taotu.im.CustomSampleHelper;
import com.pelveza.taotu.im.UserProfileSampleHelper;
import com.pelveza.taotu.util.Constants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口: 初始化百度地图与定位、极光推送、微信、阿里百川 IM, 并保存登录用户和各类标签等全局数据
 */
public class TaoTuApplication extends Application {
    private static final String TAG = "TaoTuApplication";

    /**
     * The application context, assigned at the start of onCreate; it is null before then, so
     * static users must run after the application is created.
     */
    public static Context mContext;
    /**
     * 偏好设置(登录状态、账号、authorization、搜索历史等)
     */
    public static SpUtils spUtils;
    /**
     * 全局共用的百度定位客户端, 各页面注册自己的监听后 start
     */
    public static LocationClient mLocationClient;
    /**
     * Both IM statics stay null until setOauth sees a non-empty bcUid, and each later login
     * replaces them.
     */
    public static YWIMCore imCore;
    private static YWIMKit mIMKit;

    /**
     * Null until setScreenSize is called; onCreate does not measure the screen.
     */
    public int[] screenSize;
    /**
     * The session objects below live only in this instance's memory and are gone when the process
     * ends, unless callers restore them.
     */
    private ShopUser shopUser;
    private ShopUserOauth oauth;
    private UserBean user;
    private Location location;
    /**
     * Filled by callers from server responses; each getter returns null until its setter has run.
     */
    private List<DefinedTag> requestTagList;
    private List<DefinedTag> responsibilityList;
    private List<DefinedTag> professionList;
    private List<DefinedTag> evaluateList;
    private List<DefinedTag> personalityList;
    private List<DefinedTag> darenSignList;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        spUtils = new SpUtils(this);

        mLocationClient = new LocationClient(this);
        // Requests bd09ll coordinates, as Location records them, plus the address and nearby POI
        // data; the client is only configured here and never started.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);

        JPushInterface.init(this);
        // Registers the app id with WeChat so that later WeChat SDK calls from this app are
        // accepted.
        WXAPIFactory.createWXAPI(this, Constants.WXAPPId).registerApp(Constants.WXAPPId);

        // 聊天界面、通知栏等的定制须在 IM 初始化前绑定
        CustomSampleHelper.initCustom();
        YWAPI.init(this, Constants.APP_KEY);
    }

    public static TaoTuApplication getInstance(Context context) {
        // The cast succeeds only when this class is the process's Application; otherwise it throws
        // ClassCastException.
        return (TaoTuApplication) context.getApplicationContext();
    }

    public static TaoTuApplication get(Context context) {
        return getInstance(context);
    }

    /**
     * @return 当前用户的 IM 实例, 登录(setOauth)前为 null
     */
    public static YWIMKit getmIMKit() {
        return mIMKit;
    }

    public static YWIMCore getIMCore() {
        return imCore;
    }

    /**
     * 保存登录返回的第三方账号信息, 并用其中的百川 uid 登录 IM
     */
    public void setOauth(ShopUserOauth oauth) {
        // The oauth is stored even when it is null or has no bcUid; then no IM login starts and
        // any existing IM session is left as it was.
        this.oauth = oauth;
        if (oauth != null && !TextUtils.isEmpty(oauth.getBcUid())) {
            loginIM(oauth.getBcUid());
        }
    }

    private void loginIM(final String userId) {
        // The statics are replaced before login completes, so getmIMKit returns the new kit even
        // if the login below later fails.
        mIMKit = YWAPI.getIMKitInstance(userId, Constants.APP_KEY);
        imCore = mIMKit.getIMCore();
        UserProfileSampleHelper.initProfileCallback();
        // Login is asynchronous; its outcome is only logged, with no retry and nothing reported to
        // callers.
        mIMKit.getLoginService().login(YWLoginParam.createLoginParam(userId, Constants.IM_PWD), new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Log.i(TAG, "IM 登录成功: " + userId);
            }

            @Override
            public void onError(int code, String info) {
                Log.e(TAG, "IM 登录失败: " + code + " " + info);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    public ShopUser getShopUser() {
        return shopUser;
    }

    public void setShopUser(ShopUser shopUser) {
        this.shopUser = shopUser;
    }

    /**
     * Returns the UserBean given to setUser, or null until then.
     */
    public UserBean getUser_2() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Kept for the session; this class has no getter for it.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public int[] getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(int[] screenSize) {
        this.screenSize = screenSize;
    }

    public List<DefinedTag> getRequestTagList() {
        return requestTagList;
    }

    public void setRequestTagList(List<DefinedTag> requestTagList) {
        this.requestTagList = requestTagList;
    }

    public List<DefinedTag> getResponsibilityList() {
        return responsibilityList;
    }

    public void setResponsibilityList(List<DefinedTag> responsibilityList) {
        this.responsibilityList = responsibilityList;
    }

    public List<DefinedTag> getProfessionList() {
        return professionList;
    }

    public void setProfessionList(List<DefinedTag> professionList) {
        this.professionList = professionList;
    }

    public List<DefinedTag> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<DefinedTag> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public List<DefinedTag> getPersonalityList() {
        return personalityList;
    }

    public void setPersonalityList(List<DefinedTag> personalityList) {
        this.personalityList = personalityList;
    }

    public List<DefinedTag> getDarenSignList() {
        return darenSignList;
    }

    public void setDarenSignList(List<DefinedTag> darenSignList) {
        this.darenSignList = darenSignList;
    }

    /**
     * SharedPreferences 的简单封装。取不到时: String 为 null, int 为 0, boolean 为 false, 列表为 null。
     */
    public static class SpUtils {
        private final SharedPreferences sp;

        SpUtils(Context context) {
            // One private preferences file named "taotu" backs every key.
            sp = context.getSharedPreferences("taotu", Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return sp.getString(key, null);
        }

        public void putString(String key, String value) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a get right after it sees the new value.
            sp.edit().putString(key, value).apply();
        }

        public int getInt(String key) {
            return sp.getInt(key, 0);
        }

        public void putInt(String key, int value) {
            sp.edit().putInt(key, value).apply();
        }

        public boolean getBoolean(String key) {
            return sp.getBoolean(key, false);
        }

        public void putBoolean(String key, boolean value) {
            sp.edit().putBoolean(key, value).apply();
        }

        /**
         * 按顺序保存(允许重复), 存为 JSON 数组文本
         */
        public void putStringList(String key, List<String> list) {
            // Example: ["北京","上海","北京"] is stored as that JSON text, and getStringList returns the
            // same three entries in the same order.
            sp.edit().putString(key, new JSONArray(list).toString()).apply();
        }

        public List<String> getStringList(String key) {
            String json = sp.getString(key, null);
            // A missing key and unparsable text both give null, so callers see null here, never an
            // empty list.
            if (json == null) {
                return null;
            }
            try {
                JSONArray array = new JSONArray(json);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getString turns non-string elements, such as numbers, into their text.
                    list.add(array.getString(i));
                }
                return list;
            } catch (JSONException e) {
                return null;
            }
        }

        public void remove(String key) {
            sp.edit().remove(key).apply();
        }
    }
}
