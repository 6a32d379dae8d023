/*
 * Lets a PagerAdapter reuse page views. instantiateItem takes a view from the pool for the
 * position's type, or asks the subclass to create one, then binds it and returns a Page holding
 * the view and its type. destroyItem puts that view back into the pool for the same type.
 */
package com.fennotix.ui.util;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * 复用页面视图的 PagerAdapter: 移出的页面按 viewType 缓存, 再用时只重新绑定数据.
 */
public abstract class RecyclerViewPagerAdapter extends PagerAdapter {
    /**
     * One pool per view type, created on the first destroy of that type; it only shrinks when
     * instantiateItem reuses a view.
     */
    private final SparseArray<LinkedList<View>> mRecycled = new SparseArray<>();

    public RecyclerViewPagerAdapter() {
    }

    public abstract int getViewType(int position);

    public abstract View onCreateView(ViewGroup container, int position);

    public abstract void onBindView(int position, View view);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getViewType(position);
        LinkedList<View> pool = mRecycled.get(type);
        View view = pool == null || pool.isEmpty() ? onCreateView(container, position) : pool.removeFirst();
        onBindView(position, view);
        container.addView(view);
        // The Page, not the view, is the key object, so destroyItem and isViewFromObject can
        // recover both the view and its type.
        return new Page(view, type);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Page page = (Page) object;
        container.removeView(page.view);
        LinkedList<View> pool = mRecycled.get(page.type);
        if (pool == null) {
            pool = new LinkedList<>();
            mRecycled.put(page.type, pool);
        }
        pool.add(page.view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Page) object).view == view;
    }

    static class Page {
        final View view;
        final int type;

        Page(View view, int type) {
            this.view = view;
            this.type = type;
        }
    }
}
