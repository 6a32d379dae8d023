/*
 * Binds the address text and delete area of a SelectDestAdapter row holder. It finds and casts
 * each required id on bind and sets both fields back to null on unbind.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class SelectDestAdapter$MyViewHolder$$ViewBinder<T extends SelectDestAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The delete area is stored as a RelativeLayout; the adapter attaches its delete click
    // listener to it.
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'mRlDelete'");
    target.mRlDelete = finder.castView(view, R.id.rl_delete, "field 'mRlDelete'");
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
    target.mRlDelete = null;
  }
}
