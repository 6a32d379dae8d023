/*
 * Connects the activity's layout views to its fields and sends their clicks to its one onClick
 * method. bind looks up each view by id from source through the Finder, casts it to the declared
 * field type and stores it on the target. Clickable views also get a debouncing listener that
 * passes the clicked view to target.onClick, which picks the action by view id. bind must run
 * after the layout is inflated, because every lookup is required and a missing id makes the Finder
 * throw with the description string. unbind only clears the stored fields; the listeners stay on
 * the views.
 */
package com.pelveza.taotu.activity.tour;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

/**
 * T is bounded by the activity class, so this binder writes WaitingTourDetailsActivity's
 * package-visible fields directly; it has to stay in that class's package for those writes to
 * compile.
 */
public class WaitingTourDetailsActivity$$ViewBinder<T extends WaitingTourDetailsActivity> implements ViewBinder<T> {
  /**
   * The activity calls ButterKnife.bind(this), so source is the activity itself. The lookups do
   * not depend on each other, so their order only decides which missing id is reported first.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view backs both, and it
    // is the text of the error if tv_join_in is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_join_in, "field 'tv_join_in' and method 'onClick'");
    target.tv_join_in = finder.castView(view, R.id.tv_join_in, "field 'tv_join_in'");
    // Each clickable view gets its own anonymous DebouncingOnClickListener, which ignores a repeat
    // click that arrives before the previous one has been handled, so a double tap does not fire
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every listener forwards to the same target.onClick; the passed view p0 is what lets
        // onClick's switch on getId tell the views apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_talk, "field 'rl_talk' and method 'onClick'");
    target.rl_talk = finder.castView(view, R.id.rl_talk, "field 'rl_talk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only found and cast; castView throws if the view's real
    // class does not match the field type declared in the activity.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl, "field 'mArl'");
    target.mArl = finder.castView(view, R.id.arl, "field 'mArl'");
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon' and method 'onClick'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'mIvSex'");
    target.mIvSex = finder.castView(view, R.id.iv_sex, "field 'mIvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_txt_content, "field 'mTvTxtContent'");
    target.mTvTxtContent = finder.castView(view, R.id.tv_txt_content, "field 'mTvTxtContent'");
    view = finder.findRequiredView(source, R.id.tv_friends_count, "field 'mTvFriendsCount'");
    target.mTvFriendsCount = finder.castView(view, R.id.tv_friends_count, "field 'mTvFriendsCount'");
    view = finder.findRequiredView(source, R.id.tv_friends_request, "field 'mTvFriendsRequest'");
    target.mTvFriendsRequest = finder.castView(view, R.id.tv_friends_request, "field 'mTvFriendsRequest'");
    view = finder.findRequiredView(source, R.id.tv_free_type, "field 'mTvFreeType'");
    target.mTvFreeType = finder.castView(view, R.id.tv_free_type, "field 'mTvFreeType'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    // The map view stored here is the one the activity forwards onResume, onPause and onDestroy
    // to.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
    view = finder.findRequiredView(source, R.id.rl_certify, "field 'mRlCertify'");
    target.mRlCertify = finder.castView(view, R.id.rl_certify, "field 'mRlCertify'");
    view = finder.findRequiredView(source, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    target.mLlUserSexAge = finder.castView(view, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_tour_status, "field 'mTvTourStatus'");
    target.mTvTourStatus = finder.castView(view, R.id.tv_tour_status, "field 'mTvTourStatus'");
    view = finder.findRequiredView(source, R.id.ll_user_icon_container, "field 'mLlUserIconContainer'");
    target.mLlUserIconContainer = finder.castView(view, R.id.ll_user_icon_container, "field 'mLlUserIconContainer'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    // The click wiring does not depend on content; the activity decides at runtime whether this
    // view is visible and what its text says.
    view = finder.findRequiredView(source, R.id.tv_see_original_distance, "field 'mTvSeeOriginalDistance' and method 'onClick'");
    target.mTvSeeOriginalDistance = finder.castView(view, R.id.tv_see_original_distance, "field 'mTvSeeOriginalDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_original_distance, "field 'mLlOriginalDistance'");
    target.mLlOriginalDistance = finder.castView(view, R.id.ll_original_distance, "field 'mLlOriginalDistance'");
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onClick'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onClick'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view = finder.findRequiredView(source, R.id.view_comment, "field 'mViewComment'");
    // The field type here is plain View, so the found view is stored without castView.
    target.mViewComment = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_resp_key, "field 'mTvRespKey'");
    target.mTvRespKey = finder.castView(view, R.id.tv_resp_key, "field 'mTvRespKey'");
    view = finder.findRequiredView(source, R.id.rv_resp, "field 'mRvResp'");
    target.mRvResp = finder.castView(view, R.id.rv_resp, "field 'mRvResp'");
    view = finder.findRequiredView(source, R.id.tv_similar_tour, "field 'mTvSimilarTour'");
    target.mTvSimilarTour = finder.castView(view, R.id.tv_similar_tour, "field 'mTvSimilarTour'");
    view = finder.findRequiredView(source, R.id.rl_similar_tour, "field 'mRlSimilarTour' and method 'onClick'");
    target.mRlSimilarTour = finder.castView(view, R.id.rl_similar_tour, "field 'mRlSimilarTour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    // tv_report is bound for its click only: no field receives it, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity no longer holds view references; the anonymous
   * listeners still capture target and remain on the views until those views are released.
   */
  @Override public void unbind(T target) {
    target.tv_join_in = null;
    target.rl_talk = null;
    target.mRvComment = null;
    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mIvUpload = null;
    target.mIvCollect = null;
    target.mArl = null;
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mIvSex = null;
    target.mTvAge = null;
    target.mTvTxtContent = null;
    target.mTvFriendsCount = null;
    target.mTvFriendsRequest = null;
    target.mTvFreeType = null;
    target.mTvDate = null;
    target.mBmapView = null;
    target.mRlCertify = null;
    target.mLlUserSexAge = null;
    target.mTvTourStatus = null;
    target.mLlUserIconContainer = null;
    target.mTvDest = null;
    target.mTvSeeOriginalDistance = null;
    target.mLlOriginalDistance = null;
    target.mTvPublishComment = null;
    target.mEtInputComment = null;
    target.mLlComment = null;
    target.mRlComment = null;
    target.mViewComment = null;
    target.mLlBottom = null;
    target.mTvRespKey = null;
    target.mRvResp = null;
    target.mTvSimilarTour = null;
    target.mRlSimilarTour = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
