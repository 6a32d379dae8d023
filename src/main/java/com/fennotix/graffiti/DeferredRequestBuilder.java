/*
 * Delays a RequestBuilder until its ImageView has a size. The constructor registers as a pre-draw
 * listener. The first pre-draw with a non-zero width or height unregisters the listener and runs
 * into(view, callBack) once. The view is held weakly, and cancel drops the builder and callback
 * and unregisters.
 */
package com.fennotix.graffiti;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 等 ImageView 测量出大小后再发出请求(RequestBuilder.defer()).
 */
public class DeferredRequestBuilder implements ViewTreeObserver.OnPreDrawListener {
    RequestBuilder builder;
    final WeakReference<ImageView> target;
    CallBack callBack;

    DeferredRequestBuilder(RequestBuilder builder, ImageView target, CallBack callBack) {
        this.builder = builder;
        this.target = new WeakReference<>(target);
        this.callBack = callBack;
        target.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        ImageView view = target.get();
        if (view == null || builder == null) {
            return true;
        }
        // Both sides zero means the view is not laid out yet. One non-zero side is enough to go
        // ahead.
        if (view.getWidth() == 0 && view.getHeight() == 0) {
            // 还没有大小, 继续等待
            return true;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        RequestBuilder b = builder;
        CallBack c = callBack;
        // Cleared before into, so any later onPreDraw or cancel does nothing.
        builder = null;
        callBack = null;
        b.into(view, c);
        // Returning true lets the current frame draw.
        return true;
    }

    void cancel() {
        builder = null;
        callBack = null;
        ImageView view = target.get();
        if (view != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
        }
    }
}
