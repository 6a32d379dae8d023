/*
 * Connects an EvaluateAdapter.MyViewHolder to its row views. bind finds six views by id in the
 * source and casts them into the holder's fields: the user icon, the user name, the date, the star
 * container, the tag container and the content text. unbind clears all six fields to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class EvaluateAdapter$MyViewHolder$$ViewBinder<T extends EvaluateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_impression, "field 'mLlImpression'");
    target.mLlImpression = finder.castView(view, R.id.ll_impression, "field 'mLlImpression'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mTvDate = null;
    target.mLlEvaluate = null;
    target.mLlImpression = null;
    target.mTvContent = null;
  }
}
