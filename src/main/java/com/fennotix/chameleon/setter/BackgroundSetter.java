/*
 * Applies a named resource as a view's background, trying it as a color first and falling back to
 * a drawable. setResource resolves the name to a color id. A nonzero id goes to
 * setViewBackgroundColor, while a zero id, or any exception in the color path, goes to
 * setViewBackgroundDrawable. Both helpers return false when nothing was applied.
 */
package com.fennotix.chameleon.setter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennotix.chameleon.ResourceWrapper;

public class BackgroundSetter extends BaseSetter<View> {
    public BackgroundSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull View view, @NonNull ResourceWrapper resource) {
        boolean result = false;
        try {
            int colorId = resource.getColorIdByName(resourceName);
            // A zero id means no color exists under this name, so the name is tried as a drawable
            // instead.
            if (colorId != 0) {
                // If this id resolves to a color value of 0, the method returns false without
                // trying the drawable.
                result = setViewBackgroundColor(view, colorId, resource);
            } else {
                result = setViewBackgroundDrawable(view, resourceName, resource);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback runs inside the catch block, so any exception it throws reaches the
            // caller.
            result = setViewBackgroundDrawable(view, resourceName, resource);
        }
        return result;
    }


    /**
     * 设置 View 的背景颜色
     *
     * @param view             View
     * @param resourceId       颜色资源id
     * @return boolean results
     */
    public static boolean setViewBackgroundColor(View view, int resourceId, @NonNull ResourceWrapper resourceWrapper) throws Exception {
        boolean result;
        final int color = resourceWrapper.getColor(resourceId);
        // A resolved color of 0 counts as failure, so fully transparent black is never applied
        // through this path.
        if (color != 0) {
            view.setBackgroundColor(color);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 设置 View 的背景图片
     *
     * @param view             View
     * @param drawableName     Drawable的名称
     * @return boolean results
     */
    public static boolean setViewBackgroundDrawable(View view, String drawableName, @NonNull ResourceWrapper resourceWrapper) {
        boolean result;
        Drawable drawable = resourceWrapper.getDrawableByName(drawableName);
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
