/*
 * Fills the four view fields of a RelateDistanceAdapter row holder from its inflated item view,
 * and clears them again. ButterKnife.bind in the holder's constructor leads to bind, and unbind
 * reverses it.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class RelateDistanceAdapter$MyViewHolder$$ViewBinder<T extends RelateDistanceAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error quoting the field name if the id is absent from the row
    // layout. castView checks the found view against the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
  }

  @Override public void unbind(T target) {
    target.mTvDest = null;
    target.mTvContent = null;
    target.mTvStatus = null;
    target.mIvAdd = null;
  }
}
