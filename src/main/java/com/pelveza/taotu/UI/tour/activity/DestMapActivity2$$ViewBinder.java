/*
 * Connects the views of a DestMapActivity2 layout to its fields and sends clicks on three of them
 * to the activity's onClick. bind looks up each view by id in source and casts it into the
 * matching field. For tv_left, tv_right and tv_next it also attaches a debouncing click listener.
 * unbind clears the same seven fields, so bind must run before any of those fields are used.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DestMapActivity2$$ViewBinder<T extends DestMapActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so a layout that lacks any of the seven ids makes
   * binding fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvDistance' and method 'onClick'");
    target.mTvDistance = finder.castView(view, R.id.tv_left, "field 'mTvDistance'");
    // Each DebouncingOnClickListener forwards to target.onClick, which picks its action from
    // view.getId(), so one listener shape serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvArticle' and method 'onClick'");
    target.mTvArticle = finder.castView(view, R.id.tv_right, "field 'mTvArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_nav, "field 'mRvNav'");
    target.mRvNav = finder.castView(view, R.id.rv_nav, "field 'mRvNav'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.rv_details, "field 'mRvDetails'");
    target.mRvDetails = finder.castView(view, R.id.rv_details, "field 'mRvDetails'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
  }

  /**
   * Only the field references are nulled here; the listeners that bind set stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvArticle = null;
    target.mRvNav = null;
    target.mEtSearch = null;
    target.mRvDetails = null;
    target.mTvNext = null;
    target.mTvTip = null;
  }
}
