/*
 * Binds SinaCertifyActivity's views to its fields and links the menu text's click to the
 * activity's onViewClicked. bind finds each id in the given source, casts the view to the field's
 * type and assigns it. unbind clears the same eight fields, so the activity stops holding the
 * views. The layout must already be set when bind runs, because every lookup is required.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class SinaCertifyActivity$$ViewBinder<T extends com.pelveza.taotu.UI.own.SinaCertifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field description, when an id is absent from the source. A
   * layout missing any of these views therefore stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_menu is the only view used both as a field and as a click target, so its description
    // names both uses.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onViewClicked'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the accepted one. This adds to the activity's own isUpload guard against sending the
    // certification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mTvFollowNum'");
    target.mTvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mTvFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_fan_num, "field 'mTvFanNum'");
    target.mTvFanNum = finder.castView(view, R.id.tv_fan_num, "field 'mTvFanNum'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex'");
    target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'");
  }

  /**
   * Only fields are reset here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvFollowNum = null;
    target.mTvFanNum = null;
    target.mIvSex = null;
    target.mRlSex = null;
  }
}
