/*
 * Binds PublishStatesSuccessActivity's title, menu, success text, level text views and level
 * progress bar by id, and attaches debounced click listeners to the menu and details views that
 * both call target.onClick. findRequiredView throws if any id is missing, so bind either sets
 * every field or fails. unbind nulls the seven bound fields.
 */
package com.pelveza.taotu.UI.states.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class PublishStatesSuccessActivity$$ViewBinder<T extends PublishStatesSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_menu is both a bound field and a click target, so one lookup serves both the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, then forwards the view to onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_success, "field 'mTvSuccess'");
    target.mTvSuccess = finder.castView(view, R.id.tv_success, "field 'mTvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_tour_level, "field 'mTvTourLevel'");
    target.mTvTourLevel = finder.castView(view, R.id.tv_tour_level, "field 'mTvTourLevel'");
    view = finder.findRequiredView(source, R.id.pb_tour_level, "field 'mPbTourLevel'");
    target.mPbTourLevel = finder.castView(view, R.id.pb_tour_level, "field 'mPbTourLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_num, "field 'mTvLevelNum'");
    target.mTvLevelNum = finder.castView(view, R.id.tv_level_num, "field 'mTvLevelNum'");
    view = finder.findRequiredView(source, R.id.tv_tour_level_value, "field 'mTvTourLevelValue'");
    target.mTvTourLevelValue = finder.castView(view, R.id.tv_tour_level_value, "field 'mTvTourLevelValue'");
    // tv_details is looked up only to attach the click listener and is not stored in a field, so
    // unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.tv_details, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvSuccess = null;
    target.mTvTourLevel = null;
    target.mPbTourLevel = null;
    target.mTvLevelNum = null;
    target.mTvTourLevelValue = null;
  }
}
