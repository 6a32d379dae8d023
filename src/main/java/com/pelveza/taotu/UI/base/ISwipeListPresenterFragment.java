/*
 * Base list fragment with pull-to-refresh whose presenter drives a SwipeListView. It gives
 * subclasses cached access to the application and its user, plus empty event-handler hooks to
 * override.
 */
package com.pelveza.taotu.UI.base;

import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.SwipeListView;
import com.fennotix.framework.mvp.fragment.ListViewFragment;
import com.pelveza.taotu.bean.UserBean;
import com.pelveza.taotu.module.TaoTuApplication;

/**
 * 带下拉刷新的Fragment的基类
 */
public abstract class ISwipeListPresenterFragment<P extends BasePresenter<? extends SwipeListView>> extends ListViewFragment<P> {
    private TaoTuApplication app;

    public TaoTuApplication getApp() {
        if (app == null) {
            // Needs the fragment to be attached, since the application is reached through
            // getActivity().
            app = (TaoTuApplication) getActivity().getApplication();
        }
        return app;
    }

    public UserBean getAppUser() {
        // Never returns null: with no user set, callers get a fresh empty UserBean, which is not
        // stored back.
        return getApp().getUser_2() == null ? new UserBean() : getApp().getUser_2();
    }

    public void onEvent(Object object) {

    }

    public void onEventMainThread(Object object) {

    }

    public void onEventBackgroundThread(Object object) {

    }

    public void onEventAsync(Object object) {

    }
}
