/*
 * Binds DestMapActivity's four view fields to views found in the given source, and sends clicks on
 * the search text and the cancel icon to the activity's onClick. The unbind method clears those
 * fields.
 */
package com.pelveza.taotu.activity.tour;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DestMapActivity$$ViewBinder<T extends DestMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so binding fails if the layout lacks any of the four ids. The
   * description strings only label that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_details, "field 'mRvDetails'");
    target.mRvDetails = finder.castView(view, R.id.rv_details, "field 'mRvDetails'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // The debouncing wrapper turns rapid repeated taps into a single onClick call on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = finder.castView(view, R.id.iv_cancel, "field 'mIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRvDetails = null;
    target.mTvSearch = null;
    target.mEtSearch = null;
    target.mIvCancel = null;
  }
}
