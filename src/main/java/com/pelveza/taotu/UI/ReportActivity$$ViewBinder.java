/*
 * Binds ReportActivity's title, menu and content views from the source into the target's fields,
 * failing if any is absent. It also gives the menu view a debounced click listener that calls
 * onViewClicked. unbind nulls the same three fields so the activity stops holding the views.
 */
package com.pelveza.taotu.UI;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The menu view is both stored and made clickable, so this one lookup serves the field and the
    // handler.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onViewClicked'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // The debouncing listener drops rapid repeat taps, so a double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtContent = null;
  }
}
