/*
 * Connects each bound field of the list screen to its view in the given source by id, and
 * ButterKnife's required lookup fails at bind time when any of those ids is absent. The menu view
 * also gets a debounced click that calls the target's no-argument onClick. unbind clears the same
 * seven fields, so bind must run before the target reads any of them.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;


public class DistanceListActivity$$ViewBinder<T extends com.pelveza.taotu.UI.diatance.activity.DistanceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_artList, "field 'mRvArtList'");
    target.mRvArtList = finder.castView(view, R.id.rv_artList, "field 'mRvArtList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The local view is reused here, so the listener below goes on the menu view that was just
    // found. It does not go on a later view.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
  }

  /**
   * This clears exactly the seven fields set in bind. The click listener stays attached to the
   * menu view itself.
   */
  @Override public void unbind(T target) {
    target.mRvArtList = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRefreshLayout = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
