/*
 * Binds the four views of a destination group item by looking up each required id and casting it
 * to its field's type: the parent title, the related-sights link, the nested child list and the
 * trailing spacer. Unbind nulls all four so the holder no longer keeps the views.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class DestInfoAdapter$MyViewHolder$$ViewBinder<T extends DestInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parent, "field 'mTvParent'");
    target.mTvParent = finder.castView(view, R.id.tv_parent, "field 'mTvParent'");
    view = finder.findRequiredView(source, R.id.tv_about_sight, "field 'mTvAboutSight'");
    target.mTvAboutSight = finder.castView(view, R.id.tv_about_sight, "field 'mTvAboutSight'");
    view = finder.findRequiredView(source, R.id.rv_son, "field 'mRvSon'");
    target.mRvSon = finder.castView(view, R.id.rv_son, "field 'mRvSon'");
    view = finder.findRequiredView(source, R.id.spacer, "field 'mSpacer'");
    target.mSpacer = finder.castView(view, R.id.spacer, "field 'mSpacer'");
  }

  @Override public void unbind(T target) {
    target.mTvParent = null;
    target.mTvAboutSight = null;
    target.mRvSon = null;
    target.mSpacer = null;
  }
}
