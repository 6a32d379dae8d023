/*
 * Binds the search screen's type label, input field and result list to the activity's fields. It
 * also wires three clickable views to the activity's single `onClick`, which tells them apart by
 * view id. Each listener is a `DebouncingOnClickListener`, which ignores further clicks until the
 * first one has been handled on the main thread.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class MapSearchActivity$$ViewBinder<T extends MapSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'mTvSearchType'");
    target.mTvSearchType = finder.castView(view, R.id.tv_search_type, "field 'mTvSearchType'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.rv_search_result, "field 'mRvSearchResult'");
    target.mRvSearchResult = finder.castView(view, R.id.rv_search_result, "field 'mRvSearchResult'");
    // Views bound only for clicks are not stored in fields. That is why `unbind` has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_change_region, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears the three view fields. The click listeners set in `bind` stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvSearchType = null;
    target.mEtInput = null;
    target.mRvSearchResult = null;
  }
}
