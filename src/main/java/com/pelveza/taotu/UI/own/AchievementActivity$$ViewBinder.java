/*
 * Connects AchievementActivity's six view fields to views in its layout by id, and routes clicks
 * on the back icon to the activity's onClick. bind looks up each view in turn, casts it to the
 * field's type and assigns it. unbind clears the same six fields so the activity stops referencing
 * the view tree. Every lookup is required, so a layout missing any of these ids fails during bind,
 * not later.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class AchievementActivity$$ViewBinder<T extends AchievementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The description string only labels the error
    // message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views are bound only as fields and get no listener.
    view = finder.findRequiredView(source, R.id.iv_badge, "field 'mIvBadge'");
    target.mIvBadge = finder.castView(view, R.id.iv_badge, "field 'mIvBadge'");
    view = finder.findRequiredView(source, R.id.tv_tour_level, "field 'mTvTourLevel'");
    target.mTvTourLevel = finder.castView(view, R.id.tv_tour_level, "field 'mTvTourLevel'");
    view = finder.findRequiredView(source, R.id.pb_tour_level, "field 'mPbTourLevel'");
    target.mPbTourLevel = finder.castView(view, R.id.pb_tour_level, "field 'mPbTourLevel'");
    view = finder.findRequiredView(source, R.id.tv_tour_level_value, "field 'mTvTourLevelValue'");
    target.mTvTourLevelValue = finder.castView(view, R.id.tv_tour_level_value, "field 'mTvTourLevelValue'");
    view = finder.findRequiredView(source, R.id.tv_level_num, "field 'mTvLevelNum'");
    target.mTvLevelNum = finder.castView(view, R.id.tv_level_num, "field 'mTvLevelNum'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvBadge = null;
    target.mTvTourLevel = null;
    target.mPbTourLevel = null;
    target.mTvTourLevelValue = null;
    target.mTvLevelNum = null;
  }
}
