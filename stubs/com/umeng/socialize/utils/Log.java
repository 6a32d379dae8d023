// Stand-in for the UMeng social SDK's Log (com.umeng.socialize.utils): writes to the Android log.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
