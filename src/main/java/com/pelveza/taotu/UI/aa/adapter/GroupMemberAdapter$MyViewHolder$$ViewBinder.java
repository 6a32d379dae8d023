/*
 * Fills the avatar, name and selection-icon fields of GroupMemberAdapter's row holder by id from
 * the row view, casting each to its field type; unbind nulls the three fields again. Each lookup
 * is required, so the member row layout must hold all three ids or binding fails.
 */
package com.pelveza.taotu.UI.aa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class GroupMemberAdapter$MyViewHolder$$ViewBinder<T extends GroupMemberAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.iv_select_status, "field 'mIvSelectStatus'");
    target.mIvSelectStatus = finder.castView(view, R.id.iv_select_status, "field 'mIvSelectStatus'");
  }

  @Override
  public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mIvSelectStatus = null;
  }
}
