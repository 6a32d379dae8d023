/*
 * Connects AskVpFriendActivity's title and background image fields to layout views, and sends
 * clicks on three layouts (two share buttons and a rules entry) to one handler, onViewClicked,
 * which tells them apart by view id. The three clickable views get listeners but no fields, so
 * unbind clears only the two field references. Every lookup is required and throws during bind if
 * its id is missing.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class AskVpFriendActivity$$ViewBinder<T extends AskVpFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    // p0 is the tapped view and is passed on, so the handler can switch on its id.
    view = finder.findRequiredView(source, R.id.ll_weixin_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_quan_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvBg = null;
  }
}
