/*
 * Binds OwnTourActivity2's list, pull-to-refresh container and empty-state views from the layout
 * through ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class OwnTourActivity2$$ViewBinder<T extends com.pelveza.taotu.UI.own.OwnTourActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to the field's type. The description string
   * names the field in the error raised when the id is missing or the type does not match.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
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
   * Nulls every bound field, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mList = null;
    target.mRefreshLayout = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
