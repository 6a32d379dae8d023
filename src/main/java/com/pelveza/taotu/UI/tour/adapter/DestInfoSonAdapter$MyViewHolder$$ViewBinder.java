/*
 * Connects a DestInfoSonAdapter.MyViewHolder to its row views. bind finds the tv_content and
 * spacer views by id in the source and casts them into the holder's mTvContent and mSpace fields.
 * unbind sets both fields back to null so the holder no longer holds those views.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class DestInfoSonAdapter$MyViewHolder$$ViewBinder<T extends DestInfoSonAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.spacer, "field 'mSpace'");
    target.mSpace = finder.castView(view, R.id.spacer, "field 'mSpace'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
    target.mSpace = null;
  }
}
