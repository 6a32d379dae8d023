/*
 * Binds the two views of a RespTagAdapter row holder. bind looks up each id in the row view, casts
 * it and stores it in the holder's field, and unbind sets both fields back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class RespTagAdapter$MyViewHolder$$ViewBinder<T extends RespTagAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_resp, "field 'mIvResp'");
    target.mIvResp = finder.castView(view, R.id.iv_resp, "field 'mIvResp'");
    view = finder.findRequiredView(source, R.id.tv_resp, "field 'mTvResp'");
    target.mTvResp = finder.castView(view, R.id.tv_resp, "field 'mTvResp'");
  }

  @Override public void unbind(T target) {
    target.mIvResp = null;
    target.mTvResp = null;
  }
}
