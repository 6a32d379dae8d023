/*
 * Binds the views of the state details layout into the activity's fields and sends clicks on seven
 * of them to the activity's single onClick(View) handler. bind looks up each resource id with
 * findRequiredView, casts the result to the field's type with castView, and attaches a
 * DebouncingOnClickListener where a click is wanted. Four ids (ll_talk, ll_collect, ll_praise,
 * ll_comment) get only a listener and no field. unbind clears the 21 field references that bind
 * set.
 */
package com.pelveza.taotu.UI.states.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class StateDetailsActivity$$ViewBinder<T extends StateDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so every id listed here
   * must exist in activity_state_details. The description string names the field or method, so a
   * failure message says which binding had no view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, so each listener below attaches to the
    // view found just before it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onClick'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    // The debouncing wrapper drops rapid repeated taps before they reach target.onClick, which
    // matters because onClick starts network requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'mTvVip'");
    target.mTvVip = finder.castView(view, R.id.tv_vip, "field 'mTvVip'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'mTvScan'");
    target.mTvScan = finder.castView(view, R.id.tv_scan, "field 'mTvScan'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // The publish button needs both the field and the click: the activity's TextWatcher enables
    // and restyles it through mTvPublishComment.
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onClick'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvCollect only shows the follow icon; taps go to ll_collect, which gets a listener further
    // down.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    // The id ns is bound to mScrollView, which the activity uses to detect reaching the bottom and
    // load more comments.
    view = finder.findRequiredView(source, R.id.ns, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.ns, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'mRvPhoto'");
    target.mRvPhoto = finder.castView(view, R.id.rv_photo, "field 'mRvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_look_distance, "field 'mTvLookDistance' and method 'onClick'");
    target.mTvLookDistance = finder.castView(view, R.id.tv_look_distance, "field 'mTvLookDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    // Bound only for its click, so unbind has nothing to clear for this id or the three that
    // follow.
    view = finder.findRequiredView(source, R.id.ll_talk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are set to null here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvVip = null;
    target.mTvTime = null;
    target.mTvScan = null;
    target.mTvContent = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRvComment = null;
    target.mEtInputComment = null;
    target.mRlComment = null;
    target.mLlBottom = null;
    target.mTvPublishComment = null;
    target.mIvCollect = null;
    target.mIvPraise = null;
    target.mScrollView = null;
    target.mRvPhoto = null;
    target.mTvLookDistance = null;
    target.mIvVip = null;
  }
}
