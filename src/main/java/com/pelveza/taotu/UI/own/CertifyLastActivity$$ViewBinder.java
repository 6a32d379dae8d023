/*
 * Stores CertifyLastActivity's title and step-three views in its annotated fields, looked up by
 * resource id. No click listeners are set here.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class CertifyLastActivity$$ViewBinder<T extends com.pelveza.taotu.UI.own.CertifyLastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'mTvStep3'");
    target.mTvStep3 = finder.castView(view, R.id.tv_step3, "field 'mTvStep3'");
    view = finder.findRequiredView(source, R.id.tv_step3_details, "field 'mTvStep3Details'");
    target.mTvStep3Details = finder.castView(view, R.id.tv_step3_details, "field 'mTvStep3Details'");
  }

  /**
   * Clears exactly the three fields set by bind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvStep3 = null;
    target.mTvStep3Details = null;
  }
}
