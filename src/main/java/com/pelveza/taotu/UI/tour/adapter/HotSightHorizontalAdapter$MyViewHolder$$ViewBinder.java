/*
 * Connects a HotSightHorizontalAdapter.MyViewHolder to its row views. bind finds iv_photo,
 * tv_title, tv_content and tv_tip by id in the source and casts them into the image, title,
 * content and tip fields. unbind sets all four fields back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class HotSightHorizontalAdapter$MyViewHolder$$ViewBinder<T extends HotSightHorizontalAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvSightSpot'");
    target.mIvSightSpot = finder.castView(view, R.id.iv_photo, "field 'mIvSightSpot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvSightTitle'");
    target.mTvSightTitle = finder.castView(view, R.id.tv_title, "field 'mTvSightTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvSightContent'");
    target.mTvSightContent = finder.castView(view, R.id.tv_content, "field 'mTvSightContent'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
  }

  @Override public void unbind(T target) {
    target.mIvSightSpot = null;
    target.mTvSightTitle = null;
    target.mTvSightContent = null;
    target.mTvTip = null;
  }
}
