/*
 * Wires the five views of SecondReplyDetailsActivity to its fields and hooks up its publish click.
 * bind looks each view up by id in source as a required view, casts it to the field's type and
 * assigns it to target. The publish view also gets a debouncing click listener that calls
 * target.onViewClicked(). unbind nulls the same five fields.
 */
package com.pelveza.taotu.UI.question.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SecondReplyDetailsActivity$$ViewBinder<T extends com.pelveza.taotu.UI.question.activity.SecondReplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_sub, "field 'mRvSub'");
    target.mRvSub = finder.castView(view, R.id.rv_sub, "field 'mRvSub'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    // The description names both the field and the click method, so an error about a missing view
    // here reports both uses of tv_publish_comment.
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onViewClicked'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'");
    // DebouncingOnClickListener forwards the click to doClick, which runs onViewClicked on the
    // bound activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvSub = null;
    target.mRefreshLayout = null;
    target.mEtInputComment = null;
    target.mTvPublishComment = null;
  }
}
