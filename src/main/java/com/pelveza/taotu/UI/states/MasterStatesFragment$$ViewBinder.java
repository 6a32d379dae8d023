/*
 * Binds MasterStatesFragment's single RecyclerView field from the source view, with
 * findRequiredView rejecting a missing id, and unbind sets that field back to null.
 */
package com.pelveza.taotu.UI.states;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class MasterStatesFragment$$ViewBinder<T extends MasterStatesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_master_states, "field 'mRvMasterStates'");
    target.mRvMasterStates = finder.castView(view, R.id.rv_master_states, "field 'mRvMasterStates'");
  }

  @Override public void unbind(T target) {
    target.mRvMasterStates = null;
  }
}
