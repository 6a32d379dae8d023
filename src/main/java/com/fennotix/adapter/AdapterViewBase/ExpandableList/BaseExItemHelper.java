/*
 * Base for expandable-list item helpers: it keeps the ExpandableListView it is given and also
 * passes it to the parent helper through setAdapterView, so both helpers refer to the same widget.
 */
package com.fennotix.adapter.AdapterViewBase.ExpandableList;

import android.content.Context;
import android.widget.ExpandableListView;

import com.fennotix.adapter.AdapterViewBase.BaseItemViewHelper;

public abstract class BaseExItemHelper<T> extends BaseItemViewHelper<T> {
    protected BaseExItemHelper(Context context) {
        super(context);
    }

    /**
     * Package-private, and null until setExpandListView is called.
     */
    ExpandableListView mExListView;

    /**
     * 设置展开列表
     *
     * @param expandableListView exlistview
     */
    public void setExpandListView(final ExpandableListView expandableListView) {
        mExListView = expandableListView;
        setAdapterView(mExListView);
    }

    /**
     * 获得ExListview
     *
     * @return exListview
     */
    public ExpandableListView getExpandListView() {
        return mExListView;
    }

}
