/*
 * Binds the eleven views of a SameDistanceAdapter row holder. bind finds each required id in the
 * row view, casts it to the declared field type and assigns it, and unbind sets every one of those
 * fields back to null so the holder stops referring to the row's views.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class SameDistanceAdapter$MyViewHolder$$ViewBinder<T extends SameDistanceAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first locates the view, which fails with the field description when the
    // id is missing. It then casts it to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    // The row view with this id is stored as a LinearLayout. The adapter later sets its background
    // colour by gender.
    view = finder.findRequiredView(source, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    target.mLlUserSexAge = finder.castView(view, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // The photo container is later cleared and refilled with up to three thumbnails on every bind.
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
  }

  /**
   * Clears all eleven references, matching the fields set in bind one for one.
   */
  @Override public void unbind(T target) {
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mLlUserSexAge = null;
    target.mTvTime = null;
    target.mTvIntro = null;
    target.mTvDest = null;
    target.mTvTip = null;
    target.mTvDate = null;
    target.mLlPhotoContainer = null;
  }
}
