/*
 * Base activity for presenter-driven screens. Each instance registers with KillAllActivity on
 * create and unregisters on destroy, and the toolbar home item finishes the screen. The
 * application's current user is written to the saved-instance Bundle under the key "user" and put
 * back into the application when the activity is restored.
 */
package com.pelveza.taotu.UI.base;

import android.os.Bundle;
import android.view.MenuItem;

import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.BaseView;
import com.fennotix.framework.mvp.activity.PresenterActivity;
import com.pelveza.taotu.bean.UserBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.KillAllActivity;

public abstract class IPresenterActivity<P extends BasePresenter<? extends BaseView>> extends PresenterActivity<P> {
    TaoTuApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered after super.onCreate; paired with removeActivity in onDestroy.
        KillAllActivity.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KillAllActivity.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the event is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public TaoTuApplication getApp() {
        // Cast once and cached, so the application object must be a TaoTuApplication.
        if (app == null) {
            app = (TaoTuApplication) getApplication();
        }
        return app;
    }

    protected UserBean getAppUser() {
        return getApp().getUser_2();
    }

    //********************************** 保存状态 *******************************************
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a non-null stored user replaces the application's user, and this happens before
            // the superclass restores view state.
            if (savedInstanceState.getParcelable("user") != null) {
                getApp().setUser((UserBean) savedInstanceState.getParcelable("user"));
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null when no user is set; onRestoreInstanceState then skips it.
        outState.putParcelable("user", getApp().getUser_2());
        super.onSaveInstanceState(outState);
    }

}
