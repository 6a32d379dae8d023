/*
 * Assigns the tip row's root LinearLayout, a required view looked up by id, to the TipViewHolder's
 * field; unbind sets it back to null.
 */
package com.pelveza.taotu.UI.diatance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

/**
 * The adapter only toggles the visibility of this root view, so it is the only view this binder
 * needs.
 */
public class DistanceListAdapter$TipViewHolder$$ViewBinder<T extends com.pelveza.taotu.UI.diatance.adapter.DistanceListAdapter.TipViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
  }

  @Override public void unbind(T target) {
    target.mLlRoot = null;
  }
}
