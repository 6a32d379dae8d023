/*
 * Connects each view field of a MyCollectAdapter.MyViewHolder to the view with the matching id
 * inside a row layout, and later clears those fields. ButterKnife.bind(this, itemView) in the
 * holder's constructor reaches bind here, with the row view as source. unbind is the reverse step:
 * it sets the same fields back to null so the holder no longer keeps the row's views. Both methods
 * must name the same fields, and every id listed must exist in the inflated layout.
 */
package com.pelveza.taotu.UI.own.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

/**
 * The type parameter lets this binder serve MyViewHolder or any subclass of it, since it only
 * writes fields declared in MyViewHolder.
 */
public class MyCollectAdapter$MyViewHolder$$ViewBinder<T extends MyCollectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, and each pair of lines finds a view and then
        // casts it into its field.
        View view;
        // findRequiredView throws if the id is not found under source, and the quoted field
        // description goes into that error. A layout lacking tv_user_level therefore fails at bind
        // time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
        // castView converts the found View to the field's declared type, here TextView. If the
        // layout uses another view class under this id, ButterKnife throws rather than assigning.
        target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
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
        // civ_user_icon is stored as a plain ImageView; MyCollectAdapter later draws the avatar
        // into it as a circular drawable.
        view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
        target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
        target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
        view = finder.findRequiredView(source, R.id.ll_tag, "field 'mLlTag'");
        target.mLlTag = finder.castView(view, R.id.ll_tag, "field 'mLlTag'");
        view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
        target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
        target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
        target.mIvComment = finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
        view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'mTvCollectNum'");
        target.mTvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'mTvCollectNum'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
        target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
        // The two RelativeLayout containers are bound last. The adapter toggles their visibility
        // to switch a row between its route form and its article form.
        view = finder.findRequiredView(source, R.id.rl_distance, "field 'mRlDistance'");
        target.mRlDistance = finder.castView(view, R.id.rl_distance, "field 'mRlDistance'");
        view = finder.findRequiredView(source, R.id.rl_article, "field 'mRlArticle'");
        target.mRlArticle = finder.castView(view, R.id.rl_article, "field 'mRlArticle'");
    }

    /**
     * unbind touches only the target's fields; it does not detach or change the views themselves.
     */
    @Override
    public void unbind(T target) {
        // All 24 fields assigned in bind are cleared here in the same order, so any field added to
        // bind needs a matching line here.
        target.mTvUserLevel = null;
        target.mIvBg = null;
        target.mTvTitle = null;
        target.mTvNum = null;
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
        target.mTvGender = null;
        target.mLlTag = null;
        target.mTvDest = null;
        target.mTvDate = null;
        target.mTvCommentNum = null;
        target.mIvComment = null;
        target.mTvCollectNum = null;
        target.mIvCollect = null;
        target.mRlDistance = null;
        target.mRlArticle = null;
    }
}
