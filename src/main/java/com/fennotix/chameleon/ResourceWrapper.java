/*
 * Looks up colors and drawables by name in one Resources object under one package name; Chameleon
 * switches that pair between the app and a loaded skin. Each name is first resolved to an id with
 * getIdentifier. An id of 0 means no match, and each getter then returns its empty value, null or
 * 0, without throwing; lookup exceptions are caught and give the same result.
 */
package com.fennotix.chameleon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 资源进行包装
 */
public class ResourceWrapper {
    static final String TAG = "ResourceWrapper";
    static final String RESOURCE_COLOR = "color";
    static final String RESOURCE_DRAWABLE = "drawable";

    Context context;
    Resources res;
    // resources 实际应用的包名
    String packName;

    public ResourceWrapper(Context c, Resources r) {
        // Defaults the lookup package to the context's own package, which matches the app's
        // resources.
        this(c, r, c.getPackageName());
    }

    public ResourceWrapper(Context c, Resources r, String pkgName) {
        res = r;
        context = c.getApplicationContext();
        packName = pkgName;
    }

    /**
     * Swaps both fields together under the lock, so two concurrent updates cannot leave one skin's
     * Resources paired with another's package name.
     */
    public void update(Resources r, String pkgName) {
        synchronized (this) {
            res = r;
            packName = pkgName;
        }
    }

    public Drawable getDrawableByName(String resouceName) {
        int id = getDrawableIdByName(resouceName);
        Drawable drawable = null;
        if (id != 0) {
            try {
                drawable = res.getDrawable(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    public int getColorByName(String resourceName) {
        int id = getColorIdByName(resourceName);
        // Returns 0 both for a missing name and on a lookup error; 0 is also the value of a fully
        // transparent color.
        int color = 0;
        if (id != 0) {
            try {
                color = res.getColor(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    public ColorStateList getColorStateListByName(String resourceName) {
        int id = getColorIdByName(resourceName);
        ColorStateList stateList = null;
        if (id != 0) {
            try {
                stateList = res.getColorStateList(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stateList;
    }

    public int getColor(int colorId) {
        return res.getColor(colorId);
    }

    /**
     * Answers 0 when packName has no drawable entry of that name.
     */
    public int getDrawableIdByName(String resouceName) {
        return res.getIdentifier(resouceName, RESOURCE_DRAWABLE, packName);
    }

    public int getColorIdByName(String resourceName) {
        return res.getIdentifier(resourceName, RESOURCE_COLOR, packName);
    }
}
