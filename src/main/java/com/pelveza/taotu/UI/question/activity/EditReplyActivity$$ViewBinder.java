/*
 * Binds an EditReplyActivity's four annotated view fields to views found by id in the given
 * source, and unbind sets them back to null. bind must run before the activity uses those fields.
 * findRequiredView fails when an id is missing from the layout, and each quoted string only names
 * the field in that failure message.
 */
package com.pelveza.taotu.UI.question.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class EditReplyActivity$$ViewBinder<T extends com.pelveza.taotu.UI.question.activity.EditReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onViewClicked'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // Taps on tv_menu reach onViewClicked through ButterKnife's debouncing listener, which drops a
    // click that arrives while an earlier one is still being handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.ll_root, "field 'mRlRoot'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEt = null;
    target.mRlRoot = null;
  }
}
