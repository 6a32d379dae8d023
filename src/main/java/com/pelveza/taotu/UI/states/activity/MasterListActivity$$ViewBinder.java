/*
 * Binds MasterListActivity's title text view, master list RecyclerView and pull-to-refresh frame
 * from the source by id, and unbind sets the same three fields back to null. findRequiredView
 * throws if an id is missing, so all three fields are non-null after bind returns; the quoted
 * field names appear only in that error message.
 */
package com.pelveza.taotu.UI.states.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MasterListActivity$$ViewBinder<T extends MasterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_master_list, "field 'mRvMasterList'");
    target.mRvMasterList = finder.castView(view, R.id.rv_master_list, "field 'mRvMasterList'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRvMasterList = null;
    target.mRefreshLayout = null;
  }
}
