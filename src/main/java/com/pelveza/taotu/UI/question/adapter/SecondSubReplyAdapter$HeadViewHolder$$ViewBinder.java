/*
 * Wires the views of the header row, the reply whose answers are listed below it, into a
 * HeadViewHolder. bind finds each id in the source view, casts it to the field's declared type and
 * stores it, and unbind sets the same eleven fields back to null. The HeadViewHolder constructor
 * reaches this binder through ButterKnife.bind, so all fields exist before the adapter fills the
 * header.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class SecondSubReplyAdapter$HeadViewHolder$$ViewBinder<T extends SecondSubReplyAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: an id missing from the header layout, or a view whose class does not
   * fit the field, throws with the field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_reward_money_num, "field 'mTvRewardMoneyNum'");
    target.mTvRewardMoneyNum = finder.castView(view, R.id.tv_reward_money_num, "field 'mTvRewardMoneyNum'");
    view = finder.findRequiredView(source, R.id.tv_reward_num, "field 'mTvRewardNum'");
    target.mTvRewardNum = finder.castView(view, R.id.tv_reward_num, "field 'mTvRewardNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // mLlContent is the container that the adapter clears and refills with the text and image
    // views parsed from the reply content.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
  }

  /**
   * Keep this list in step with bind; a field set there but not cleared here keeps its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvRewardMoneyNum = null;
    target.mTvRewardNum = null;
    target.mTvCommentNum = null;
    target.mTvPraiseNum = null;
    target.mIvPraise = null;
    target.mTvTime = null;
    target.mRlHead = null;
    target.mTvContent = null;
    target.mLlContent = null;
  }
}
