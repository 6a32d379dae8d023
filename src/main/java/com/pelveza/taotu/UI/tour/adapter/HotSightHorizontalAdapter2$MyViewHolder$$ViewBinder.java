/*
 * Wires the six views of a HotSightHorizontalAdapter2 holder. bind looks up each id in the source
 * view through the finder, casts the four typed fields and stores every view on the target. unbind
 * sets the same six fields back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class HotSightHorizontalAdapter2$MyViewHolder$$ViewBinder<T extends HotSightHorizontalAdapter2.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the field description for its error report. Each lookup is followed
    // by a cast to the field's declared type, except mViewLeft and mViewRight, which are plain
    // View fields stored without a cast.
    view = finder.findRequiredView(source, R.id.iv_sight_spot, "field 'mIvSightSpot'");
    target.mIvSightSpot = finder.castView(view, R.id.iv_sight_spot, "field 'mIvSightSpot'");
    view = finder.findRequiredView(source, R.id.tv_sight_title, "field 'mTvSightTitle'");
    target.mTvSightTitle = finder.castView(view, R.id.tv_sight_title, "field 'mTvSightTitle'");
    view = finder.findRequiredView(source, R.id.tv_sight_content, "field 'mTvSightContent'");
    target.mTvSightContent = finder.castView(view, R.id.tv_sight_content, "field 'mTvSightContent'");
    view = finder.findRequiredView(source, R.id.iv_details, "field 'mIvDetails'");
    target.mIvDetails = finder.castView(view, R.id.iv_details, "field 'mIvDetails'");
    view = finder.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mViewLeft = view;
    view = finder.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mViewRight = view;
  }

  @Override public void unbind(T target) {
    target.mIvSightSpot = null;
    target.mTvSightTitle = null;
    target.mTvSightContent = null;
    target.mIvDetails = null;
    target.mViewLeft = null;
    target.mViewRight = null;
  }
}
