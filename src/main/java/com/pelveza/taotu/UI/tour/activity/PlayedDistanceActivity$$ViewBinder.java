/*
 * Binds the title TextView and the map view of a PlayedDistanceActivity by resource id, failing at
 * bind time if either id is missing from the layout; unbind sets both fields back to null.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class PlayedDistanceActivity$$ViewBinder<T extends PlayedDistanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tMapView, "field 'mTMapView'");
    target.mTMapView = finder.castView(view, R.id.tMapView, "field 'mTMapView'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTMapView = null;
  }
}
