/*
 * Returns, unchanged, the per-app heap limit in megabytes that ActivityManager.getMemoryClass
 * reports for this device.
 */
package com.fennotix.common.utils;

import android.app.ActivityManager;
import android.content.Context;

public class Utils {

    public static int calculateMaxMemrySize(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int standardMemory = activityManager.getMemoryClass();//获取默认的内存
        return standardMemory;
    }
}
