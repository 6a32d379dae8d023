/*
 * Looks up eight views in the source by resource id and assigns each, cast to its field type, to
 * the matching package-visible field of an OnesDistanceActivity, and unbind sets the same eight
 * fields back to null. ButterKnife.bind on the activity runs bind, and findRequiredView fails with
 * the quoted field description when an id is missing from the layout, so a layout change that
 * drops one of these ids fails at bind time and not on first use.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;


public class OnesDistanceActivity$$ViewBinder<T extends OnesDistanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted string only names the field in ButterKnife's error messages; the id alone selects
   * the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.rv_details, "field 'mRvDetails'");
    target.mRvDetails = finder.castView(view, R.id.rv_details, "field 'mRvDetails'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clears exactly the fields bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mIvCollect = null;
    target.mRvDetails = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRefreshLayout = null;
  }
}
