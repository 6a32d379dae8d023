/*
 * Makes an ImageView the target of a load. On success it shows the bitmap and notifies the
 * optional CallBack. On failure it shows an error image and calls onError. Cancelling drops the
 * callback, so no later notification reaches it.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewAction extends Action<ImageView> {

    CallBack callback;
    ImageViewAction(Graffiti graffiti, Request request, ImageView target,
                    MemoryPolicy memoryPolicy, int errorResId, Drawable errorDrawable,
                    boolean noFade, String key, Object tag, CallBack callback) {
        super(graffiti, request, target, memoryPolicy, errorResId, errorDrawable,noFade, key, tag);
        this.callback = callback;
    }

    @Override
    void complete(Bitmap bitmap, LoadFrom from) {
        // Graffiti.deliverAction calls complete only with a non-null bitmap, so a null here means
        // a broken caller.
        if (bitmap == null) {
            throw new AssertionError("try to complete an action with null bitmap");
        }
        ImageView target = getTarget();
        // The target may already have been collected. Then neither the view nor the callback is
        // touched.
        if (target != null) {
            Util.setBitmap(target, bitmap, false, request.scaleType);
            if (callback != null) {
                callback.onSuccess(bitmap, from);
            }
        }
    }

    @Override
    void error() {
        ImageView target = this.target.get();
        if (target != null) {
            // A non-zero resource id takes priority over errorDrawable. With neither set, the view
            // keeps whatever it was showing.
            if (errorResId != 0) {
                target.setImageResource(errorResId);
            } else if (errorDrawable != null) {
                target.setImageDrawable(errorDrawable);
            }
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the callback means a success or error delivered after cancel cannot call it.
        if (callback != null) {
            callback = null;
        }
    }
}
