/*
 * Binds RelateDistanceActivity's title text view, distance RecyclerView and pull-to-refresh frame
 * by id, and unbind nulls the same three fields. findRequiredView throws when an id is missing, so
 * every field is set once bind returns normally.
 */
package com.pelveza.taotu.UI.states.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RelateDistanceActivity$$ViewBinder<T extends RelateDistanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_relate_distance, "field 'mRvRelateDistance'");
    target.mRvRelateDistance = finder.castView(view, R.id.rv_relate_distance, "field 'mRvRelateDistance'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clears the references so the activity's fields hold no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvRelateDistance = null;
    target.mRefreshLayout = null;
  }
}
