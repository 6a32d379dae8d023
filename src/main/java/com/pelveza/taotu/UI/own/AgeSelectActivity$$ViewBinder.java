/*
 * Connects AgeSelectActivity's title, age-input and menu fields to layout views by id, and sends
 * menu taps to the activity's onClick, which checks and returns the age. unbind clears the three
 * fields. A missing id makes bind throw.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class AgeSelectActivity$$ViewBinder<T extends AgeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'mEtAge'");
    target.mEtAge = finder.castView(view, R.id.et_age, "field 'mEtAge'");
    // Only the menu view gets a click listener, and debouncing stops a double tap from submitting
    // twice.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mEtAge = null;
    target.mTvMenu = null;
  }
}
