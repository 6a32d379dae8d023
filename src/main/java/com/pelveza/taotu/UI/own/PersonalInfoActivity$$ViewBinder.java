/*
 * Connects the views of PersonalInfoActivity's layout to its fields and its click handler. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * Eight of the views also get a listener that forwards every click to target.onClick, which then
 * switches on the view id. unbind clears the same fifteen fields so the activity no longer holds
 * the views, and it leaves the listeners in place.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;
import com.pelveza.taotu.widget.FlowLayout;

/**
 * Generic over the activity and its subclasses, and it writes the package-private fields directly,
 * so those fields must stay non-private and in this package.
 */
public class PersonalInfoActivity$$ViewBinder<T extends com.pelveza.taotu.UI.own.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each block finds the view, casts it and may attach a
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from the source, and the description string
    // names the field and method in that error, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon' and method 'onClick'");
    // castView checks the view against the field's declared type, here ImageView, so a layout
    // widget of the wrong type fails at bind time rather than at first use.
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    // The debouncing listener drops extra clicks that arrive before the main thread has run again
    // after the first one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName' and method 'onClick'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex' and method 'onClick'");
    target.mTvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'mTvUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a field but no listener; age is changed through the click on rl_age instead.
    view = finder.findRequiredView(source, R.id.user_age, "field 'mUserAge'");
    target.mUserAge = finder.castView(view, R.id.user_age, "field 'mUserAge'");
    view = finder.findRequiredView(source, R.id.tv_user_age, "field 'mTvUserAge'");
    target.mTvUserAge = finder.castView(view, R.id.tv_user_age, "field 'mTvUserAge'");
    view = finder.findRequiredView(source, R.id.rl_age, "field 'mRlAge' and method 'onClick'");
    target.mRlAge = finder.castView(view, R.id.rl_age, "field 'mRlAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_job, "field 'mTvUserJob'");
    target.mTvUserJob = finder.castView(view, R.id.tv_user_job, "field 'mTvUserJob'");
    view = finder.findRequiredView(source, R.id.rl_profession, "field 'mRlProfession' and method 'onClick'");
    target.mRlProfession = finder.castView(view, R.id.rl_profession, "field 'mRlProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_address, "field 'mUserAddress'");
    target.mUserAddress = finder.castView(view, R.id.user_address, "field 'mUserAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_intro, "field 'mTvUserIntro'");
    target.mTvUserIntro = finder.castView(view, R.id.tv_user_intro, "field 'mTvUserIntro'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = finder.castView(view, R.id.rl_sign, "field 'mRlSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_signs, "field 'mFlSigns'");
    target.mFlSigns = finder.castView(view, R.id.fl_signs, "field 'mFlSigns'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    // tMapView gets only a click listener and no field, so the activity keeps no reference to this
    // view.
    view = finder.findRequiredView(source, R.id.tMapView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set; the target must not use these views after this call.
   */
  @Override
  public void unbind(T target) {
    target.mCivUserIcon = null;
    target.mEtUserName = null;
    target.mTvUserSex = null;
    target.mUserAge = null;
    target.mTvUserAge = null;
    target.mRlAge = null;
    target.mTvUserJob = null;
    target.mRlProfession = null;
    target.mUserAddress = null;
    target.mRlAddress = null;
    target.mTvAddress = null;
    target.mTvUserIntro = null;
    target.mRlSign = null;
    target.mFlSigns = null;
    target.mTvSign = null;
  }
}
