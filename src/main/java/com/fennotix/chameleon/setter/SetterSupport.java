/*
 * Static helper that tints a compound button's button drawable through the support compat classes.
 */
package com.fennotix.chameleon.setter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.widget.CompoundButton;

public class SetterSupport {

    private SetterSupport() {
    }

    public static boolean setCompoundButtonTintList(CompoundButton button, ColorStateList value) {
        Drawable drawable = CompoundButtonCompat.getButtonDrawable(button);
        if (drawable == null) return false;
        DrawableCompat.setTintList(drawable, value);
        // The same drawable, now tinted, is set back on the button. A button without a drawable
        // has already returned false above.
        button.setButtonDrawable(drawable);
        return true;
    }
}
