/*
 * Both touch entry points of ViewPager are wrapped the same way: when one throws
 * IllegalArgumentException, the event is reported as not handled, so the pager neither consumes
 * nor intercepts it.
 */
package com.fennotix.ui.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager 与可缩放图片一起用时, 多指手势可能让 ViewPager 抛出
 * IllegalArgumentException(pointerIndex out of range); 这里吞掉该异常.
 */
public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
