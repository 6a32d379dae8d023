/*
 * Recolors a text input layout's hint by writing one color state list into two of its fields by
 * reflection. It then invalidates the view so the hint is drawn again.
 */
package com.fennotix.chameleon.setter;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;

import com.fennotix.chameleon.ResourceWrapper;

public class InputHintColorSetter extends BaseSetter<TextInputLayout> {
    public InputHintColorSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull TextInputLayout view, @NonNull ResourceWrapper resource) {
        boolean result;
        try {
            ColorStateList colors = resource.getColorStateListByName(resourceName);
            // The focused and default hint colors both get the same list. Any exception from these
            // writes is caught and gives false. A failure on the second write leaves the first
            // write in place.
            FieldAccessor<ColorStateList> focused = new FieldAccessor<>(view, "focusedTextColor", ColorStateList.class);
            focused.set(colors);
            FieldAccessor<ColorStateList> defTextColor = new FieldAccessor<>(view, "defaultHintTextColor", ColorStateList.class);
            defTextColor.set(colors);
            view.invalidate();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
