/*
 * Places a drawable found by name on one side of a text view. The four static factories fix the
 * side as a location code from 0 to 3. setResource clears all compound drawables, looks up the
 * drawable, and sets it at that side through the relative, intrinsic-bounds compat call.
 */
package com.fennotix.chameleon.setter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.widget.TextView;

import com.fennotix.chameleon.ResourceWrapper;

public class TextDrawableSetter extends BaseSetter<TextView> {

    static final int LEFT = 0;
    static final int TOP = 1;
    static final int RIGHT = 2;
    static final int BOTTOM = 3;

    /**
     * Holds one of LEFT, TOP, RIGHT or BOTTOM. Any other value matches no case, so the drawables
     * stay cleared yet the method still returns true.
     */
    int location;

    public static TextDrawableSetter left(String resourceName) {
        return new TextDrawableSetter(resourceName, LEFT);
    }

    public static TextDrawableSetter top(String resourceName) {
        return new TextDrawableSetter(resourceName, TOP);
    }

    public static TextDrawableSetter right(String resourceName) {
        return new TextDrawableSetter(resourceName, RIGHT);
    }

    public static TextDrawableSetter bottom(String resourceName) {
        return new TextDrawableSetter(resourceName, BOTTOM);
    }

    public TextDrawableSetter(String resourceName, int location) {
        super(resourceName);
        this.location = location;
    }

    @Override
    public boolean setResource(@NonNull TextView view, @NonNull ResourceWrapper resource) {
        //先清除
        view.setCompoundDrawables(null, null, null, null);

        // The clear above runs before the lookup, so a failed lookup still leaves the view with no
        // compound drawables and returns false.
        boolean result;
        Drawable drawable = resource.getDrawableByName(resourceName);
        if (drawable == null) {
            result = false;
        } else {
            switch (location) {
                case LEFT:
                    // The relative call takes start, top, end, bottom. In a right-to-left layout,
                    // LEFT therefore lands on the right side and RIGHT on the left.
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawable, null, null, null);
                    break;
                case TOP:
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, null, drawable, null, null);
                    break;
                case RIGHT:
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, null, null, drawable, null);
                    break;
                case BOTTOM:
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, null, null, null, drawable);
                    break;
            }
            result = true;
        }

        return result;
    }
}
