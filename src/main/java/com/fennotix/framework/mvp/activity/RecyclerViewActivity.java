/*
 * Binds a swipe-refresh screen to the RecyclerView with id recycler_view, which is also the
 * content view swapped against the empty view. initView runs the parent's lookups first and then
 * caches the list. makeEmptyVisibility decides by the adapter's item count.
 */
package com.fennotix.framework.mvp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fennotix.framework.R;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.SwipeRecyclerView;

public abstract class RecyclerViewActivity<P extends BasePresenter<? extends SwipeRecyclerView>> extends SwipeLayoutActivity<P> implements SwipeRecyclerView {

    RecyclerView recyclerView = null;

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public int getDisplayViewId() {
        return R.id.recycler_view;
    }

    @Override
    public void makeEmptyVisibility(){
        // Does nothing until an adapter is set, or when the layout has no empty_view, as in
        // the ListView variant.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(adapter == null || emptyView == null){
            return;
        }
        // An item count of 0 shows the empty view and hides the list; any other count does the
        // reverse. For example, an adapter holding 3 items leaves the list visible and the empty
        // view gone.
        if(adapter.getItemCount() == 0){
            emptyView.setVisibility(View.VISIBLE);
            swipeContent.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            swipeContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView getSwipeRecyclerView() {
        return recyclerView;
    }


    public void setAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
    }
}
