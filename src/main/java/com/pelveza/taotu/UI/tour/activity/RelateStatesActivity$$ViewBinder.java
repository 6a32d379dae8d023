/*
 * Wires RelateStatesActivity's six annotated view fields to their views by resource id, and
 * releases them again. bind finds each id in source through the finder, casts the view to the
 * field's type and stores it on the target. unbind sets every one of those fields back to null, so
 * the activity stops holding references to its views.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class RelateStatesActivity$$ViewBinder<T extends com.pelveza.taotu.UI.tour.activity.RelateStatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so binding
    // stops at the first absent view.
    view = finder.findRequiredView(source, R.id.rv_states, "field 'mRvStates'");
    target.mRvStates = finder.castView(view, R.id.rv_states, "field 'mRvStates'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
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
   * After unbind, any later code on the target that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mRvStates = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
