/*
 * Connects EditAABillActivity's layout to its annotated view fields and to its single onClick
 * handler through ButterKnife. bind looks up each view id in source, casts the view to the field's
 * type and stores it on the target. Eleven of the views also get a debouncing click listener that
 * forwards to target.onClick, where the view id selects the action. unbind nulls the sixteen view
 * fields but leaves those listeners attached. Every lookup is required, so bind only works after
 * the layout holding all these ids has been set.
 */
package com.pelveza.taotu.UI.aa;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class EditAABillActivity$$ViewBinder<T extends EditAABillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error that quotes the given field or method description
   * when the id is absent from source, so a layout missing any one of these ids stops binding at
   * that lookup. castView likewise fails when the found view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // One view reference serves both the field assignment and the listener.
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so one
    // burst of taps reaches onClick once.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // target is final and captured, so every listener calls onClick on this same activity with the
    // tapped view, and the handler switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_original_money_type, "field 'mTvOriginalMoneyType' and method 'onClick'");
    target.mTvOriginalMoneyType = finder.castView(view, R.id.tv_original_money_type, "field 'mTvOriginalMoneyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.et_result, "field 'mEtResult'");
    target.mEtResult = finder.castView(view, R.id.et_result, "field 'mEtResult'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.iv_consume, "field 'mIvConsume' and method 'onClick'");
    target.mIvConsume = finder.castView(view, R.id.iv_consume, "field 'mIvConsume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shopping, "field 'mIvShopping' and method 'onClick'");
    target.mIvShopping = finder.castView(view, R.id.iv_shopping, "field 'mIvShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_stay, "field 'mIvStay' and method 'onClick'");
    target.mIvStay = finder.castView(view, R.id.iv_stay, "field 'mIvStay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_traffic, "field 'mIvTraffic' and method 'onClick'");
    target.mIvTraffic = finder.castView(view, R.id.iv_traffic, "field 'mIvTraffic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_eat, "field 'mIvEat' and method 'onClick'");
    target.mIvEat = finder.castView(view, R.id.iv_eat, "field 'mIvEat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_entertainment, "field 'mIvEntertainment' and method 'onClick'");
    target.mIvEntertainment = finder.castView(view, R.id.iv_entertainment, "field 'mIvEntertainment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_root gets a field but no click handler; the activity uses it as the anchor for the
    // exchange-rate popup.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_send_aa, "field 'mTvSendAa' and method 'onClick'");
    target.mTvSendAa = finder.castView(view, R.id.tv_send_aa, "field 'mTvSendAa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_only_record_bill, "field 'mTvOnlyRecordBill' and method 'onClick'");
    target.mTvOnlyRecordBill = finder.castView(view, R.id.tv_only_record_bill, "field 'mTvOnlyRecordBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_time is bound only as a click target with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners set in bind stay on their views, and
   * calling this before bind simply writes nulls.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvTime = null;
    target.mTvOriginalMoneyType = null;
    target.mEtInput = null;
    target.mEtResult = null;
    target.mEtRemark = null;
    target.mIvConsume = null;
    target.mIvShopping = null;
    target.mIvStay = null;
    target.mIvTraffic = null;
    target.mIvEat = null;
    target.mIvEntertainment = null;
    target.mLlRoot = null;
    target.mTvSendAa = null;
    target.mTvOnlyRecordBill = null;
  }
}
