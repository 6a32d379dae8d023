/*
 * Wires the views of one comment row into a StatesCommentAdapter.MyViewHolder. bind looks up each
 * view by its id in the row's source and casts it into the matching holder field, and unbind
 * clears the same six fields. The holder's constructor triggers this through ButterKnife.bind, so
 * the fields are filled before the adapter reads them.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class StatesCommentAdapter$MyViewHolder$$ViewBinder<T extends StatesCommentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a row layout lacking one of these ids fails
   * here rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_report_date, "field 'mTvReportDate'");
    target.mTvReportDate = finder.castView(view, R.id.tv_report_date, "field 'mTvReportDate'");
    view = finder.findRequiredView(source, R.id.tv_chat_content, "field 'mTvChatContent'");
    target.mTvChatContent = finder.castView(view, R.id.tv_chat_content, "field 'mTvChatContent'");
    view = finder.findRequiredView(source, R.id.rv_son, "field 'mRvSon'");
    target.mRvSon = finder.castView(view, R.id.rv_son, "field 'mRvSon'");
    // mViewLine is declared as a plain View, so it is assigned without the cast step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  /**
   * Drops the references to the row's views; the holder object itself stays usable for rebinding.
   */
  @Override public void unbind(T target) {
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mTvReportDate = null;
    target.mTvChatContent = null;
    target.mRvSon = null;
    target.mViewLine = null;
  }
}
