/*
 * An ImageView with the two standard constructors, so it can be created in code or inflated from
 * XML with attributes.
 */
package com.fennotix.ui.image_selector.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片选择列表中显示缩略图的 ImageView
 */
public class DisplayImageView extends ImageView {
    public DisplayImageView(Context context) {
        super(context);
    }

    public DisplayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
