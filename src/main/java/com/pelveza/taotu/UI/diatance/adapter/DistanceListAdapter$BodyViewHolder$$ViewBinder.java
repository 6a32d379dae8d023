/*
 * Fills a body row holder's view fields from its inflated row: each id is looked up as a required
 * view, then cast to the type of the field it is assigned to. unbind clears the same sixteen
 * fields. The quoted field name passed with every lookup is used to name the field in the error
 * when that view is missing or has the wrong type.
 */
package com.pelveza.taotu.UI.diatance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class DistanceListAdapter$BodyViewHolder$$ViewBinder<T extends com.pelveza.taotu.UI.diatance.adapter.DistanceListAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per holder, from the holder's constructor via ButterKnife.bind. It must finish
   * before DistanceListAdapter reads any of these fields. findRequiredView fails on a missing id
   * rather than returning null, so a layout without one of these ids fails while the row is being
   * created, not later when the row is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. The castView call right after each lookup turns
    // it into the field's own type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'mTvShareNum'");
    target.mTvShareNum = finder.castView(view, R.id.tv_share_num, "field 'mTvShareNum'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.tv_art_collect_num, "field 'mTvArtCollectNum'");
    target.mTvArtCollectNum = finder.castView(view, R.id.tv_art_collect_num, "field 'mTvArtCollectNum'");
    view = finder.findRequiredView(source, R.id.iv_art_collect, "field 'mIvArtCollect'");
    target.mIvArtCollect = finder.castView(view, R.id.iv_art_collect, "field 'mIvArtCollect'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view = finder.findRequiredView(source, R.id.tv_art_comment_num, "field 'mTvArtCommentNum'");
    target.mTvArtCommentNum = finder.castView(view, R.id.tv_art_comment_num, "field 'mTvArtCommentNum'");
    view = finder.findRequiredView(source, R.id.iv_art_comment, "field 'mIvArtComment'");
    target.mIvArtComment = finder.castView(view, R.id.iv_art_comment, "field 'mIvArtComment'");
    // The user icon is stored as a plain ImageView field. The adapter makes it circular itself,
    // through a RoundedBitmapDrawable, after the bitmap loads.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    // The tag container must be a LinearLayout, because the adapter adds tag TextViews to it with
    // LinearLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'mLlTag'");
    target.mLlTag = finder.castView(view, R.id.ll_tag, "field 'mLlTag'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
  }

  /**
   * Sets every field filled in bind back to null, in the same order, so the holder no longer
   * refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mTvTitle = null;
    target.mTvShareNum = null;
    target.mIvShare = null;
    target.mTvArtCollectNum = null;
    target.mIvArtCollect = null;
    target.mTvPraiseNum = null;
    target.mIvPraise = null;
    target.mTvArtCommentNum = null;
    target.mIvArtComment = null;
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mTvGender = null;
    target.mLlTag = null;
    target.mTvNum = null;
  }
}
