/*
 * Changes a tab layout's selected-indicator color by reflection. It reads the layout's sliding
 * indicator strip from a field, looks up the color by name and invokes the strip's
 * setSelectedIndicatorColor with it. Any exception, including a missing method, makes it return
 * false.
 */
package com.fennotix.chameleon.setter;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;

import com.fennotix.chameleon.ResourceWrapper;

public class TabIndicatorColorSetter extends BaseSetter<TabLayout> {
    public TabIndicatorColorSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull TabLayout view, @NonNull ResourceWrapper resource) {
        boolean result;
        try {
            final String MTABSTRIP = "slidingTabIndicator";
            final String TABLAYOUT_SLIDINGTABSTRIP = "android.support.design.widget.TabLayout$SlidingTabIndicator";
            final String SETSELECTEDINDICATORCOLOR = "setSelectedIndicatorColor";
            // The strip is a nested class loaded by name. If the class or the slidingTabIndicator field is
            // missing, the catch returns false.
            Class sClass = Class.forName(TABLAYOUT_SLIDINGTABSTRIP);
            FieldAccessor fieldAccessor = new FieldAccessor<>(view, MTABSTRIP, sClass);
            Object object = fieldAccessor.get();
            // A null strip returns false without resolving the color.
            if (object != null) {
                // Whatever int getColorByName returns, including 0, is passed on unchecked and
                // counts as success.
                int color = resource.getColorByName(resourceName);
                // Integer.TYPE selects the method overload that takes a primitive int.
                MethodInvoker methodInvoker = new MethodInvoker<>(fieldAccessor.get(), SETSELECTEDINDICATORCOLOR, Integer.TYPE);
                methodInvoker.invoke(color);
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
