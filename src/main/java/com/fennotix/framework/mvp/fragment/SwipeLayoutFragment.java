/*
 * Extends AbstractFragment with a fixed set of optional views found by id: progress, swipe refresh
 * layout, content (id from getDisplayViewId), empty view and error view. initView resolves them
 * from getView(), so it must run after onViewCreated; each one is null when the layout lacks it.
 * Methods that need a missing view throw IllegalStateException. Clicks on the empty and error
 * views are routed to listeners set through the setters. Refresh indicator changes are posted to
 * the swipe layout rather than applied directly.
 */
package com.fennotix.framework.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fennotix.framework.R;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.OnEmptyListener;
import com.fennotix.framework.mvp.OnErrorViewClickListener;
import com.fennotix.framework.mvp.SwipeLayoutView;

public abstract class SwipeLayoutFragment<P extends BasePresenter<? extends SwipeLayoutView>> extends AbstractFragment<P> implements SwipeLayoutView, View.OnClickListener {

    /**
     * Protected so that subclasses' makeEmptyVisibility can toggle it.
     */
    protected View emptyView = null;
    View progressView = null;
    View swipeContent = null;
    SwipeRefreshLayout swipeLayout = null;
    /**
     * When this is null, clicks on the empty view are ignored.
     */
    OnEmptyListener emptyListener = null;
    View errorView = null;//错误信息可以有，但不是强制实现
    OnErrorViewClickListener errorViewListener = null;

    /**
     * 相关view的初始化
     */
    @Override
    public void initView() {
        // getView() is non-null here because AbstractFragment calls initView from onViewCreated.
        progressView = getView().findViewById(R.id.view_progressing);
        swipeLayout = ((SwipeRefreshLayout) getView().findViewById(R.id.base_swipeLayout));
        swipeContent = getView().findViewById(getDisplayViewId());
        emptyView = getView().findViewById(R.id.empty_view);
        // The click listener is attached only when the layout has the view.
        if (emptyView != null) {
            emptyView.setOnClickListener(this);
        }
        errorView = getView().findViewById(R.id.error_view);
        if (errorView != null) {
            errorView.setOnClickListener(this);
        }
        if (swipeLayout != null) {
            // Three colours for the refresh spinner's animation.
            swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light), getResources().getColor(android.R.color.holo_purple),
                    getResources().getColor(android.R.color.holo_green_light));
        }
    }

    /**
     * Id of the main content view, stored as swipeContent and swapped against the empty and error
     * views.
     */
    public abstract int getDisplayViewId();

    private void ensureDisplayView() {
        if (swipeContent == null) {
            throw new IllegalStateException("swipe content can`t be null");
        }
    }

    /**
     * 对empty_view和error_view的点击处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // One handler serves both views; the view id decides which listener is called.
        int id = v.getId();
        if (id == R.id.empty_view) {
            if (emptyListener != null) {
                emptyListener.onEmptyViewClick(v);
            }
        } else if (id == R.id.error_view) {
            if (errorViewListener != null) {
                errorViewListener.onErrorViewClick(v);
            }
        }
    }


    public void setOnEmptyListener(OnEmptyListener listener) {
        emptyListener = listener;
    }

    public void setOnErrorViewClickListener(OnErrorViewClickListener listener) {
        errorViewListener = listener;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeLayout;
    }

    @Override
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // A missing swipe layout fails here rather than silently losing the listener.
        if (swipeLayout == null) {
            throw new IllegalStateException("the swipeLayout view can`t be  null");
        }
        swipeLayout.setOnRefreshListener(listener);
    }

    @Override
    public void showErrorView() {
        // The error view is required; while it is shown the content is hidden.
        if (errorView == null) {
            throw new IllegalStateException("the error view can`t be  null");
        }
        if (swipeContent != null) {
            swipeContent.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorView == null) {
            throw new IllegalStateException("the error view can`t be  null");
        }
        if (swipeContent != null) {
            swipeContent.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressView() {
        if (progressView == null) {
            throw new IllegalStateException("the progress view can`t be  null");
        }

        // The content stays visible alongside the progress view.
        if (swipeContent != null) {
            swipeContent.setVisibility(View.VISIBLE);
        }

        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressView() {
        if (progressView == null) {
            throw new IllegalStateException("the progress view can`t be  null");
        }

        if (swipeContent != null) {
            swipeContent.setVisibility(View.VISIBLE);
        }
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void postRefresh() {
        if (swipeLayout == null) {
            throw new IllegalStateException("the swipeLayout view can`t be  null");
        }
        //具体调用，无需延时操作
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void completeRefresh() {
        // A zero delay still posts, so the indicator stops on a later pass of the message loop.
        completeRefreshDelay(0);
    }

    @Override
    public void completeRefreshDelay(long delay) {
        if (swipeLayout == null) {
            throw new IllegalStateException("the swipeLayout view is null");
        }

        // delay is in milliseconds; this is posted to swipeLayout, not mHandler, so onDestroy does
        // not cancel it.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, delay);
    }
}
