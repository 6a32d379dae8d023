/*
 * Binds four views from OwnStatesActivity's layout into its fields by id and clears them again in
 * unbind; it registers no click handlers.
 */
package com.pelveza.taotu.activity.own;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class OwnStatesActivity$$ViewBinder<T extends com.pelveza.taotu.activity.own.OwnStatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing, so binding succeeds only
    // when all four views exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.rv_my_states, "field 'mRvMyStates'");
    target.mRvMyStates = finder.castView(view, R.id.rv_my_states, "field 'mRvMyStates'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRvMyStates = null;
  }
}
