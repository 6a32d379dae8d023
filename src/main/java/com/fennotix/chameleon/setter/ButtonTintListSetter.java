/*
 * Tints a compound button's button drawable with a color state list found by name. SetterSupport
 * does the work and returns false when the button has no drawable.
 */
package com.fennotix.chameleon.setter;

import android.support.annotation.NonNull;
import android.widget.CompoundButton;

import com.fennotix.chameleon.ResourceWrapper;

public class ButtonTintListSetter extends BaseSetter<CompoundButton> {
    public ButtonTintListSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull CompoundButton view, @NonNull ResourceWrapper resource) {
        return SetterSupport.setCompoundButtonTintList(view, resource.getColorStateListByName(resourceName));
    }
}
