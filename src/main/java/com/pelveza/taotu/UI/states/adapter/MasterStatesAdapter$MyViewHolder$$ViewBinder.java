/*
 * Looks up each view of a states list item by its resource id and stores it into the matching
 * field of a MasterStatesAdapter view holder, then clears those fields again on unbind. bind walks
 * eighteen id/field pairs in a fixed pattern: find the required view in the source, then cast it
 * to the field's declared type. unbind sets the same eighteen fields back to null, so the holder
 * no longer keeps references to the item's views.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

/**
 * The type parameter lets the same binder fill any subclass of MyViewHolder, because it only
 * touches fields that MyViewHolder declares.
 */
public class MasterStatesAdapter$MyViewHolder$$ViewBinder<T extends MasterStatesAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each pair of calls overwrites it before the cast
        // reads it.
        View view;
        // findRequiredView fails rather than returning null when the layout lacks the id, and the
        // quoted text names the field in that failure message, so a renamed or deleted layout id
        // shows up at bind time.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
        // castView converts the found View to the target field's type, here ImageView, and uses
        // the same id and description if that conversion fails.
        target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_vp, "field 'mTvVp'");
        target.mTvVp = finder.castView(view, R.id.tv_vp, "field 'mTvVp'");
        view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
        target.mLlPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
        target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
        view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mTvPublishTime'");
        target.mTvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'mTvPublishTime'");
        view = finder.findRequiredView(source, R.id.iv_ellipsis, "field 'mIvEllipsis'");
        target.mIvEllipsis = finder.castView(view, R.id.iv_ellipsis, "field 'mIvEllipsis'");
        view = finder.findRequiredView(source, R.id.tv_look_num, "field 'mTvLookNum'");
        target.mTvLookNum = finder.castView(view, R.id.tv_look_num, "field 'mTvLookNum'");
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
        target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'mIvComment'");
        target.mIvComment = finder.castView(view, R.id.iv_comment, "field 'mIvComment'");
        view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
        target.mTvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
        view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
        target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
        // This container is also emptied and refilled with avatar images by the adapter on every
        // bind.
        view = finder.findRequiredView(source, R.id.ll_view_people, "field 'mLlViewPeople'");
        target.mLlViewPeople = finder.castView(view, R.id.ll_view_people, "field 'mLlViewPeople'");
        view = finder.findRequiredView(source, R.id.iv_mark, "field 'mIvMark'");
        target.mIvMark = finder.castView(view, R.id.iv_mark, "field 'mIvMark'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
        target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
        view = finder.findRequiredView(source, R.id.tv_tags, "field 'mTvTags'");
        target.mTvTags = finder.castView(view, R.id.tv_tags, "field 'mTvTags'");
    }

    /**
     * Fields are cleared in the same order they were bound; a holder used after unbind will see
     * null for each of them.
     */
    @Override
    public void unbind(T target) {
        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mTvVp = null;
        target.mLlPhotoContainer = null;
        target.mTvTip = null;
        target.mTvContent = null;
        target.mTvDest = null;
        target.mTvPublishTime = null;
        target.mIvEllipsis = null;
        target.mTvLookNum = null;
        target.mTvCommentNum = null;
        target.mIvComment = null;
        target.mTvPraiseNum = null;
        target.mIvPraise = null;
        target.mLlViewPeople = null;
        target.mIvMark = null;
        target.mIvVip = null;
        target.mTvTags = null;
    }
}
