/*
 * Static wrappers over android.util.Log for debug, info, warning and error. The three-argument
 * forms put the method name before the message, so d(tag, "load", "ok") logs "load: ok".
 */
package com.fennotix.graffiti;

import android.util.Log;

/**
 * 图片加载的日志; 带 method 的重载把方法名放在消息前
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + ": " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String method, String msg) {
        Log.e(tag, method + ": " + msg);
    }
}
