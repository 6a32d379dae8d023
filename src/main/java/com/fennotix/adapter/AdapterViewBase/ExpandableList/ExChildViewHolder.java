package com.fennotix.adapter.AdapterViewBase.ExpandableList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 说明: 子项视图生成
 */
public abstract class ExChildViewHolder<T extends IChildItem> extends BaseExItemHelper<T> {

    /**
     * Child rows of an expandable list; T must implement IChildItem, so each child reports an
     * integer id.
     */
    public ExChildViewHolder(Context context) {
        super(context);
    }

    /**
     * 绑定视图
     *
     * @param isLastChild   是否是最后一项子项
     * @param inflateView   布局
     * @param parent        parent
     */
    public abstract void bindView(boolean isLastChild, View inflateView, ViewGroup parent);

    /**
     * 绑定数据
     *
     * @param groupPosition 父项参数
     * @param childPosition 子项参数
     * @param t             数据
     * @param isLastChild   是否是最后一项子项
     */
    public abstract void bindData(int groupPosition, int childPosition, boolean isLastChild, T t);
}
