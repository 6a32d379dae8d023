/*
 * Adds pull-to-refresh control and switching between the content, error and progress views to the
 * base view contract; the @MainThread methods change view state and belong on the UI thread.
 */
package com.fennotix.framework.mvp;

import android.support.annotation.MainThread;
import android.support.v4.widget.SwipeRefreshLayout;

public interface SwipeLayoutView extends BaseView{

    SwipeRefreshLayout getRefreshLayout();

    void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    @MainThread
    void showErrorView();

    @MainThread
    void hideErrorView();

    @MainThread
    void showProgressView();

    @MainThread
    void hideProgressView();

    @MainThread
    void postRefresh();

    @MainThread
    void completeRefresh();

    @MainThread
    void completeRefreshDelay(long delayTime);
}
