/*
 * Fills the single text field of ExChangeRateAdapter's row holder by id from the row view, failing
 * if the id is missing, and clears it on unbind.
 */
package com.pelveza.taotu.UI.aa.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class ExChangeRateAdapter$MyViewHolder$$ViewBinder<T extends ExChangeRateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_unit, "field 'mTvUnit'");
  }

  @Override
  public void unbind(T target) {
    target.mTvUnit = null;
  }
}
