/*
 * Finds each required child view of a states-detail row by resource id, casts it to the type of
 * the matching holder field and stores it there, and unbind sets those same fields back to null.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class OnesStatesDetailsAdapter$MyViewHolder$$ViewBinder<T extends OnesStatesDetailsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description is what findRequiredView uses to describe the field in its
    // error when the id is not found in the row.
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // The two timeline lines are held as plain View, so no cast is needed and the found view is
    // stored directly.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
    target.mViewLineTop = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'");
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the holder's references to the row's views, so bind must
    // run again before they are used.
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mViewLine = null;
    target.mViewLineTop = null;
    target.mTvContent = null;
    target.mLlPhotoContainer = null;
    target.mTvTip = null;
    target.mTvDest = null;
    target.mIvDot = null;
  }
}
