/*
 * Finds each required child view of a published-tour row by resource id, casts it to the type of
 * the matching holder field and assigns it, and unbind clears those same fields to null in the
 * same order. A missing id fails inside findRequiredView, and the quoted field name describes the
 * field in that error.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class OnesToursAdapter$MyViewHolder$$ViewBinder<T extends OnesToursAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The avatar is held as an ImageView; the circular look comes from the drawable the adapter
    // sets, not from this cast.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mTvPublishTime'");
    target.mTvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'mTvPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_txt_content, "field 'mTvTxtContent'");
    target.mTvTxtContent = finder.castView(view, R.id.tv_txt_content, "field 'mTvTxtContent'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    // The photo grid is a nested RecyclerView that the adapter gives a layout manager and a
    // PhotoAdapter on every bind.
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'mRvPhoto'");
    target.mRvPhoto = finder.castView(view, R.id.rv_photo, "field 'mRvPhoto'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_private_letter, "field 'mIvPrivateLetter'");
    target.mIvPrivateLetter = finder.castView(view, R.id.iv_private_letter, "field 'mIvPrivateLetter'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mTvFollowNum'");
    target.mTvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mTvFollowNum'");
    // The VIP badge is bound like the other icons, and the adapter shows or hides it from the
    // author's auth flags.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, every view field is null and the holder has to be bound again before use.
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mTvStatus = null;
    target.mTvPublishTime = null;
    target.mTvTxtContent = null;
    target.mTvDest = null;
    target.mRvPhoto = null;
    target.mIvCollect = null;
    target.mTvCommentNum = null;
    target.mIvPrivateLetter = null;
    target.mTvFollowNum = null;
    target.mIvVip = null;
  }
}
