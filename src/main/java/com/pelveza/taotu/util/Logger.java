/*
 * Static logging calls at error, info and debug levels, each taking a message with or without a
 * tag; the bodies shown return immediately without doing anything.
 */
package com.pelveza.taotu.util;

public class Logger {

    public static final String TAG = "com.pelveza.taotu";

    public static void e(String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void i(String message) {
    }

    public static void i(String tag, String message) {
    }

    public static void d(String message) {
    }

    public static void d(String tag, String message) {
    }


}
