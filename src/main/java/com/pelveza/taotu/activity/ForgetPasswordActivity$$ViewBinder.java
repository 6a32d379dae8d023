/*
 * Connects the forget-password screen's widgets to the fields of ForgetPasswordActivity and routes
 * clicks to it. bind looks up each required view in the source, casts it and stores it in the
 * target's field. Three of those views also get a debounced click listener that forwards to
 * target.onClick. unbind nulls every field it set, so bind must run before the fields are used,
 * and unbind is its counterpart.
 */
package com.pelveza.taotu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field if the id is missing from the
   * inflated layout, so the layout must contain all ten ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tel_phone, "field 'et_tel_phone'");
    target.et_tel_phone = finder.castView(view, R.id.et_tel_phone, "field 'et_tel_phone'");
    view = finder.findRequiredView(source, R.id.tv_tel_phone_tip, "field 'tv_tel_phone_tip'");
    target.tv_tel_phone_tip = finder.castView(view, R.id.tv_tel_phone_tip, "field 'tv_tel_phone_tip'");
    // The description mentions both the field and 'onClick' because this view is stored and also
    // wired for clicks, and the text shows up in the failure message.
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'onClick'");
    target.tv_get_verify_code = finder.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap on
    // "get code" does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vCode_tip, "field 'tv_vCode_tip'");
    target.tv_vCode_tip = finder.castView(view, R.id.tv_vCode_tip, "field 'tv_vCode_tip'");
    view = finder.findRequiredView(source, R.id.et_input_vCode, "field 'et_input_vCode'");
    target.et_input_vCode = finder.castView(view, R.id.et_input_vCode, "field 'et_input_vCode'");
    view = finder.findRequiredView(source, R.id.rl_input_vCode, "field 'rl_input_vCode'");
    target.rl_input_vCode = finder.castView(view, R.id.rl_input_vCode, "field 'rl_input_vCode'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd, "field 'et_reset_pwd'");
    target.et_reset_pwd = finder.castView(view, R.id.et_reset_pwd, "field 'et_reset_pwd'");
    view = finder.findRequiredView(source, R.id.tv_reset_pwd, "field 'tv_reset_pwd'");
    target.tv_reset_pwd = finder.castView(view, R.id.tv_reset_pwd, "field 'tv_reset_pwd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name mIvShowPwd differs from the id iv_show_pwd; the description strings use the
    // field name.
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onClick'");
    target.mIvShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, leaving the click listeners on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.et_tel_phone = null;
    target.tv_tel_phone_tip = null;
    target.tv_get_verify_code = null;
    target.tv_vCode_tip = null;
    target.et_input_vCode = null;
    target.rl_input_vCode = null;
    target.et_reset_pwd = null;
    target.tv_reset_pwd = null;
    target.btn_ok = null;
    target.mIvShowPwd = null;
  }
}
