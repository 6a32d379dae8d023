/*
 * Holds app-wide constants: keys, limits, category codes, intent action names and storage paths.
 * The static helpers build directory paths either under the app's private cache directory or under
 * the external storage root, and the path fields are computed once when the class is first loaded.
 */
package com.pelveza.taotu.util;

import android.content.Context;
import android.os.Environment;

import java.math.BigDecimal;

public class Constants {

    public static final String TEST_APP_KEY = "YOUR_TEST_APP_KEY";
    public static final String PRODUCT_APP_KEY = "YOUR_PRODUCT_APP_KEY";
    //控制是否化境设置为调试环境
    static final Boolean DEBUG = false;
    /**
     * Chosen once at class initialisation from DEBUG; with DEBUG false, APP_KEY equals
     * PRODUCT_APP_KEY.
     */
    public static final String APP_KEY = DEBUG ? TEST_APP_KEY : PRODUCT_APP_KEY;
    public static final int SPLASH_VERSION = 1;
    public static final String IM_PWD = "YOUR_IM_PASSWORD";
    public static final String REFRESH_LOCATION = "wecb_refresLocation";
    public static final int MAX_PHOTO_NUM_PUBLISH_QUESTION = 9;
    public static final int MAX_PHOTO_NUM_PUBLISH_STATES = 9;
    public static final int MAX_PHOTO_NUM_PUBLISH_DISTANCE = 9;
    public static final int PAGE_MAX = 20;
    public static final int TOUR_ARTICLE_SHOW_MAX = 10;

    //登录相关
    public static final String IS_LOGIN = "is_login";
    public static final String ACTION_LOGIN = "com.sylerix.WeCb.login";
    public static final String ACTION_RELOGIN = "relogin";

    //消费标准类型
    public static final int CONSUME_TYPE = 1;
    /**
     * The category codes run from 1 to 6 with no gaps, starting with CONSUME_TYPE.
     */
    public static final int SHOPPING_TYPE = 2;
    public static final int STAY_TYPE = 3;
    public static final int TRAFFIC_TYPE = 4;
    public static final int EAT_TYPE = 5;
    public static final int ENTERTAINMENT_TYPE = 6;

    /**
     * Request code passed with the floating-window permission request and matched when its result
     * comes back.
     */
    public static final int REQUEST_FLOAT_PERMISSION_WINDOW = 16;

    public static final double IMAGE_CACHES_SIZE = 10;
    public static final String ICON_URL = "/icon";
    private static final String IMAGE_URL = "/image";
    private static final String SKIN_DIR = "/skin";

    public static final String KEY_DISTANCE_BEAN = "distance_bean";
    public static final String KEY_POSITION = "position";
    public static final String KEY_DEST = "dest";
    public static final String KEY_DISTANCE_ID = "distanceId";
    public static final String KEY_GOAL_WAY = "goal_way";
    public static final String KEY_ARTICLE_DETAILS_BEAN = "article_details";

    /**
     * External storage root plus "/Taotu"; the temp path from getExernalTempFile is built on top
     * of it.
     */
    public static final String SDCARD_URL = Environment.getExternalStorageDirectory().getPath() + "/Taotu";
    private static final String SDCARD_DOWNLOAD_URI = SDCARD_URL + "/download";

    public static final String ASSETS_DIR = "icon";

    //微信
    public static final String WXAPPId = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SCOPE = "snsapi_userinfo";
    public static final String WX_APP_STATE = "zakj_wecb";
    /**
     * Shared BigDecimal operands; BigDecimal arithmetic returns new instances, so calculations
     * never change these values.
     */
    public static BigDecimal ZERO = new BigDecimal(0);
    public static BigDecimal HUNDRED = new BigDecimal(100);
    public static final String HISTORY_SEARCH_RECORDING = "history_search_recording";
    public static final String ACTION_WX_PAY = "action.wxpay";
    public static final String DADABASE_NAME = "TaoTuDataBase";
    public static final int DADABASE_VERSION = 2;

    public static final String TAG = "TaoTuApp";

    public static final String TEMP_FILE = "/temp";
    public static final String PHOTO_DIR = "/taotu/photo";
    public static final String DOWNLOAD_FILE = "/Download";

    public static String getImageCacheFile(Context context) {
        // The File from getCacheDir is turned into its path string by concatenation, giving
        // "<cache dir>/image".
        return context.getCacheDir() + IMAGE_URL;
    }

    /**
     * @return /data/data/包名/
     */
    public static String getInternalDir(Context context) {
        // The parent of the cache directory is the app's private data directory, as the javadoc
        // shows.
        return context.getCacheDir().getParent();
    }

    /**
     * 内部存储缓存文件"/Download"
     *
     * @return /data/data/包名/Download
     */
    public static String getInternalDownloadDir(Context context) {
        // Built from the same parent directory as getInternalDir, plus "/Download".
        return context.getCacheDir().getParent() + DOWNLOAD_FILE;
    }

    public static String getTempCacheFile(Context context) {
        // Returns the same path as getInternalTempFile.
        return context.getCacheDir() + TEMP_FILE;
    }

    public static String getSkinCacheFile(Context context) {
        // Joins the internal download dir, a "/", and SKIN_DIR, which itself starts with "/".
        return getInternalDownloadDir(context) + "/" + SKIN_DIR;
    }

    public static String getInternalTempFile(Context context) {
        return context.getCacheDir() + TEMP_FILE;
    }

    public static String getExernalTempFile() {
        // External root plus "/Taotu/temp", so it does not depend on a Context.
        return SDCARD_URL + TEMP_FILE;
    }


    /**
     * 图片存储路径   /storage/emulated/0/com.pelveza.taotu/photo
     */
    public static final String IMAGE_PATH2 = Environment.getExternalStorageDirectory().toString() + "/com.pelveza.taotu/photo";
    //图片临时存储路径
    public static final String IMAGE_PATH_TEMP = IMAGE_PATH2 + "/temp";
    /**
     * 图片存储路径，同 IMAGE_PATH2
     */
    public static final String IMAGE_PATH = IMAGE_PATH2;

    /**
     * Article kind codes: 0 for NORMAL, 1 for DAREN.
     */
    public interface ArticleType {
        int NORMAL = 0;
        int DAREN = 1;
    }

    /**
     * Codes 1, 2 and 3, with ALL as the highest.
     */
    public interface Type {
        int ACCOUNT = 1;
        int AA = 2;
        int ALL = 3;
    }
}
