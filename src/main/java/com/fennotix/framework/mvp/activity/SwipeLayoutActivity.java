/*
 * Base for screens built around a SwipeRefreshLayout. initView finds the content view named by
 * getDisplayViewId, plus the optional progress, empty and error views and the refresh layout, so
 * subclasses call super.initView before using them. Taps on the empty and error views go to
 * listeners set later. The other methods switch visibility or the refresh state, and most of them
 * throw IllegalStateException when the view they need is missing.
 */
package com.fennotix.framework.mvp.activity;

import android.support.annotation.IdRes;
import android.support.annotation.MainThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fennotix.framework.R;
import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.OnEmptyListener;
import com.fennotix.framework.mvp.OnErrorViewClickListener;
import com.fennotix.framework.mvp.SwipeLayoutView;

public abstract class SwipeLayoutActivity<P extends BasePresenter<? extends SwipeLayoutView>> extends PresenterActivity<P> implements SwipeLayoutView,View.OnClickListener{

    /**
     * Null when the layout has no view with id empty_view, which is why subclasses check it before
     * toggling.
     */
    protected View emptyView = null;
    /**
     * swipeContent is the view found by getDisplayViewId; the show and hide methods toggle it
     * against the error view.
     */
    View progressView,
    swipeContent = null;

    SwipeRefreshLayout swipeLayout = null;
    OnEmptyListener emptyListener = null;
    View errorView = null;
    OnErrorViewClickListener errorViewListener = null;
    @Override
    public void initView() {
        swipeContent = findViewById(getDisplayViewId());
        progressView = findViewById(R.id.view_progressing);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.base_swipeLayout);
        emptyView = findViewById(R.id.empty_view);
        // Only views that were found get this activity as their click listener, so onClick sees
        // only the ids empty_view and error_view.
        if(emptyView != null)
            emptyView.setOnClickListener(this);
        errorView = findViewById(R.id.error_view);
        if(errorView != null)
            errorView.setOnClickListener(this);
        if(swipeLayout != null) {
            swipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_red_light), getResources().getColor(android.R.color.holo_purple),
                    getResources().getColor(android.R.color.holo_green_light));
        }
    }

    private void ensureDisplayView(){
        if(swipeContent == null)
            throw new IllegalStateException("swipe content can`t be null");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are routed by view id; if no listener has been set, the tap is ignored.
        if (id == R.id.empty_view) {
            if(emptyListener != null)
                emptyListener.onEmptyViewClick(v);
        } else if (id == R.id.error_view) {
            if(errorViewListener != null)
                errorViewListener.onErrorViewClick(v);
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

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener){
        if(swipeLayout == null)
            throw new IllegalStateException("the swipeLayout view can`t be  null");
        swipeLayout.setOnRefreshListener(listener);
    }

    /**
     * Hides the content and shows the error view; throws when the layout has no error_view.
     * hideErrorView does the reverse.
     */
    @MainThread
    public void showErrorView(){
        if(errorView == null)
            throw new IllegalStateException("the error view can`t be  null");
        if(swipeContent != null)
            swipeContent.setVisibility(View.GONE);
        if(errorView != null)
            errorView.setVisibility(View.VISIBLE);
    }

    @MainThread
    public void hideErrorView(){
        if(errorView == null)
            throw new IllegalStateException("the error view can`t be  null");
        if(swipeContent != null)
            swipeContent.setVisibility(View.VISIBLE);
        if(errorView != null)
            errorView.setVisibility(View.GONE);
    }

    /**
     * Shows the progress view over the content without hiding the content.
     */
    @MainThread
    public void showProgressView(){
        if(progressView == null)
            throw new IllegalStateException("the progress view can`t be  null");
        if(swipeContent != null)
            swipeContent.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    @MainThread
    public void hideProgressView(){
        if(progressView == null)
            throw new IllegalStateException("the progress view can`t be  null");
        if(swipeContent != null)
            swipeContent.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    @MainThread
    public void postRefresh() {
        if(swipeLayout == null)
            throw new IllegalStateException("the swipeLayout view can`t be  null");
        // setRefreshing(true) is queued with post instead of being called now, so it runs after
        // the current call returns and after any messages already waiting in the queue.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    @MainThread
    public void completeRefresh() {
        // A delay of 0 still posts the stop rather than applying it at once. After a postRefresh,
        // the queue order means the spinner is turned on first and then turned off.
        completeRefreshDelay(0);
    }

    @MainThread
    public void completeRefreshDelay(long delayTime){
        if(swipeLayout == null)
            throw new IllegalStateException("the swipeLayout view is null");
        // Stops the spinner after delayTime milliseconds; for example, 500 keeps it spinning for
        // half a second longer.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
            }
        }, delayTime);
    }

    /**
     * Id of the content view that initView looks up; the ListView and RecyclerView subclasses
     * return the id of their list.
     */
    @IdRes
    public abstract int getDisplayViewId();
}
