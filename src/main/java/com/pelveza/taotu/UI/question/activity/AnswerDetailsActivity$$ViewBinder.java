/*
 * Looks up each view of AnswerDetailsActivity's layout by resource id and stores it in the
 * matching field of the target, then attaches debouncing click listeners that forward to
 * target.onClick. bind must run before the activity touches any of these fields, and unbind clears
 * them again. Each lookup goes through the ButterKnife Finder, which fails when a required id is
 * missing and uses the quoted description to name the field or method in that error.
 */
package com.pelveza.taotu.UI.question.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class AnswerDetailsActivity$$ViewBinder<T extends AnswerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so after each findRequiredView it holds the view just
    // found, and a setOnClickListener right after applies to that view rather than an earlier one.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description names both a field and a method because this view is stored and also wired
    // to onClick, and the listener below is attached to this same view object.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onClick'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, so a quick
    // double tap results in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_browse_num, "field 'mTvBrowseNum'");
    target.mTvBrowseNum = finder.castView(view, R.id.tv_browse_num, "field 'mTvBrowseNum'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rv_best_answer, "field 'mRvBestAnswer'");
    target.mRvBestAnswer = finder.castView(view, R.id.rv_best_answer, "field 'mRvBestAnswer'");
    view = finder.findRequiredView(source, R.id.rl_best_answer, "field 'mRlBestAnswer'");
    target.mRlBestAnswer = finder.castView(view, R.id.rl_best_answer, "field 'mRlBestAnswer'");
    view = finder.findRequiredView(source, R.id.tv_remaining_days, "field 'mTvRemainingDays'");
    target.mTvRemainingDays = finder.castView(view, R.id.tv_remaining_days, "field 'mTvRemainingDays'");
    view = finder.findRequiredView(source, R.id.tv_reward_num, "field 'mTvRewardNum'");
    target.mTvRewardNum = finder.castView(view, R.id.tv_reward_num, "field 'mTvRewardNum'");
    // rl_title is both a field and a click target, and its taps reach the same onClick as the
    // other views, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_out_time, "field 'mIvOutTime'");
    target.mIvOutTime = finder.castView(view, R.id.iv_out_time, "field 'mIvOutTime'");
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp'");
    target.mTvTemp = finder.castView(view, R.id.tv_temp, "field 'mTvTemp'");
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onClick'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container's id is ns but its field is mScrollView, and the description uses the
    // field name so that any error points at the field.
    view = finder.findRequiredView(source, R.id.ns, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.ns, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'mRvPhoto'");
    target.mRvPhoto = finder.castView(view, R.id.rv_photo, "field 'mRvPhoto'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer' and method 'onClick'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // view_input is kept as a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.view_input, "field 'mViewInput'");
    target.mViewInput = view;
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    // rl_publish_answer has no field and is looked up only to forward its taps to onClick, but a
    // missing id still fails the bind.
    view = finder.findRequiredView(source, R.id.rl_publish_answer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvUserIcon = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvBrowseNum = null;
    target.mTvUserName = null;
    target.mTvContent = null;
    target.mRvBestAnswer = null;
    target.mRlBestAnswer = null;
    target.mTvRemainingDays = null;
    target.mTvRewardNum = null;
    target.mRlTitle = null;
    target.mIvOutTime = null;
    target.mTvTemp = null;
    target.mEtInputComment = null;
    target.mTvPublishComment = null;
    target.mScrollView = null;
    target.mRvPhoto = null;
    target.mLlDefault = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mTvAnswer = null;
    target.mLlBottom = null;
    target.mViewInput = null;
    target.mIvVip = null;
  }
}
