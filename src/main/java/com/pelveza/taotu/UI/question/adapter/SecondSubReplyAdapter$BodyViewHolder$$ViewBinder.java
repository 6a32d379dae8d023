/*
 * Wires the views of a sub-reply body row into a BodyViewHolder: bind finds each required view by
 * id in the source and casts it into the matching holder field, and unbind clears those same six
 * fields. ButterKnife.bind(this, itemView) in the BodyViewHolder constructor reaches this binder,
 * so the fields are set before onBindViewHolder uses them.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class SecondSubReplyAdapter$BodyViewHolder$$ViewBinder<T extends SecondSubReplyAdapter.BodyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If the row layout lacks any of these ids, findRequiredView throws with the field name from the
   * description string, so the layout must contain all six.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.rv_sub, "field 'mRvSub'");
    target.mRvSub = finder.castView(view, R.id.rv_sub, "field 'mRvSub'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mRlHead = null;
    target.mTvContent = null;
    target.mRvSub = null;
  }
}
