/*
 * Sets a view's background tint from a color state list looked up by name, through ViewCompat.
 * When the lookup gives null, it returns false without touching the view.
 */
package com.fennotix.chameleon.setter;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.fennotix.chameleon.ResourceWrapper;

public class BackgroundTintSetter extends BaseSetter<View> {
    public BackgroundTintSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull View view, @NonNull ResourceWrapper resource) {
        ColorStateList colorStateList = resource.getColorStateListByName(resourceName);
        if (colorStateList == null) return false;
        ViewCompat.setBackgroundTintList(view, colorStateList);
        return true;
    }
}
