/*
 * Wires the fragment's views into its fields. bind looks up each required view by id in the source
 * and casts it into the matching field. It also attaches a debouncing click listener to the edit
 * icon that calls the fragment's onClick. unbind nulls the same four fields, so the fragment keeps
 * no references to destroyed views.
 */
package com.pelveza.taotu.UI.diatance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DistanceFragment$$ViewBinder<T extends com.pelveza.taotu.UI.diatance.DistanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_artList, "field 'mRvArtList'");
    target.mRvArtList = finder.castView(view, R.id.rv_artList, "field 'mRvArtList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_edit_states, "field 'mIvEditStates' and method 'onClick'");
    target.mIvEditStates = finder.castView(view, R.id.iv_edit_states, "field 'mIvEditStates'");
    // The listener goes on the same view that was found for mIvEditStates, so one lookup serves
    // both the field and the click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvArtList = null;
    target.mRefreshLayout = null;
    target.mIvEditStates = null;
  }
}
