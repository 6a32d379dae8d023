/*
 * Attaches the comment screen's views to the fields of a CommentActivity and detaches them again.
 * bind looks up each view by id in the source, casts it to the field's type and stores it in the
 * target. The publish-comment view also gets a click listener that forwards to the target's
 * onClick. unbind sets the same nine fields back to null, so it must follow bind, and those fields
 * read as null afterwards.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted string names
    // the field in that error, so a layout change that drops a view shows up here at bind time.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onClick'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the main
    // thread re-enables it, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listener stays on the view itself.
    target.mTvTitle = null;
    target.mRvComment = null;
    target.mRefreshLayout = null;
    target.mTvPublishComment = null;
    target.mEtInputComment = null;
    target.mRlComment = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
