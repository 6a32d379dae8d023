/*
 * Connects the views of PersonDetailsInfoActivity's layout to the activity's fields, sends clicks
 * on six of them to the activity's single onClick handler, and clears the fields again on unbind.
 * bind looks up each id through the ButterKnife Finder as a required view, casts it to the field's
 * declared type and assigns it. For the clickable ids it also attaches a debouncing listener.
 * unbind only nulls the fields bound by bind; it leaves the listeners on the views.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import com.pelveza.taotu.R;

/**
 * T is bounded to the activity so the binder can assign its package-private fields directly; both
 * classes share a package, which this access relies on.
 */
public class PersonDetailsInfoActivity$$ViewBinder<T extends com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so the layout must contain every id below. A missing id makes
   * findRequiredView fail, and the quoted description names the affected field, or field and
   * method, in the error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; for click-bound ids the listener is attached to this
    // same view right after its field is cast.
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
    // castView converts the found view to the field's type, so a layout widget of an incompatible
    // class fails at this point rather than later in the activity.
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'mTvJob'");
    target.mTvJob = finder.castView(view, R.id.tv_job, "field 'mTvJob'");
    view = finder.findRequiredView(source, R.id.tv_per_tag, "field 'mTvPerTag'");
    target.mTvPerTag = finder.castView(view, R.id.tv_per_tag, "field 'mTvPerTag'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.tv_toured_place, "field 'mTvTouredPlace'");
    target.mTvTouredPlace = finder.castView(view, R.id.tv_toured_place, "field 'mTvTouredPlace'");
    view = finder.findRequiredView(source, R.id.tv_path, "field 'mTvPath'");
    target.mTvPath = finder.castView(view, R.id.tv_path, "field 'mTvPath'");
    view = finder.findRequiredView(source, R.id.tv_impression, "field 'mTvImpression'");
    target.mTvImpression = finder.castView(view, R.id.tv_impression, "field 'mTvImpression'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    // The description names both a field and a method because this view is stored and also feeds
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_see_all_evaluate, "field 'mTvSeeAllEvaluate' and method 'onClick'");
    target.mTvSeeAllEvaluate = finder.castView(view, R.id.tv_see_all_evaluate, "field 'mTvSeeAllEvaluate'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All six click-bound views forward to the same target.onClick, which tells them apart
          // by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_distance, "field 'mRvDistance'");
    target.mRvDistance = finder.castView(view, R.id.rv_distance, "field 'mRvDistance'");
    view = finder.findRequiredView(source, R.id.rl_letter, "field 'mRlLetter' and method 'onClick'");
    target.mRlLetter = finder.castView(view, R.id.rl_letter, "field 'mRlLetter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view drives the follow toggle; the activity adds its own Utils.filter check on top of
    // this debouncing.
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'mRlCollect' and method 'onClick'");
    target.mRlCollect = finder.castView(view, R.id.rl_collect, "field 'mRlCollect'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.ll_played_place, "field 'mLlPlayedPlace' and method 'onClick'");
    target.mLlPlayedPlace = finder.castView(view, R.id.ll_played_place, "field 'mLlPlayedPlace'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'mLlDistance' and method 'onClick'");
    target.mLlDistance = finder.castView(view, R.id.ll_distance, "field 'mLlDistance'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.iv_star1, "field 'mIvStar1'");
    target.mIvStar1 = finder.castView(view, R.id.iv_star1, "field 'mIvStar1'");
    view = finder.findRequiredView(source, R.id.iv_star2, "field 'mIvStar2'");
    target.mIvStar2 = finder.castView(view, R.id.iv_star2, "field 'mIvStar2'");
    view = finder.findRequiredView(source, R.id.iv_star3, "field 'mIvStar3'");
    target.mIvStar3 = finder.castView(view, R.id.iv_star3, "field 'mIvStar3'");
    view = finder.findRequiredView(source, R.id.iv_star4, "field 'mIvStar4'");
    target.mIvStar4 = finder.castView(view, R.id.iv_star4, "field 'mIvStar4'");
    view = finder.findRequiredView(source, R.id.iv_star5, "field 'mIvStar5'");
    target.mIvStar5 = finder.castView(view, R.id.iv_star5, "field 'mIvStar5'");
    // The back button is bound the same way as the other five clickable views and reaches onClick,
    // which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    target.mLlUserSexAge = finder.castView(view, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
  }

  /**
   * Nulls each field assigned in bind so the activity no longer holds these views; it should run
   * only after bind, and the order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.mCivUserIcon = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mTvJob = null;
    target.mTvPerTag = null;
    target.mTvAddress = null;
    target.mTvSign = null;
    target.mTvTouredPlace = null;
    target.mTvPath = null;
    target.mTvImpression = null;
    target.mLlEvaluate = null;
    target.mTvSeeAllEvaluate = null;
    target.mRvDistance = null;
    target.mRlLetter = null;
    target.mRlCollect = null;
    target.mIvCollect = null;
    target.mTvName = null;
    target.mLlPlayedPlace = null;
    target.mLlDistance = null;
    target.mLlBottom = null;
    target.mIvStar1 = null;
    target.mIvStar2 = null;
    target.mIvStar3 = null;
    target.mIvStar4 = null;
    target.mIvStar5 = null;
    target.mIvBack = null;
    target.mLlUserSexAge = null;
    target.mTvCollect = null;
  }
}
