/*
 * Fills the article list screen's view fields from its layout and wires the menu click. bind looks
 * up each view by resource id in source, casts it into the matching field of target, and attaches
 * a click handler to the menu view that calls target.onClick. unbind sets the same seven fields
 * back to null. findRequiredView fails instead of returning null when an id is absent, and the
 * quoted text names the field in that failure.
 */
package com.pelveza.taotu.activity.tour;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class ArticleListActivity$$ViewBinder<T extends com.pelveza.taotu.activity.tour.ArticleListActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_artList, "field 'mRvArtList'");
    target.mRvArtList = finder.castView(view, R.id.rv_artList, "field 'mRvArtList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The view found here serves both the mTvMenu field and the click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding one to doClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
  }

  /**
   * Clears only the fields that bind set; the click listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.mRvArtList = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRefreshLayout = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
