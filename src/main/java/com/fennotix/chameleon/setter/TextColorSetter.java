/*
 * Sets a text view's text color from a named resource, preferring a color state list and falling
 * back to a single color.
 */
package com.fennotix.chameleon.setter;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.fennotix.chameleon.ResourceWrapper;

public class TextColorSetter extends BaseSetter<TextView> {
    public TextColorSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull TextView view, @NonNull ResourceWrapper resource) {
        boolean result;
        ColorStateList colors = resource.getColorStateListByName(resourceName);
        if (colors != null) {
            view.setTextColor(colors);
            result = true;
        } else {
            // This branch runs only when no state list exists. A color of 0 is treated as not
            // found, so the view keeps its color and the method returns false.
            int color = resource.getColorByName(resourceName);
            if (color != 0 && view != null) {
                view.setTextColor(color);
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
