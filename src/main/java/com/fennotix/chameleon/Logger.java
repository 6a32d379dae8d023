/*
 * Static pass-through to android.util.Log for info and error messages under the caller's tag.
 */
package com.fennotix.chameleon;

import android.util.Log;

/**
 * 换肤框架的日志
 */
public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
