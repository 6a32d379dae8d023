/*
 * Swipe-refresh fragment whose content is a ListView with id base_adapter_view. initView lets the
 * parent resolve the shared views, then keeps the list. makeEmptyVisibility swaps the empty view
 * and the list according to the adapter's item count.
 */
package com.fennotix.framework.mvp.fragment;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fennotix.framework.R;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.SwipeListView;

/**
 *
 * base封装的fragment
 */

public abstract class ListViewFragment<P extends BasePresenter<? extends SwipeListView>> extends SwipeLayoutFragment<P> implements SwipeListView {
    ListView listView;

    @Override
    public void initView() {
        // The parent runs first so swipeContent and emptyView are set; the layout must contain
        // base_adapter_view, because listView is used without a null check.
        super.initView();
        listView = ((ListView) getView().findViewById(R.id.base_adapter_view));
    }

    @Override
    public int getDisplayViewId() {
        // The parent resolves this id as swipeContent, so it is the same view as listView.
        return R.id.base_adapter_view;
    }

    @Override
    public void makeEmptyVisibility() {
        if (emptyView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            // A null adapter counts as empty. An adapter with 3 items hides the empty view and
            // shows the list; 0 items does the reverse.
            if (listAdapter != null && listAdapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
                swipeContent.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                swipeContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ListView getSwipeListView() {
        return listView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }


}
