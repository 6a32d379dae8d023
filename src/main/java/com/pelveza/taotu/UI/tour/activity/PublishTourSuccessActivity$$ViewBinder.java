/*
 * Binds five view fields of the activity by finding each id in the source and casting it. It also
 * gives the menu view a debouncing click listener that forwards to the activity's onClick. unbind
 * nulls the same five fields so the activity stops holding the views.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;


public class PublishTourSuccessActivity$$ViewBinder<T extends com.pelveza.taotu.UI.tour.activity.PublishTourSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so every one of
        // these ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
        target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
        // Only the menu view gets a listener here, and the debouncing wrapper ignores a tap that
        // arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
        target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mRv = null;
        target.mRefreshLayout = null;
        target.mLlRoot = null;
    }
}
