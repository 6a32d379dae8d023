/*
 * Replaces an image view's content with a drawable looked up by resource name. When no drawable is
 * found under that name, it returns false and leaves the view's current image in place.
 */
package com.fennotix.chameleon.setter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.fennotix.chameleon.ResourceWrapper;

public class ImageSrcSetter extends BaseSetter<ImageView> {
    public ImageSrcSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull ImageView view, @NonNull ResourceWrapper resource) {
        boolean result;
        Drawable drawable = resource.getDrawableByName(resourceName);
        if (drawable == null) {
            result = false;
        } else {
            view.setImageDrawable(drawable);
            result = true;
        }
        return result;
    }
}
