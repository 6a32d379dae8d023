/*
 * Binds the four views of the exchange-rate popup to SimpleCustomPop's fields, looking each id up
 * in source (the popup's inflated view) and casting it to the field's type, while unbind nulls
 * them again. No click handlers are set here; the popup wires its OK button and list taps itself.
 */
package com.pelveza.taotu.UI.aa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class EditAABillActivity$SimpleCustomPop$$ViewBinder<T extends EditAABillActivity.SimpleCustomPop> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the popup layout must contain all four ids or binding fails at
   * the first one missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'mTvExchangeRate'");
    target.mTvExchangeRate = finder.castView(view, R.id.tv_exchange_rate, "field 'mTvExchangeRate'");
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'mTvUpdateTime'");
    target.mTvUpdateTime = finder.castView(view, R.id.tv_update_time, "field 'mTvUpdateTime'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view = finder.findRequiredView(source, R.id.rv_rate_details, "field 'mRvRateDetails'");
    target.mRvRateDetails = finder.castView(view, R.id.rv_rate_details, "field 'mRvRateDetails'");
  }

  @Override public void unbind(T target) {
    target.mTvExchangeRate = null;
    target.mTvUpdateTime = null;
    target.mTvOk = null;
    target.mRvRateDetails = null;
  }
}
