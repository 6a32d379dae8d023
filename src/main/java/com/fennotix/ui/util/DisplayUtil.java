/*
 * Scales dp by the display density and rounds; 10 dp at density 1.5 gives 15 px.
 */
package com.fennotix.ui.util;

import android.content.Context;

public class DisplayUtil {
    /**
     * dp 转 px(四舍五入)
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
