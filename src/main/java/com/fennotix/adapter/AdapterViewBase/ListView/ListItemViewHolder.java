/*
 * Abstract row helper for plain lists, built on the shared item helper with a Context; subclasses
 * implement bindView to set up an inflated row at a position and bindData to fill it with an item
 * and view type.
 */
package com.fennotix.adapter.AdapterViewBase.ListView;

import android.content.Context;
import android.view.View;

import com.fennotix.adapter.AdapterViewBase.BaseItemViewHelper;

public abstract class ListItemViewHolder<T> extends BaseItemViewHelper<T> {
    public ListItemViewHolder(Context context) {
        super(context);
    }

    /**
     * 绑定视图
     *
     * @param inflateView inflateView
     * @param position    position
     */
    public abstract void bindView(View inflateView, int position);

    /**
     * 绑定数据
     *
     * @param itemBean 数据
     */
    public abstract void bindData(int position, T itemBean, int viewType);
}
