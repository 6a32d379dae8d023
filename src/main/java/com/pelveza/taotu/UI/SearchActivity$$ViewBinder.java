/*
 * Binds SearchActivity's views into its fields. These are the cancel text (stored as mTvMakeSure),
 * the search box, the clear-input icon, the two flow layouts and the clear-history text. Three of
 * them are clickable: cancel, clear-input and clear-history. Each gets its own debounced listener,
 * but all three forward to the single target.onClick(View). That method tells them apart by the
 * clicked view's id. unbind nulls every bound field.
 */
package com.pelveza.taotu.UI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;
import com.pelveza.taotu.widget.FlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id tv_cancel is stored in the field mTvMakeSure; the id and the field name
    // differ, so look the view up by id when changing the layout.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvMakeSure' and method 'onClick'");
    target.mTvMakeSure = finder.castView(view, R.id.tv_cancel, "field 'mTvMakeSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view; passing it lets onClick switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = finder.castView(view, R.id.iv_cancel, "field 'mIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two flow layouts are bound without listeners; SearchActivity adds child views to them at
    // runtime.
    view = finder.findRequiredView(source, R.id.fl_history_search, "field 'mFlHistorySearch'");
    target.mFlHistorySearch = finder.castView(view, R.id.fl_history_search, "field 'mFlHistorySearch'");
    view = finder.findRequiredView(source, R.id.fl_hot_path, "field 'mFlHotPath'");
    target.mFlHotPath = finder.castView(view, R.id.fl_hot_path, "field 'mFlHotPath'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory' and method 'onClick'");
    target.mTvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'mTvClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvMakeSure = null;
    target.mEtSearch = null;
    target.mIvCancel = null;
    target.mFlHistorySearch = null;
    target.mFlHotPath = null;
    target.mTvClearHistory = null;
  }
}
