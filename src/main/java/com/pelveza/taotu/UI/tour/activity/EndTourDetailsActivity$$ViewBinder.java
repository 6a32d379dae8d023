/*
 * Binds the finished-trip details screen to its layout: twelve views are found by id, cast and
 * stored in the target's fields, and six of them also get a debounced click listener. Every
 * listener forwards the tapped view to the target's single onClick(View), which chooses its action
 * from the view's id. unbind nulls each of the twelve fields but leaves the listeners on the
 * views.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class EndTourDetailsActivity$$ViewBinder<T extends com.pelveza.taotu.UI.tour.activity.EndTourDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each setOnClickListener below applies to the
    // view found just before it.
    View view;
    // findRequiredView fails when an id is missing, and the quoted text names the field or method
    // in that failure message; none of these views is optional.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    // ButterKnife's debouncing listener drops further taps that come in quick succession, so a
    // burst of taps leads to one doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          // Passing the clicked view rather than a fixed id lets one method serve all six
          // clickable views.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    // The map view is bound only as a field, with no click handler; the activity forwards its
    // lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.tMapView, "field 'mTMapView'");
    target.mTMapView = finder.castView(view, R.id.tMapView, "field 'mTMapView'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon' and method 'onClick'");
    target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
    // tv_copy and tv_publish land in the same case of the target's switch, so they act alike.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = finder.castView(view, R.id.tv_copy, "field 'mTvCopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvUpload = null;
    target.mIvCollect = null;
    target.mTMapView = null;
    target.mTvPublish = null;
    target.mCivIcon = null;
    target.mTvUserName = null;
    target.mTvUserLevel = null;
    target.mTvCopy = null;
    target.mRlTitle = null;
    target.mLlRoot = null;
    target.mIvVip = null;
  }
}
