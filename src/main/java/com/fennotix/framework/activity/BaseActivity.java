/*
 * Activity base that, after every form of setContentView, searches the content view depth-first
 * for the first Toolbar and installs it as the support action bar. Each later setContentView call
 * repeats the search and replaces the stored Toolbar. It also offers a null-checked navigation
 * icon setter and a way to hide the keyboard that works when no view has focus.
 */
package com.fennotix.framework.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * 基础Activity: setContentView 后找到布局中的 Toolbar 并设为 SupportActionBar.
 * 布局中没有 Toolbar 时 getToolBar() 返回 null.
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Must run after super.setContentView, because the Toolbar only exists once the layout is
        // in android.R.id.content.
        initToolBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initToolBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initToolBar();
    }

    private void initToolBar() {
        // Only the content view's subtree is searched, so a Toolbar elsewhere in the window is not
        // found.
        mToolbar = findToolbar(findViewById(android.R.id.content));
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    /**
     * 深度优先查找第一个 Toolbar
     */
    private static Toolbar findToolbar(View view) {
        // Checks a view before its children, and among siblings the lowest index wins.
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    public Toolbar getToolBar() {
        return mToolbar;
    }

    /**
     * 设置 Toolbar 左侧的导航图标
     */
    public void setActionBarIcon(int iconRes) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(iconRes);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view supplies the window token, so the keyboard is
            // still hidden for this window.
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
