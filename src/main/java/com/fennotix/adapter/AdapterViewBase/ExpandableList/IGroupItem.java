/*
 * Group rows supply a non-null list of children of type C and an integer id.
 */
package com.fennotix.adapter.AdapterViewBase.ExpandableList;

import android.support.annotation.NonNull;

import java.util.List;

public interface IGroupItem<C> {
    /**
     * 继承需实现获得组中的子项
     *
     * @return 子项list
     */
    @NonNull List<C> getChildList();

    int getGroupId();
}
