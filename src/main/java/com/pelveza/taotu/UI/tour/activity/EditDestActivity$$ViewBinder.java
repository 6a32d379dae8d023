/*
 * Binds the edit-destination screen's views into the target: the two recycler views are looked up
 * by id, cast and stored in its fields, and the cancel icon gets a debounced listener that calls
 * the target's no-argument onClick. unbind clears only those two fields; the icon has no field,
 * and its listener stays on the view.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class EditDestActivity$$ViewBinder<T extends com.pelveza.taotu.UI.tour.activity.EditDestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_select, "field 'mRvSelect'");
    target.mRvSelect = finder.castView(view, R.id.rv_select, "field 'mRvSelect'");
    view = finder.findRequiredView(source, R.id.rv_delete, "field 'mRvDelete'");
    target.mRvDelete = finder.castView(view, R.id.rv_delete, "field 'mRvDelete'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mRvSelect = null;
    target.mRvDelete = null;
  }
}
