/*
 * Binds the fifteen views of a question-reply row holder and releases them. bind finds each id in
 * the source, casts it to the field's type with an explicit type argument and stores it on the
 * holder, and unbind nulls the same fifteen fields in the same order.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class QuestionReplyAdapter$MyViewHolder$$ViewBinder<T extends QuestionReplyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes bind fail rather than
   * leave a field null; the quoted field description names the missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.<ImageView>castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.<TextView>castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.<TextView>castView(view, R.id.tv_content, "field 'mTvContent'");
    // The nested RecyclerView for sub-replies is cast like any other view; QuestionReplyAdapter
    // attaches its adapter at bind time.
    view = finder.findRequiredView(source, R.id.rv_sub, "field 'mRvSub'");
    target.mRvSub = finder.<RecyclerView>castView(view, R.id.rv_sub, "field 'mRvSub'");
    // The divider is stored as a plain View with no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_reward_money_num, "field 'mTvRewardMoneyNum'");
    target.mTvRewardMoneyNum = finder.<TextView>castView(view, R.id.tv_reward_money_num, "field 'mTvRewardMoneyNum'");
    view = finder.findRequiredView(source, R.id.tv_reward_num, "field 'mTvRewardNum'");
    target.mTvRewardNum = finder.<TextView>castView(view, R.id.tv_reward_num, "field 'mTvRewardNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.<TextView>castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.<TextView>castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.<ImageView>castView(view, R.id.iv_praise, "field 'mIvPraise'");
    // mLlContent is the container that QuestionReplyAdapter fills with text and image views at
    // bind time.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.<LinearLayout>castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_reply_details, "field 'mTvReplyDetails'");
    target.mTvReplyDetails = finder.<TextView>castView(view, R.id.tv_reply_details, "field 'mTvReplyDetails'");
    // The layout id ll2 and the field mLl differ in name, so this line is the only place where the
    // two are matched.
    view = finder.findRequiredView(source, R.id.ll2, "field 'mLl'");
    target.mLl = finder.<LinearLayout>castView(view, R.id.ll2, "field 'mLl'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mRvSub = null;
    target.mViewLine = null;
    target.mTvRewardMoneyNum = null;
    target.mTvRewardNum = null;
    target.mTvCommentNum = null;
    target.mTvPraiseNum = null;
    target.mIvPraise = null;
    target.mLlContent = null;
    target.mTvDate = null;
    target.mTvReplyDetails = null;
    target.mLl = null;
  }
}
