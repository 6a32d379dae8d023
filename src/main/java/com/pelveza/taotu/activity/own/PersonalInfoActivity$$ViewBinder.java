/*
 * Connects the views of PersonalInfoActivity's layout to its fields and sends clicks on several of
 * them to its onClick. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and stores it on the target. For the clickable ids it also attaches a listener that
 * forwards to target.onClick. unbind nulls the same fifteen fields that bind assigns, so those
 * fields are usable only between the two calls.
 */
package com.pelveza.taotu.activity.own;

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
 * The type bound T lets one binder serve PersonalInfoActivity and any subclass, writing straight
 * to its package-visible fields.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method for that error, so a layout change that drops an id breaks
    // binding at once.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon' and method 'onClick'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text is clickable too; onClick uses this to turn on focus and the cursor.
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'mEtUserName' and method 'onClick'");
    target.mEtUserName = finder.castView(view, R.id.et_user_name, "field 'mEtUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex' and method 'onClick'");
    target.mTvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'mTvUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored; they get no click listener, so taps on them do nothing unless
    // the activity adds one.
    target.mUserAge = finder.castView(finder.findRequiredView(source, R.id.user_age, "field 'mUserAge'"), R.id.user_age, "field 'mUserAge'");
    target.mTvUserAge = finder.castView(finder.findRequiredView(source, R.id.tv_user_age, "field 'mTvUserAge'"), R.id.tv_user_age, "field 'mTvUserAge'");
    view = finder.findRequiredView(source, R.id.rl_age, "field 'mRlAge' and method 'onClick'");
    target.mRlAge = finder.castView(view, R.id.rl_age, "field 'mRlAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The job text is only read and written; taps are caught by the surrounding rl_profession row
    // bound next.
    target.mTvUserJob = finder.castView(finder.findRequiredView(source, R.id.tv_user_job, "field 'mTvUserJob'"), R.id.tv_user_job, "field 'mTvUserJob'");
    view = finder.findRequiredView(source, R.id.rl_profession, "field 'mRlProfession' and method 'onClick'");
    target.mRlProfession = finder.castView(view, R.id.rl_profession, "field 'mRlProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserAddress = finder.castView(finder.findRequiredView(source, R.id.user_address, "field 'mUserAddress'"), R.id.user_address, "field 'mUserAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mTvUserIntro = finder.castView(finder.findRequiredView(source, R.id.tv_user_intro, "field 'mTvUserIntro'"), R.id.tv_user_intro, "field 'mTvUserIntro'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = finder.castView(view, R.id.rl_sign, "field 'mRlSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlSigns = finder.castView(finder.findRequiredView(source, R.id.fl_signs, "field 'mFlSigns'"), R.id.fl_signs, "field 'mFlSigns'");
    target.mTvSign = finder.castView(finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'"), R.id.tv_sign, "field 'mTvSign'");
    // tMapView only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tMapView, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned so the target no longer holds the views; the listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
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
