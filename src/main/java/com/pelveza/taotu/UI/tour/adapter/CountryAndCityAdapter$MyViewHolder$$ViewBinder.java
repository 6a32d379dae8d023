/*
 * Binds the holder's country label and city flow container from the item layout by id, requiring
 * both views to exist and casting each to its field's type. Unbind nulls both fields so the holder
 * no longer references the views.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class CountryAndCityAdapter$MyViewHolder$$ViewBinder<T extends CountryAndCityAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.tv_country, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.fl_city_container, "field 'mFlCityContainer'");
    target.mFlCityContainer = finder.castView(view, R.id.fl_city_container, "field 'mFlCityContainer'");
  }

  @Override public void unbind(T target) {
    target.mTvCountry = null;
    target.mFlCityContainer = null;
  }
}
