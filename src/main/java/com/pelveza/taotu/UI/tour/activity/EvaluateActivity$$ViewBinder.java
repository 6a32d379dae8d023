/*
 * Looks up the evaluation screen's three views by resource id and assigns them to the activity's
 * package-visible fields. `bind` fails with the quoted field description if the layout lacks an id
 * or the view has the wrong type.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;


public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_evaluate, "field 'mRvEvaluate'");
    target.mRvEvaluate = finder.castView(view, R.id.rv_evaluate, "field 'mRvEvaluate'");
    view = finder.findRequiredView(source, R.id.rl_default, "field 'mRlDefault'");
    target.mRlDefault = finder.castView(view, R.id.rl_default, "field 'mRlDefault'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clears the same three fields that `bind` set, so the activity no longer holds references to
   * the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRvEvaluate = null;
    target.mRlDefault = null;
    target.mRefreshLayout = null;
  }
}
