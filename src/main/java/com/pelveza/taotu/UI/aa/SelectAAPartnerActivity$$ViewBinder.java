/*
 * Finds the five views that SelectAAPartnerActivity needs in the source by id, casts each one into
 * its field, and sends clicks on the menu and select-all views to the activity's single onClick,
 * which tells them apart by view id. unbind sets the same five fields back to null. bind must run
 * before any of these fields is read.
 */
package com.pelveza.taotu.UI.aa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class SelectAAPartnerActivity$$ViewBinder<T extends com.pelveza.taotu.UI.aa.SelectAAPartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description in its message, when the id is not in
    // the source, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // The debouncing listener drops repeat clicks that arrive before the first one is handled, so
    // a double tap on confirm does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClick'");
    target.mTvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_member, "field 'mRvMember'");
    target.mRvMember = finder.castView(view, R.id.rv_member, "field 'mRvMember'");
    view = finder.findRequiredView(source, R.id.tv_selected_member, "field 'mTvSelectedMember'");
    target.mTvSelectedMember = finder.castView(view, R.id.tv_selected_member, "field 'mTvSelectedMember'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvSelectAll = null;
    target.mRvMember = null;
    target.mTvSelectedMember = null;
  }
}
