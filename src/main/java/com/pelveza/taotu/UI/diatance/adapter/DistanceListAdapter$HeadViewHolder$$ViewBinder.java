/*
 * Assigns the header row's category container, a required LinearLayout looked up by id, to the
 * HeadViewHolder's field; unbind clears it.
 */
package com.pelveza.taotu.UI.diatance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

/**
 * The adapter adds category cards to this container, so it has to exist and has to be a
 * LinearLayout.
 */
public class DistanceListAdapter$HeadViewHolder$$ViewBinder<T extends com.pelveza.taotu.UI.diatance.adapter.DistanceListAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_article, "field 'mLlArticle'");
    target.mLlArticle = finder.castView(view, R.id.ll_article, "field 'mLlArticle'");
  }

  @Override public void unbind(T target) {
    target.mLlArticle = null;
  }
}
