/*
 * Connects ForgetPasswordActivity's ten view fields to views looked up by resource id, and sends
 * clicks on three of them to the activity's onClick. bind must run after the activity's layout has
 * been set so that each lookup finds its view. unbind later sets every field that bind filled back
 * to null.
 */
package com.pelveza.taotu.UI.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.pelveza.taotu.UI.login.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its message
    // names the field, so every field is non-null once bind returns; castView then casts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_tel_phone, "field 'et_tel_phone'");
    target.et_tel_phone = finder.castView(view, R.id.et_tel_phone, "field 'et_tel_phone'");
    view = finder.findRequiredView(source, R.id.tv_tel_phone_tip, "field 'tv_tel_phone_tip'");
    target.tv_tel_phone_tip = finder.castView(view, R.id.tv_tel_phone_tip, "field 'tv_tel_phone_tip'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'onClick'");
    target.tv_get_verify_code = finder.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'");
    // The listener passes the clicked view on, so the activity's single onClick tells the three
    // clickable views apart by id; the debouncing base class drops a click that arrives before the
    // previous one has been handled.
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
    // The id iv_show_pwd fills the field mIvShowPwd, which the activity declares as a TextView, so
    // the cast produces that type.
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onClick'");
    target.mIvShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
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
