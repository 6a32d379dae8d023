/*
 * Binds a swipe-refresh screen to the ListView with id base_adapter_view, which is also the
 * content view swapped against the empty view. initView lets the parent look up the shared views
 * first, then caches the list. makeEmptyVisibility uses the adapter's count to choose which view
 * is shown.
 */
package com.fennotix.framework.mvp.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fennotix.framework.R;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.SwipeListView;

public abstract class ListViewActivity<P extends BasePresenter<? extends SwipeListView>> extends SwipeLayoutActivity<P> implements SwipeListView{

    ListView listView;

    @Override
    public void initView() {
        super.initView();
        listView = (ListView) findViewById(R.id.base_adapter_view);
    }

    @Override
    public int getDisplayViewId() {
        return R.id.base_adapter_view;
    }

    @Override
    public void makeEmptyVisibility(){
        // If the layout has no empty view, the visibility of both views is left unchanged.
        if(emptyView != null) {
            ListAdapter adapter = listView.getAdapter();
            // A null adapter counts as empty, so before any adapter is set the empty view shows
            // and the list hides.
            if (adapter != null && adapter.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
                swipeContent.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
                swipeContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ListView getSwipeListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter){
        listView.setAdapter(adapter);
    }
}
