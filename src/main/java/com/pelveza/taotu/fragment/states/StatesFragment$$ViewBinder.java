/*
 * Wires four views of the states fragment from its inflated layout into the fragment's fields, and
 * sends clicks on the edit-states icon to the fragment's onClick through a debouncing listener;
 * unbind sets the same four fields back to null.
 */
package com.pelveza.taotu.fragment.states;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class StatesFragment$$ViewBinder<T extends StatesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_artList, "field 'mRvArtList'");
    target.mRvArtList = finder.castView(view, R.id.rv_artList, "field 'mRvArtList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_edit_states, "field 'mIvEditStates' and method 'onClick'");
    target.mIvEditStates = finder.castView(view, R.id.iv_edit_states, "field 'mIvEditStates'");
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so
    // rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvArtList = null;
    target.mRefreshLayout = null;
    target.mIvEditStates = null;
  }
}
