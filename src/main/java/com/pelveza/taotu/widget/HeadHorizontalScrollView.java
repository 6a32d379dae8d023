/*
 * Horizontal scroll view that keeps nearly horizontal drags from being taken by its parent.
 * ACTION_DOWN records the touch point. Each ACTION_MOVE measures the distance from that point, and
 * while vertical travel stays under 170 pixels it asks the parent to stop intercepting. Every
 * event still goes to HorizontalScrollView's own handling.
 */
package com.pelveza.taotu.widget;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

public class HeadHorizontalScrollView extends HorizontalScrollView {
    public HeadHorizontalScrollView(Context context) {
        super(context, null);
    }

    public HeadHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public HeadHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public HeadHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    int deltaX;
    int deltaY;
    int mLastMotionX;
    int mLastMotionY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        ViewParent parent = getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = (int) ev.getX();
                mLastMotionY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Deltas are measured from the down point, not from the previous move, because the
                // last-motion fields are written only on ACTION_DOWN. For example, down at y=500
                // and a move to y=400 gives deltaY=100, which is under 170, so the parent is
                // blocked; at y=300, deltaY=200 and no request is made.
                deltaX = mLastMotionX - x;
                deltaY = mLastMotionY - y;
                //这里的 deltaX/deltaY 大家可以根据自己的需要在设置一个范围值 在deltaX/deltaY 小于等范围值的时候可以通过子类处理
                if (Math.abs(deltaY) < 170) {
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return super.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:

            default:
                break;
        }
        result = super.onTouchEvent(ev);
        return result;
    }

}
