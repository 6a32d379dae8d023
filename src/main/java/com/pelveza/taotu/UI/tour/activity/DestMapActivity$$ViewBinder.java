/*
 * Connects DestMapActivity's layout to the activity. bind looks up each id in source and stores
 * six views in the activity's fields. It also sends clicks from five views, two of which are also
 * stored, to the single onClick method. unbind sets the six fields back to null, so the activity
 * must not use them after that.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DestMapActivity$$ViewBinder<T extends DestMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if tv_left is missing from the layout;
    // one lookup fills mTvLeft and also receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    // Every listener here forwards to the same target.onClick, which tells the views apart by id;
    // the ButterKnife debouncing wrapper filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, R.id.fragment_container, "field 'mFragmentContainer'");
    view = finder.findRequiredView(source, R.id.mDrawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.mDrawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_about_sigh, "field 'mRvAboutSigh'");
    target.mRvAboutSigh = finder.castView(view, R.id.rv_about_sigh, "field 'mRvAboutSigh'");
    // rl_close, tv_ok and tv_next only get a listener, because the activity has no fields for
    // them.
    view = finder.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the six stored fields; the click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mFragmentContainer = null;
    target.mDrawerLayout = null;
    target.mTvTitle = null;
    target.mRvAboutSigh = null;
  }
}
