/*
 * Adds a ListView, its adapter and empty-state toggling to the swipe-refresh view contract.
 */
package com.fennotix.framework.mvp;

import android.support.annotation.MainThread;
import android.widget.ListAdapter;
import android.widget.ListView;

public interface SwipeListView extends SwipeLayoutView {

    @MainThread
    void makeEmptyVisibility();

    ListView getSwipeListView();

    void setAdapter(ListAdapter adapter);
}
