/*
 * Wires the views of HotTourDetailsActivity's layout into that activity and routes their clicks
 * back to it. bind looks up each view id in source through the ButterKnife Finder and stores the
 * view in the matching activity field. For clickable views it also attaches a listener that
 * forwards to the single target.onClick, which then switches on the view id. unbind clears the
 * same fields so the activity stops holding the views, and it only makes sense after bind.
 */
package com.pelveza.taotu.activity.tour;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;
import com.pelveza.taotu.R;

public class HotTourDetailsActivity$$ViewBinder<T extends com.pelveza.taotu.activity.tour.HotTourDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, with the given description in its message, when an id is absent from
   * source. A layout that drops any of these ids therefore breaks bind at this call rather than
   * leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.web, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.web, "field 'mWeb'");
    // The description names both the field and onClick because this view is stored and is also
    // made clickable.
    view = finder.findRequiredView(source, R.id.tv_tour_details, "field 'mTvTourDetails' and method 'onClick'");
    target.mTvTourDetails = finder.castView(view, R.id.tv_tour_details, "field 'mTvTourDetails'");
    // DebouncingOnClickListener drops a click that comes before the previous one has been passed
    // back through the main thread. Rapid taps therefore reach target.onClick once, and every
    // listener here calls that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_num, "field 'mTvTipNum'");
    target.mTvTipNum = finder.castView(view, R.id.tv_tip_num, "field 'mTvTipNum'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'mTvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    target.mTvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'mTvPraiseNum'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClick'");
    target.mTvBuy = finder.castView(view, R.id.tv_buy, "field 'mTvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    // rl_tip, rl_comment, rl_praise and iv_share are looked up only to attach a listener, and the
    // activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.rl_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_praise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven fields bind set; the four listener-only views need nothing here, and
   * the click listeners are left on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mWeb = null;
    target.mTvTourDetails = null;
    target.mTvPublish = null;
    target.mTvTipNum = null;
    target.mTvCommentNum = null;
    target.mTvPraiseNum = null;
    target.mTvBuy = null;
    target.mIvCollect = null;
    target.mIvPraise = null;
    target.mLlRoot = null;
  }
}
