/*
 * Connects the views of a DistanceDetailsActivity layout to the activity's fields and routes
 * clicks on eight of them to its single onClick(View) method. bind looks up each id in source,
 * casts it to the field's type and, for clickable ids, attaches a listener that forwards to
 * onClick. unbind must come after bind and clears only the fields, so the click listeners stay on
 * the views.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class DistanceDetailsActivity$$ViewBinder<T extends DistanceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description string when an id is absent from
   * source, so every id here must exist in the layout passed to bind. castView converts the found
   * view to the field's declared type and uses the same description in its error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.web, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.web, "field 'mWeb'");
    view = finder.findRequiredView(source, R.id.tv_tour_details, "field 'mTvTourDetails' and method 'onClick'");
    target.mTvTourDetails = finder.castView(view, R.id.tv_tour_details, "field 'mTvTourDetails'");
    // DebouncingOnClickListener drops a click that comes too soon after another one, so rapid taps
    // reach onClick once. Each listener passes on the clicked view so that onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    // rl_tip, rl_comment, rl_praise and iv_share have no field; they are looked up only so their
    // clicks reach onClick.
    view = finder.findRequiredView(source, R.id.rl_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_praise, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the eleven bound fields so the target no longer references its views; the click
   * listeners set in bind are left in place.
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
