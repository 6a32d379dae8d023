/*
 * Generated ButterKnife binder for PublishTourNextActivity: bind looks up the photo RecyclerView
 * and the title TextView in the source and assigns them to the target's fields, and unbind clears
 * both.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class PublishTourNextActivity$$ViewBinder<T extends PublishTourNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_add_image, "field 'rv_add_image'");
    target.rv_add_image = finder.castView(view, R.id.rv_add_image, "field 'rv_add_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Nulls the same two fields bind set, so the activity holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rv_add_image = null;
    target.mTvTitle = null;
  }
}
