/*
 * Binds the three views of a MapSearchResultAdapter holder. Each id is looked up in the source
 * through the finder, cast to the field's type and stored on the target. unbind resets all three
 * fields to null so the holder drops its view references.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class MapSearchResultAdapter$MyViewHolder$$ViewBinder<T extends MapSearchResultAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMore = null;
    target.mIvAdd = null;
  }
}
