/*
 * Fires the abstract onLastItemVisible callback when a RecyclerView or ListView stops scrolling
 * with its final item on screen. Each constructor attaches one of two inner scroll listeners to
 * the given widget. For RecyclerView the check runs only on SCROLL_STATE_IDLE, comparing the
 * adapter position of the last attached child with the adapter's last index. For ListView,
 * onScroll keeps mLastItemVisible up to date and the idle state reads it. An optional outside
 * listener gets every ListView event first, because setOnScrollListener holds only one listener.
 */
package com.fennotix.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 说明：适用于ListView，RecyclerView的滑动到底部监听
 */

public abstract class OnLastItemVisibleListener {
    final static String TAG = "OnLastItemVisibleListener";
    RecyclerView mRecyclerView;
    ListView     mListView;

    /**
     * RecyclerView滚动监听
     */
    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING: {
                    break;
                }
                case RecyclerView.SCROLL_STATE_SETTLING: {
                    break;
                }
                case RecyclerView.SCROLL_STATE_IDLE: {
                    // getChildCount counts only attached child views, not every adapter item, so
                    // count - 1 indexes the last one laid out.
                    int     count     = recyclerView.getChildCount();
                    View    childAt   = recyclerView.getChildAt(count - 1);
                    // An empty list has no last item.
                    if (childAt == null) {
                        break;
                    }
                    int     adapterPosition = recyclerView.getChildAdapterPosition(childAt);
                    RecyclerView.Adapter adapter    = recyclerView.getAdapter();
                    int     itemCount = adapter.getItemCount();
                    // Example: with 20 items, a last attached child at adapter position 19 equals
                    // 20 - 1 and the callback fires; at 18 it does not.
                    if (adapterPosition == itemCount - 1) {
                        onLastItemVisible();
                    }
                    break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * ListView滚动监听, 想要自己接管listview的滚动监听, 定义一个传入监听即可
     */
    AbsListView.OnScrollListener mListScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The outside listener runs before the internal handling, so it sees each state change
            // first.
            if (outScrollListener != null) {
                outScrollListener.onScrollStateChanged(view, scrollState);
            }
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING://快速滚动
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://停止滚动
                    // Uses the flag computed by the most recent onScroll call.
                    if (mLastItemVisible) {
                        onLastItemVisible();
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸滚动
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (outScrollListener != null) {
                outScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Example: totalItemCount 20, first visible 15 and 4 visible gives 19 >= 19, so true
            // even though row 19 is not yet shown; the test allows one row of slack, and an empty
            // list always gives false.
            mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1));
        }
    };

    /**
     * listview是否滚动到底部
     */
    boolean                       mLastItemVisible;
    /**
     * Optional caller listener that is fed every ListView scroll event; null when none was passed.
     */
    AbsListView.OnScrollListener  outScrollListener;

    /**
     * Called on the UI thread each time scrolling settles with the last item in view, so it can
     * fire repeatedly.
     */
    public abstract void onLastItemVisible();

    public OnLastItemVisibleListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // addOnScrollListener keeps any other RecyclerView scroll listeners in place.
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public OnLastItemVisibleListener(ListView listview) {
        mListView = listview;
        // setOnScrollListener replaces any listener already set on the ListView.
        mListView.setOnScrollListener(mListScrollListener);
        outScrollListener = null;
    }

    /**
     * 调用这个构造可以在滚动监听中重写出一些自己想要的监听效果
     * 内部类在滚动监听的最顶层作出处理, 传递给传递的onScrollListener
     * @param listview 传入一个ListView
     * @param onScrollListener 传入滚动监听
     */
    public OnLastItemVisibleListener(ListView listview, AbsListView.OnScrollListener onScrollListener) {
        mListView = listview;
        // The internal listener takes the ListView's single scroll-listener slot and forwards each
        // event to onScrollListener.
        mListView.setOnScrollListener(mListScrollListener);
        outScrollListener = onScrollListener;
    }

}
