/*
 * Connects an ExtDistanceAdapter.MyViewHolder to its four text views. bind finds tv_dest, tv_date,
 * tv_comment_num and tv_collect_num by id in the source and casts them into the holder's fields.
 * unbind sets those fields back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class ExtDistanceAdapter$MyViewHolder$$ViewBinder<T extends ExtDistanceAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'mTvCollectNum'");
    target.mTvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'mTvCollectNum'");
  }

  @Override public void unbind(T target) {
    target.mTvDest = null;
    target.mTvDate = null;
    target.mTvCommentNum = null;
    target.mTvCollectNum = null;
  }
}
