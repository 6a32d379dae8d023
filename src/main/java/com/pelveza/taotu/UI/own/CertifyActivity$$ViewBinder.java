/*
 * Connects CertifyActivity's annotated fields to the views found in the given source by resource
 * id, and sends clicks on the menu and verify-code views to the activity's onClick. bind must run
 * before the activity uses these fields. unbind clears the same seven fields.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class CertifyActivity$$ViewBinder<T extends com.pelveza.taotu.UI.own.CertifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description string names both the field and the click method, so a missing view reports
    // both in its error. The same view is then both stored and given a listener.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // ButterKnife's debouncing listener guards against rapid double taps. It forwards the clicked
    // view, so onClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'mTvStep1'");
    target.mTvStep1 = finder.castView(view, R.id.tv_step1, "field 'mTvStep1'");
    view = finder.findRequiredView(source, R.id.tv_step1_details, "field 'mTvStep1Details'");
    target.mTvStep1Details = finder.castView(view, R.id.tv_step1_details, "field 'mTvStep1Details'");
    view = finder.findRequiredView(source, R.id.et_tel_phone, "field 'mEtTelPhone'");
    target.mEtTelPhone = finder.castView(view, R.id.et_tel_phone, "field 'mEtTelPhone'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode' and method 'onClick'");
    target.mTvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'mTvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the target from holding views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvStep1 = null;
    target.mTvStep1Details = null;
    target.mEtTelPhone = null;
    target.mEtVerifyCode = null;
    target.mTvGetVerifyCode = null;
  }
}
