// Stand-in for lzy ImagePicker's ImageLoader: the app's loader that the picker uses to draw thumbnails.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path in imageView, scaled to about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
