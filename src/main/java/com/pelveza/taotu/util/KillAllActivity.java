/*
 * Keeps a static list of activities that callers register and unregister, so that killAll can call
 * finish on each activity currently in the list.
 */
package com.pelveza.taotu.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 杀死所有页面
 *
 */
public class KillAllActivity {
    public static ArrayList<Activity> allActivity = new ArrayList<Activity>();

    public static void addActivity(Activity context) {
        allActivity.add(context);
    }

    public static void killAll() {
        for (Activity context : allActivity) {
            context.finish();
        }
    }

    /**
     * Removes only the first matching entry.
     */
    public static void removeActivity(Activity context) {
        allActivity.remove(context);
    }

    public static int getAcivityCount() {
        return allActivity.size();
    }

    /**
     * Adds to the same list as addActivity.
     */
    public static void addSpecActiviy(Activity context) {
        allActivity.add(context);
    }
}
