/*
 * Wires EvaluateActivity's two annotated view fields to the views with matching ids in the source,
 * then nulls both fields on unbind so the activity no longer holds those views.
 */
package com.pelveza.taotu.activity.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rv_evaluate, "field 'mRvEvaluate'");
    target.mRvEvaluate = finder.<RecyclerView>castView(view, R.id.rv_evaluate, "field 'mRvEvaluate'");
    view = finder.findRequiredView(source, R.id.rl_default, "field 'mRlDefault'");
    target.mRlDefault = finder.<RelativeLayout>castView(view, R.id.rl_default, "field 'mRlDefault'");
  }

  @Override
  public void unbind(T target) {
    target.mRvEvaluate = null;
    target.mRlDefault = null;
  }
}
