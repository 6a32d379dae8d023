/*
 * Binds the name, details and add views of a SightSearchAdapter row holder. bind finds each
 * required id in the row view and casts it to the field's type, and unbind sets the three fields
 * back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class SightSearchAdapter$MyViewHolder$$ViewBinder<T extends SightSearchAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sight_details, "field 'mTvSightDetails'");
    target.mTvSightDetails = finder.castView(view, R.id.tv_sight_details, "field 'mTvSightDetails'");
    // The add view is the one the holder later makes its own click target.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
  }

  /**
   * Clears the same three fields bind set, so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvSightDetails = null;
    target.mTvAdd = null;
  }
}
