/*
 * Presenter base for a paged list shown in a SwipeRecyclerView. initData builds the Pager, layout
 * manager and adapter, hooks up pull-to-refresh and load-more, and may fire the first request. The
 * Pager is the shared state: the adapter reads it, requestList loads into it, and its loading and
 * last-page flags gate further requests. Subclasses supply the pager, layout manager, adapter and
 * the actual requestList.
 */
package com.pelveza.taotu.UI.base.presenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.fennotix.adapter.OnLastItemVisibleListener;
import com.fennotix.adapter.recyclerview.RecyclerViewAdapter;
import com.fennotix.common.pager.Pager;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.SwipeRecyclerView;

import java.util.List;

/**
 * 抽离
 *
 */
public abstract class RecyclerViewPresenter<T, V extends SwipeRecyclerView> extends BasePresenter<V>
        implements SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerViewAdapter<T> mAdapter;
    protected Pager<T> mList;

    public RecyclerViewPresenter(V mView) {
        super(mView);
    }

    @Override
    public void initData(Bundle save) {
        super.initData(save);
        // Subclasses without a refresh layout override hasSwipeRefreshLayout to skip this.
        if (hasSwipeRefreshLayout()) {
            mView.setRefreshListener(this);
        }

        // The Pager is created before the adapter because the adapter is built around it.
        mList = createPager();

        mView.getSwipeRecyclerView().setLayoutManager(createLayoutManager());

        mAdapter = createAdapter(mList);
        mView.getSwipeRecyclerView().setAdapter(mAdapter);

        //上拉加载更多
        mLastItemListener = new OnLastItemVisibleListener(mView.getSwipeRecyclerView()) {
            @Override
            public void onLastItemVisible() {
                // Guards against overlapping requests and against requesting past the last page.
                if (!mList.isLoading() && !mList.isLastPage()) {
                    requestList(mList, false);
                }
            }
        };
        // The first request replaces the list, optionally behind a dialog.
        if (autoRequest()) {
            if (showDialogWhenFirstRequest()) {
                mView.showDialog();
            }
            request(true);
        }
    }

    OnLastItemVisibleListener mLastItemListener;

    /**
     * 子类是否有下拉刷新。这个将决定是否设置下拉刷新的监听。
     *
     * @return
     */
    protected boolean hasSwipeRefreshLayout() {
        return true;
    }

    /**
     * true reloads from page one and replaces the list; false appends the next page.
     */
    public void request(boolean isNeedCurrentList) {
        requestList(mList, isNeedCurrentList);
    }

    /**
     * 是否自动请求
     *
     * @return
     */
    protected boolean autoRequest() {
        return true;
    }

    /**
     * 首次请求时是否需要显示dialog
     *
     * @return
     */
    protected boolean showDialogWhenFirstRequest() {
        return true;
    }

    /**
     * 下拉刷新时会触发
     */
    @Override
    public void onRefresh() {
        // A refresh during a running load only stops the spinner instead of starting a second
        // request.
        if (mList.isLoading()) {
            mView.completeRefresh();
            return;
        }
        requestList(mList, true);
    }

    /**
     * 创建Pager
     *
     * @return
     */
    public abstract Pager<T> createPager();

    public void clearList() {
        mList.clear();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        mList.addAll(data);
    }

    public void setPageCount(int pageCount) {
        mList.setPageCount(pageCount);
    }

    public void increasePageIndex() {
        mList.indexUp();
    }

    public void finishLoading() {
        mList.finishLoading();
    }

    public void makeLoading() {
        mList.makeLoading();
    }

    /**
     * 创建布局管理器
     *
     * @return
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * 创建adapter, 参数返回包含Pager中
     *
     * @param data
     */
    public abstract RecyclerViewAdapter<T> createAdapter(Pager<T> data);

    /**
     * Implementations load page one when replace is true, or the page after the current one
     * otherwise, and should mark the pager as loading.
     */
    public abstract boolean requestList(Pager<T> pager, boolean replace);

    public T getItem(int position) {
        return mList.get(position);
    }

    public Pager<T> getList() {
        return mList;
    }

}
