/*
 * Wires views from OwnCollectActivity's layout into its fields and routes taps on the two tab
 * headers to its onClick method. bind looks up each id in the source, casts the view to the
 * field's type and assigns it. unbind later clears the same seven fields, so bind must run before
 * any of them is used.
 */
package com.pelveza.taotu.activity.own;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class OwnCollectActivity$$ViewBinder<T extends com.pelveza.taotu.activity.own.OwnCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every bound id.
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'onClick'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_article, "field 'mTvArticle' and method 'onClick'");
    target.mTvArticle = finder.castView(view, R.id.tv_article, "field 'mTvArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_my_collect, "field 'mRvMyCollect'");
    target.mRvMyCollect = finder.castView(view, R.id.rv_my_collect, "field 'mRvMyCollect'");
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
   * Nulls every field that bind assigned, so the activity keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvArticle = null;
    target.mRvMyCollect = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRefreshLayout = null;
  }
}
