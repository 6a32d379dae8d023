/*
 * Connects the certification screen's layout views to the activity's fields and sends taps to the
 * activity's single onClick handler. bind looks up each required view by id in the source and
 * casts it into the matching field. For clickable ids it also attaches a debouncing listener that
 * passes the tapped view to target.onClick, so the activity tells taps apart by view id. unbind
 * nulls the fields it set, so the activity stops referencing the views.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;
import com.pelveza.taotu.widget.FlowLayout;

public class CertifyNextActivity$$ViewBinder<T extends CertifyNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView description names the field or method being bound, and ButterKnife uses
   * it in the exception it throws when the id is missing from the source, so binding stops at the
   * first absent view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, and
    // doClick only forwards the tapped view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'mTvStep2'");
    target.mTvStep2 = finder.castView(view, R.id.tv_step2, "field 'mTvStep2'");
    view = finder.findRequiredView(source, R.id.tv_step2_details, "field 'mTvStep2Details'");
    target.mTvStep2Details = finder.castView(view, R.id.tv_step2_details, "field 'mTvStep2Details'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.iv_photo1, "field 'mIvPhoto1'");
    target.mIvPhoto1 = finder.castView(view, R.id.iv_photo1, "field 'mIvPhoto1'");
    view = finder.findRequiredView(source, R.id.iv_photo2, "field 'mIvPhoto2'");
    target.mIvPhoto2 = finder.castView(view, R.id.iv_photo2, "field 'mIvPhoto2'");
    // The delete buttons get both a field and a click listener, because the activity hides and
    // shows them as well as reacting to taps.
    view = finder.findRequiredView(source, R.id.iv_delete_photo_front, "field 'mIvDeletePhotoFront' and method 'onClick'");
    target.mIvDeletePhotoFront = finder.castView(view, R.id.iv_delete_photo_front, "field 'mIvDeletePhotoFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_photo_back, "field 'mIvDeletePhotoBack' and method 'onClick'");
    target.mIvDeletePhotoBack = finder.castView(view, R.id.iv_delete_photo_back, "field 'mIvDeletePhotoBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_signs, "field 'mFlSigns'");
    target.mFlSigns = finder.castView(view, R.id.fl_signs, "field 'mFlSigns'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    // This id and the three after it are bound only for clicks; the activity keeps no field for
    // them, so unbind has nothing to reset for them.
    view = finder.findRequiredView(source, R.id.iv_cancel_input, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_input2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_photo2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the twelve view fields that bind assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvStep2 = null;
    target.mTvStep2Details = null;
    target.mEtUserName = null;
    target.mEtCode = null;
    target.mIvPhoto1 = null;
    target.mIvPhoto2 = null;
    target.mIvDeletePhotoFront = null;
    target.mIvDeletePhotoBack = null;
    target.mFlSigns = null;
    target.mTvSign = null;
  }
}
