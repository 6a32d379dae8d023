/*
 * Connects the red-package detail screen's views to its fields and clicks. bind finds each
 * required view by id, stores it in the matching field, and attaches debouncing listeners that
 * forward to onViewClicked for the avatar, reply, see-wallet and back views. unbind nulls every
 * field that bind set and leaves the listeners in place.
 */
package com.pelveza.taotu.im.redPackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class RedPackageDetailsActivity$$ViewBinder<T extends RedPackageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The avatar is both a field and a click target, so one lookup serves both, and its
    // description names both.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_reward_money_num, "field 'mTvRewardMoneyNum'");
    target.mTvRewardMoneyNum = finder.castView(view, R.id.tv_reward_money_num, "field 'mTvRewardMoneyNum'");
    // Reply is likewise both a field and a click target.
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'mTvReply' and method 'onViewClicked'");
    target.mTvReply = finder.castView(view, R.id.tv_reply, "field 'mTvReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The see-wallet text is clickable here; the activity may disable it later, and a disabled
    // view no longer delivers these clicks.
    view = finder.findRequiredView(source, R.id.tv_see_wallet, "field 'mTvSeeWallet' and method 'onViewClicked'");
    target.mTvSeeWallet = finder.castView(view, R.id.tv_see_wallet, "field 'mTvSeeWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // Stored without a cast because the field is a plain View.
    target.mViewLine = view;
    // The back button gets only a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvRemark = null;
    target.mTvRewardMoneyNum = null;
    target.mTvReply = null;
    target.mTvSeeWallet = null;
    target.mViewLine = null;
  }
}
