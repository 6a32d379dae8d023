/*
 * Binds the holder's address text and reset button views from the item layout by id, failing with
 * the field's name if either is absent, and nulls both references on unbind.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class DeleteDestAdapter$MyViewHolder$$ViewBinder<T extends DeleteDestAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'");
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
    target.mTvReset = null;
  }
}
