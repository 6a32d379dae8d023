/*
 * Scroll listener that calls onLoadMore on every downward scroll event while the list cannot
 * scroll further down, so one fling at the end may call it more than once.
 */
package com.pelveza.taotu.widget;

import android.support.v7.widget.RecyclerView;

/**
 * 列表向上滑到底(不能再向下滚动)时调用 onLoadMore 加载下一页。是否正在加载由调用方自己判断。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
