/*
 * Swipe-refresh fragment whose content is a RecyclerView with id recycler_view. initView lets the
 * parent resolve the shared views, then keeps the list. makeEmptyVisibility switches between the
 * empty view and the list using the adapter's item count.
 */
package com.fennotix.framework.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennotix.framework.R;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.SwipeRecyclerView;

/**
 *
 * base封装的fragment
 */
public abstract class RecyclerViewFragment<P extends BasePresenter<? extends SwipeRecyclerView>> extends SwipeLayoutFragment<P> implements SwipeRecyclerView {
    RecyclerView recyclerView = null;

    @Override
    public void initView() {
        super.initView();
        // The parent runs first; the layout must contain recycler_view, because later calls use
        // recyclerView without a null check.
        recyclerView = ((RecyclerView) getView().findViewById(R.id.recycler_view));
    }


    @Override
    public int getDisplayViewId() {
        // The parent uses this id for swipeContent, so the empty and error views are toggled
        // against the same RecyclerView.
        return R.id.recycler_view;
    }


    @Override
    public void makeEmptyVisibility() {
        // Does nothing until an adapter is set, or when the layout has no empty_view, as in
        // ListViewFragment.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || emptyView == null) {
            return;
        }
        // With 0 items the empty view appears and the list is hidden; with 5 items the list
        // appears and the empty view is hidden.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            swipeContent.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            swipeContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView getSwipeRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // makeEmptyVisibility is not called here, so callers refresh visibility after setting or
        // changing data.
        recyclerView.setAdapter(adapter);

    }


}
