/*
 * Connects four fields of the route screen to their views by id. It attaches debounced clicks on
 * the menu view and the about-tour text view, both of which call the target's onClick(View) with
 * the clicked view so it can tell them apart by id. unbind clears the four fields.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DistanceRouteActivity$$ViewBinder<T extends com.pelveza.taotu.UI.diatance.activity.DistanceRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_route, "field 'mVpRoute'");
    target.mVpRoute = finder.castView(view, R.id.vp_route, "field 'mVpRoute'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_tour, "field 'mRlAboutTour'");
    target.mRlAboutTour = finder.castView(view, R.id.rl_about_tour, "field 'mRlAboutTour'");
    // This view is looked up only to attach its listener and is stored in no field. It is still
    // required, so binding fails if the layout lacks it.
    view = finder.findRequiredView(source, R.id.tv_about_tour, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The about-tour text view has no field, so only the four bound fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mVpRoute = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRlAboutTour = null;
  }
}
