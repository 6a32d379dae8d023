/*
 * Binds OwnWalletActivity's title, menu, balance and withdraw text views through ButterKnife, and
 * sends clicks on the menu and withdraw views to the activity's onClick.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class OwnWalletActivity$$ViewBinder<T extends com.pelveza.taotu.UI.own.OwnWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // Clicks are debounced. After one click, further clicks on any debounced view are ignored
    // until the main thread runs the re-enable post, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'mTvGet' and method 'onClick'");
    target.mTvGet = finder.castView(view, R.id.tv_get, "field 'mTvGet'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the four view fields; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvMoney = null;
    target.mTvGet = null;
  }
}
