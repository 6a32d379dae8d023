/*
 * Adds a RecyclerView, its adapter and empty-state toggling to the swipe-refresh view contract.
 */
package com.fennotix.framework.mvp;

import android.support.annotation.MainThread;
import android.support.v7.widget.RecyclerView;

public interface SwipeRecyclerView extends SwipeLayoutView {

    @MainThread
    void makeEmptyVisibility();

    RecyclerView getSwipeRecyclerView();

    void setAdapter(RecyclerView.Adapter adapter);
}
