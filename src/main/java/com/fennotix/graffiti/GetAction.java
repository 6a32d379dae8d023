package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * get bitmap synchronize
 *  only get the bitmap ,the result won't show somewhere.
 * */
public class GetAction extends Action<Void>{


    public GetAction(Graffiti graffiti, Request request, Void target, MemoryPolicy memoryPolicy, int errorResId, Drawable errorDrawable, boolean fit, String key, Object tag) {
        // The target, errorResId, errorDrawable and fit arguments are ignored, and fixed values
        // are passed to the superclass. complete() and error() are both empty.
        super(graffiti, request, null, memoryPolicy, 0, null, false, key, tag);
    }

    @Override
    void complete(Bitmap result, LoadFrom from) {

    }

    @Override
    void error() {

    }
}
