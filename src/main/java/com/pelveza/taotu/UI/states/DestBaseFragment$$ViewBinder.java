/*
 * Wires DestBaseFragment's three bound views from a source view and clears them again. bind finds
 * each required id and casts it into the matching target field. The search and tip views also get
 * a debouncing click listener that forwards to target.onClick, so both taps end in one handler.
 * unbind nulls the same three fields.
 */
package com.pelveza.taotu.UI.states;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DestBaseFragment$$ViewBinder<T extends DestBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_details, "field 'mRvDetails'");
    target.mRvDetails = finder.castView(view, R.id.rv_details, "field 'mRvDetails'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onClick'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTvSearch = null;
    target.mRvDetails = null;
    target.mTvTip = null;
  }
}
