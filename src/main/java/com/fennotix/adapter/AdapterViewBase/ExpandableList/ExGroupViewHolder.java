package com.fennotix.adapter.AdapterViewBase.ExpandableList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Group rows of an expandable list; T is an IGroupItem, whose child list holds the children of
 * this group.
 */
public abstract class ExGroupViewHolder<T extends IGroupItem>
        extends BaseExItemHelper<T> {

    public ExGroupViewHolder(Context context) {
        super(context);
    }

    /**
     * 绑定视图
     *
     * @param isExpanded 是否已经展开了
     * @param inflateView 布局
     * @param parent parent
     */
    public abstract void bindView(boolean isExpanded, View inflateView, ViewGroup parent);

    /**
     * 绑定数据
     *
     * @param groupPosition 父项位置
     * @param t          数据
     * @param isExpanded 是否已经展开了
     */
    public abstract void bindData(int groupPosition, T t, boolean isExpanded);
}
