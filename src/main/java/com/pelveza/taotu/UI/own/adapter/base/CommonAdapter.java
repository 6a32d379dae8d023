/*
 * Base ListView adapter: for each row the list asks for, the row is inflated or reused through
 * ViewHolder, and the subclass's convert fills it from the item at that position.
 */
package com.pelveza.taotu.UI.own.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter that inflates one row layout and lets the subclass fill each row through
 * {@link #convert}; rows are reused through {@link ViewHolder}.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * Keeps the given list itself and does not refresh the view. Passing null leaves the list
     * empty, because getCount then reports 0.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        // A reused row still shows the previous item's values, so convert has to set every view it
        // uses.
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T t, int pos);
}
