/*
 * Binds ChinaDestFragment's three views through ButterKnife and sends clicks on the search box and
 * the tip bar to the fragment's single onClick, which tells them apart by view id. unbind nulls
 * the fields but leaves the click listeners on the views.
 */
package com.pelveza.taotu.UI.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class ChinaDestFragment$$ViewBinder<T extends ChinaDestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    // DebouncingOnClickListener passes on a click only when no other click is already being
    // handled, so rapid repeated taps don't launch the target activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view gets no listener; its clicks are handled through the adapter's own callbacks.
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

  @Override public void unbind(T target) {
    target.mTvSearch = null;
    target.mRvDetails = null;
    target.mTvTip = null;
  }
}
