/*
 * Recycler adapter whose items each state their own grid span width. The constructor creates one
 * BaseSpanSizeLookup that reads span sizes from the inherited mList. It takes effect only once it
 * is passed to a GridLayoutManager through setSpanSizeLookup, after fetching it with
 * getDefautSpanSizeLookup.
 */
package com.fennotix.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennotix.adapter.ISpanSizeResolver;

import java.util.List;

/**
 * 使用网格布局的适配器
 * <p>
 *
 * @param <T> must extends ISpanSizeResolver
 * @see #getDefautSpanSizeLookup()
 */
public abstract class GridRecyclerViewAdapter<T extends ISpanSizeResolver> extends RecyclerViewAdapter<T> {
    GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public GridRecyclerViewAdapter(Context context, List<T> list, RecyclerView recyclerView) {
        super(context, list, recyclerView);
        mSpanSizeLookup = new BaseSpanSizeLookup();
    }

    /**
     * get Adapter Spansizelookup
     * @return gridlayoutmanager spansizelookup
     */
    public GridLayoutManager.SpanSizeLookup getDefautSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public class BaseSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Example: an item that returns 2 on a 4-span grid fills half a row.
            return mList.get(position).getSpanSize();
        }
    }
}
