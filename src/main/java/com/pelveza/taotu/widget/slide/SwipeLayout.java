/*
 * Swipe-to-delete row. The content and the delete view sit side by side, and a ViewDragHelper
 * drags, clamps and settles them together between closed (content at 0) and open (content shifted
 * left by the delete width). The open state lives in mOpen and in the shared SwipeLayoutManager,
 * which each touch consults so that another open row gets closed first. A tap within the touch
 * slop either closes this row or goes to the click listener.
 */
package com.pelveza.taotu.widget.slide;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 左滑显示删除菜单的条目。第一个子 View 是内容, 第二个是删除菜单(放在内容右侧, 左滑露出)。
 * 同一时间只有一个条目打开, 由 SwipeLayoutManager 记录; 有条目打开时, 点按任何条目先把它关上。
 */
public class SwipeLayout extends FrameLayout {
    private View mContentView;
    private View mDeleteView;
    /**
     * Delete width, refreshed on each measure. It serves as both the drag range and the open
     * offset.
     */
    private int mDeleteWidth;
    /**
     * True only when fully open. onLayout reads it so a relayout keeps an open row open.
     */
    private boolean mOpen;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private final ViewDragHelper mDragHelper;
    private OnSwipeLayoutClickListener mOnSwipeLayoutClickListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare the content first and the delete menu second.
        mContentView = getChildAt(0);
        mDeleteView = getChildAt(1);
    }

    public View getDeleteView() {
        return mDeleteView;
    }

    public void setOnSwipeLayoutClickListener(OnSwipeLayoutClickListener listener) {
        mOnSwipeLayoutClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mDeleteWidth = mDeleteView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = mOpen ? -mDeleteWidth : 0;
        mContentView.layout(left, 0, left + getWidth(), mContentView.getMeasuredHeight());
        // The delete view starts at the content's right edge, outside this view's width while
        // closed.
        mDeleteView.layout(left + getWidth(), 0, left + getWidth() + mDeleteWidth, mDeleteView.getMeasuredHeight());
    }

    private void openDeleteMenu() {
        // Starts a settle animation, which computeScroll keeps stepping frame by frame.
        mDragHelper.smoothSlideViewTo(mContentView, -mDeleteWidth, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void closeDeleteMenu() {
        mDragHelper.smoothSlideViewTo(mContentView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the views one step and returns true until they stop, so a new
        // frame is requested only while they are moving.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        if (!manager.isCouldSwipe(this)) {
            // 别的条目开着: 先关上它, 这次触摸不做别的
            manager.closeOpenInstance();
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Mostly horizontal movement stops the parent from intercepting, so a sideways
                // swipe does not become list scrolling.
                if (Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Movement under the touch slop on both axes counts as a tap. A tap closes the row
                // if it is open; otherwise it is passed on as a click.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    if (manager.isOpenInstance(this)) {
                        manager.closeOpenInstance();
                    } else if (mOnSwipeLayoutClickListener != null) {
                        mOnSwipeLayoutClickListener.onClick();
                    }
                }
                break;
            default:
                break;
        }
        // Every event still reaches the drag helper so it can track drags and releases.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either view can be grabbed; onViewPositionChanged makes the other one follow.
            return child == mContentView || child == mDeleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal motion as a drag.
            return mDeleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example with width 1080 and delete width 200: the content stays within -200..0 and
            // the delete view within 880..1080.
            int min = child == mContentView ? -mDeleteWidth : getWidth() - mDeleteWidth;
            return Math.max(min, Math.min(min + mDeleteWidth, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View other = changedView == mContentView ? mDeleteView : mContentView;
            // Shifts the other view by the same dx so both move as one strip.
            other.offsetLeftAndRight(dx);
            SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
            int contentLeft = mContentView.getLeft();
            // Only the fully open and fully closed positions change the state; positions in
            // between leave it unchanged. A zero delete width never counts as open.
            if (contentLeft == -mDeleteWidth && mDeleteWidth > 0) {
                mOpen = true;
                manager.setOpenInstance(SwipeLayout.this);
            } else if (contentLeft == 0) {
                mOpen = false;
                if (manager.isOpenInstance(SwipeLayout.this)) {
                    manager.setOpenInstance(null);
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Releasing past half the delete width opens the row, otherwise it closes; with 200
            // px, a content left below -100 opens. Velocity plays no part.
            if (mContentView.getLeft() < -mDeleteWidth / 2) {
                openDeleteMenu();
            } else {
                closeDeleteMenu();
            }
        }
    }

    public interface OnSwipeLayoutClickListener {
        void onClick();
    }
}
