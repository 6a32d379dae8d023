/*
 * Binds the five views of an answer-zone row holder and releases them: bind looks each id up in
 * the source, casts it to the holder field's type and assigns it, while unbind sets the same five
 * fields back to null.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class AnswerZoneAdapter$MyViewHolder$$ViewBinder<T extends AnswerZoneAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes the bind fail when the id is absent, and the quoted field name
    // identifies which one.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_browse_num, "field 'mTvBrowseNum'");
    target.mTvBrowseNum = finder.castView(view, R.id.tv_browse_num, "field 'mTvBrowseNum'");
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'mTvAnswerNum'");
    target.mTvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'mTvAnswerNum'");
    // The divider stays a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine = view;
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvBrowseNum = null;
    target.mTvAnswerNum = null;
    target.mViewLine = null;
  }
}
