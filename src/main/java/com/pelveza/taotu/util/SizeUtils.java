/*
 * Converts dp to pixels through the UI library and reads the screen size in pixels from the
 * activity's default display.
 */
package com.pelveza.taotu.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.fennotix.ui.util.DisplayUtil;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    /**
     * @return {屏幕宽, 屏幕高}(px)
     */
    public static int[] getSizeOfScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics reports the app's display area, which may leave out system bars such as a
        // navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
