/*
 * Connects fifteen views, looked up by id in the given source, to the matching fields of a
 * LoginActivity (or subclass) and gives nine of them click listeners that all call target.onClick
 * with the clicked view. bind must run before the activity touches any of these fields. unbind
 * sets every field back to null again. ButterKnife calls this class through its ViewBinder
 * interface.
 */
package com.pelveza.taotu.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

/**
 * Because T is bounded by LoginActivity, the binder can assign the activity's non-private fields
 * and call its onClick directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when the id is missing
   * from the layout. castView reports the same description when the view is not of the field's
   * type, so a layout edit breaks here at once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_login, "field 'tv_account_login' and method 'onClick'");
    target.tv_account_login = finder.castView(view, R.id.tv_account_login, "field 'tv_account_login'");
    // ButterKnife's DebouncingOnClickListener ignores a click that comes before the previous one
    // has finished being handled, so quick repeated taps on any of these views end in one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dyn_pwd_login, "field 'tv_dyn_login' and method 'onClick'");
    target.tv_dyn_login = finder.castView(view, R.id.tv_dyn_pwd_login, "field 'tv_dyn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_tel_phone, "field 'et_tel_phone'");
    target.et_tel_phone = finder.castView(view, R.id.et_tel_phone, "field 'et_tel_phone'");
    view = finder.findRequiredView(source, R.id.tv_tel_tip, "field 'tv_tel_tip'");
    target.tv_tel_tip = finder.castView(view, R.id.tv_tel_tip, "field 'tv_tel_tip'");
    // The field is typed RelativeLayout, so castView only succeeds if the layout element with id
    // iv_cancel_input really is a RelativeLayout.
    view = finder.findRequiredView(source, R.id.iv_cancel_input, "field 'iv_cancel' and method 'onClick'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel_input, "field 'iv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_password, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.tv_password_tip, "field 'tv_pwd_tip'");
    target.tv_pwd_tip = finder.castView(view, R.id.tv_password_tip, "field 'tv_pwd_tip'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'iv_qq_login' and method 'onClick'");
    target.iv_qq_login = finder.castView(view, R.id.iv_qq, "field 'iv_qq_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin_login' and method 'onClick'");
    target.iv_weixin_login = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'iv_weibo_login' and method 'onClick'");
    target.iv_weibo_login = finder.castView(view, R.id.iv_weibo, "field 'iv_weibo_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // These two containers get no listener: LoginActivity only switches their visibility between
    // the form and the splash area.
    view = finder.findRequiredView(source, R.id.fl_flash, "field 'mFlFlash'");
    target.mFlFlash = finder.castView(view, R.id.fl_flash, "field 'mFlFlash'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tv_account_login = null;
    target.tv_dyn_login = null;
    target.et_tel_phone = null;
    target.tv_tel_tip = null;
    target.iv_cancel = null;
    target.et_pwd = null;
    target.tv_pwd_tip = null;
    target.tv_login = null;
    target.tv_forget_pwd = null;
    target.tv_register = null;
    target.iv_qq_login = null;
    target.iv_weixin_login = null;
    target.iv_weibo_login = null;
    target.mFlFlash = null;
    target.mLlRoot = null;
  }
}
