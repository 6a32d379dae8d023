/*
 * An ImageView that gets a PhotoViewAttacher at construction, which takes over its touch handling;
 * setOnViewTapListener passes the listener on to that attacher.
 */
package com.fennotix.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示一张图片并报告单击的 ImageView
 */
public class PhotoView extends ImageView {
    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        // Delegates so the attacher is created on both construction paths.
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }
}
