/*
 * Binds the eight views of a MasterListAdapter holder. bind fetches each required id from the
 * source through the finder, casts it to the field's declared type and stores it on the target.
 * unbind sets the same eight fields back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class MasterListAdapter$MyViewHolder$$ViewBinder<T extends MasterListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_vp, "field 'mTvVp'");
    target.mTvVp = finder.castView(view, R.id.tv_vp, "field 'mTvVp'");
    // mLl is looked up by the short id ll and cast to the holder's LinearLayout field. As with
    // every field here, a missing view makes findRequiredView fail, naming this field in its
    // error.
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'mTvFollowNum'");
    target.mTvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'mTvFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_follow_status, "field 'mTvFollowStatus'");
    target.mTvFollowStatus = finder.castView(view, R.id.tv_follow_status, "field 'mTvFollowStatus'");
    view = finder.findRequiredView(source, R.id.tv_help_num, "field 'mTvHelpNum'");
    target.mTvHelpNum = finder.castView(view, R.id.tv_help_num, "field 'mTvHelpNum'");
  }

  /**
   * Clearing the fields lets the target let go of its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvVp = null;
    target.mLl = null;
    target.mTvContent = null;
    target.mTvFollowNum = null;
    target.mTvFollowStatus = null;
    target.mTvHelpNum = null;
  }
}
