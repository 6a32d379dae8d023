package com.pelveza.taotu.UI.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class ServiceMessageActivity$$ViewBinder<T extends com.pelveza.taotu.UI.message.activity.ServiceMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // Butter Knife's debouncing listener drops repeated taps that arrive together. onClick takes
    // no view argument.
    view
    .setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
          );
          }
      });
    view = finder.findRequiredView(source, R.id.rv_msg, "field 'mRvMsg'");
    target.mRvMsg = finder.castView(view, R.id.rv_msg, "field 'mRvMsg'");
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
   * Clears every bound field so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRvMsg = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRefreshLayout = null;
  }
}
