/*
 * Binds the ten child views of one tour list row into the fields of a
 * TaotuTourAdapter.MyViewHolder and releases them again, following ButterKnife's ViewBinder
 * contract. bind finds each id inside the source through the Finder, casts the view to the field's
 * declared type and stores it, and unbind sets every field back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class TaotuTourAdapter$MyViewHolder$$ViewBinder<T extends TaotuTourAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored in its field right after it
    // is found.
    View view;
    // findRequiredView treats a missing id as an error, and the quoted field name is there to
    // identify the field in that error; castView does the same when the found view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mTvPublishTime'");
    target.mTvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'mTvPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'mTvPeopleNum'");
    target.mTvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'mTvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
  }

  /**
   * Clears exactly the fields that bind assigns, so the holder keeps no view references
   * afterwards; a field added to bind also needs a line here.
   */
  @Override
  public void unbind(T target) {
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mTvStatus = null;
    target.mTvPublishTime = null;
    target.mTvContent = null;
    target.mTvDest = null;
    target.mTvPeopleNum = null;
    target.mTvCommentNum = null;
    target.mTvTip = null;
    target.mLlPhotoContainer = null;
  }
}
