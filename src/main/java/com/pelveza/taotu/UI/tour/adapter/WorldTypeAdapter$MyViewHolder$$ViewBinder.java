/*
 * Connects the three fields of WorldTypeAdapter's row holder to views in its row by id: bind looks
 * each up as a required view, casting the two text fields, and unbind sets all three back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class WorldTypeAdapter$MyViewHolder$$ViewBinder<T extends WorldTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mViewStatus = view;
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
  }

  @Override public void unbind(T target) {
    target.mViewStatus = null;
    target.mTv = null;
    target.mTvTip = null;
  }
}
