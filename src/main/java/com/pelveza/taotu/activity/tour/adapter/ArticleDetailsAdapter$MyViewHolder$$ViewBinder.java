/*
 * Finds each of the sixteen views of an article item by id and assigns it to the matching
 * ArticleDetailsAdapter.MyViewHolder field. unbind later sets those same fields back to null.
 * findRequiredView throws when no view with the id exists. castView converts the view to the
 * field's declared type. The quoted field name is only used in the error message.
 */
package com.pelveza.taotu.activity.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

/**
 * The type bound lets the same binder serve the holder class and any subclass of it.
 */
public class ArticleDetailsAdapter$MyViewHolder$$ViewBinder<T extends ArticleDetailsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Views are looked up in the order the fields are declared, and each result is assigned
    // straight away. A missing id therefore stops binding before any later field is filled.
    View view0 = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view0, R.id.iv_bg, "field 'mIvBg'");
    View view1 = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view1, R.id.tv_title, "field 'mTvTitle'");
    View view2 = finder.findRequiredView(source, R.id.tv_share_num, "field 'mTvShareNum'");
    target.mTvShareNum = finder.castView(view2, R.id.tv_share_num, "field 'mTvShareNum'");
    View view3 = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view3, R.id.iv_share, "field 'mIvShare'");
    View view4 = finder.findRequiredView(source, R.id.tv_art_collect_num, "field 'mTvArtCollectNum'");
    target.mTvArtCollectNum = finder.castView(view4, R.id.tv_art_collect_num, "field 'mTvArtCollectNum'");
    View view5 = finder.findRequiredView(source, R.id.iv_art_collect, "field 'mIvArtCollect'");
    target.mIvArtCollect = finder.castView(view5, R.id.iv_art_collect, "field 'mIvArtCollect'");
    View view6 = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.castView(view6, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    View view7 = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view7, R.id.iv_praise, "field 'mIvPraise'");
    View view8 = finder.findRequiredView(source, R.id.tv_art_comment_num, "field 'mTvArtCommentNum'");
    target.mTvArtCommentNum = finder.castView(view8, R.id.tv_art_comment_num, "field 'mTvArtCommentNum'");
    View view9 = finder.findRequiredView(source, R.id.iv_art_comment, "field 'mIvArtComment'");
    target.mIvArtComment = finder.castView(view9, R.id.iv_art_comment, "field 'mIvArtComment'");
    // Declared as an ImageView, so castView only requires the found view to be an ImageView.
    View view10 = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view10, R.id.civ_user_icon, "field 'mCivUserIcon'");
    View view11 = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view11, R.id.tv_user_name, "field 'mTvUserName'");
    View view12 = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view12, R.id.tv_user_level, "field 'mTvUserLevel'");
    View view13 = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view13, R.id.tv_gender, "field 'mTvGender'");
    // The tag container is bound like any other view; its child tag views are added separately by
    // the adapter at bind time.
    View view14 = finder.findRequiredView(source, R.id.ll_tag, "field 'mLlTag'");
    target.mLlTag = finder.castView(view14, R.id.ll_tag, "field 'mLlTag'");
    View view15 = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view15, R.id.tv_num, "field 'mTvNum'");
  }

  /**
   * Releases the holder's references to its item views.
   */
  @Override
  public void unbind(T target) {
    // Clears exactly the sixteen fields that bind filled, in the same order.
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
