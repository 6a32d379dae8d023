/*
 * Finds the four views of an AABillAdapter row by id in the row view and casts them into the
 * holder's time, type icon, type label and amount fields; unbind sets them back to null. No
 * listeners are attached here, because the adapter sets the row click in onBindViewHolder.
 */
package com.pelveza.taotu.UI.aa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class AABillAdapter$MyViewHolder$$ViewBinder<T extends com.pelveza.taotu.UI.aa.adapter.AABillAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when item_recycler_aa_bill lacks the id.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'mIvType'");
    target.mIvType = finder.castView(view, R.id.iv_type, "field 'mIvType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mIvType = null;
    target.mTvType = null;
    target.mTvAmount = null;
  }
}
