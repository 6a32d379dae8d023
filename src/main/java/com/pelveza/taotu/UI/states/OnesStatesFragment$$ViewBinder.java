/*
 * Copies the four views the states fragment needs from its inflated layout into the fragment's
 * fields by resource id, and clears them again on unbind.
 */
package com.pelveza.taotu.UI.states;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class OnesStatesFragment$$ViewBinder<T extends com.pelveza.taotu.UI.states.OnesStatesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is absent from the layout, and castView
   * throws when the view does not match the field's type; the quoted string names the field in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_states, "field 'mRvStates'");
    target.mRvStates = finder.castView(view, R.id.rv_states, "field 'mRvStates'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment holds no views after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.mRvStates = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
