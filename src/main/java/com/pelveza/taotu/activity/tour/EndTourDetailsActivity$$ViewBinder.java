/*
 * Connects an EndTourDetailsActivity to the views of its inflated layout. bind looks up each id in
 * source through the finder, casts the view to the type of the matching activity field and stores
 * it there. For ids the activity handles by click, bind also attaches a debounced listener that
 * forwards to the activity's single onClick(View). unbind clears the same fields again. bind must
 * run after the layout exists in source and before the activity reads any of these fields.
 */
package com.pelveza.taotu.activity.tour;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

/**
 * The binder is typed to T, so it serves EndTourDetailsActivity and any subclass. The fields it
 * writes have package access on the activity, which is why this class sits in the same package.
 */
public class EndTourDetailsActivity$$ViewBinder<T extends com.pelveza.taotu.activity.tour.EndTourDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is needed only long enough to cast it and,
    // for clickable ones, to attach a listener.
    View view;
    // findRequiredView fails at once when the id is absent from source, so a missing view stops
    // binding here instead of leaving a null field. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    // castView converts the view to the declared field type, here LinearLayout. It reports the
    // same description if the view has another type.
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // This id backs both a field and the click handler, so the lookup description names both. The
    // field is stored first, and then the listener is attached to the same view.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    // DebouncingOnClickListener drops a click that follows another debounced click too closely, so
    // a fast double tap reaches the activity once. doClick passes on the clicked view, and the
    // activity tells its cases apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each clickable id gets its own anonymous listener, but every listener calls the same
    // onClick. A new clickable view therefore needs both a block like this and a case in the
    // activity's switch.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lists are bound without a listener. The activity sets their adapters, layout managers
    // and visibility itself.
    view = finder.findRequiredView(source, R.id.rv_hot_sight_details, "field 'mRvHotSightDetails'");
    target.mRvHotSightDetails = finder.castView(view, R.id.rv_hot_sight_details, "field 'mRvHotSightDetails'");
    view = finder.findRequiredView(source, R.id.iv_put_away, "field 'mIvPutAway' and method 'onClick'");
    target.mIvPutAway = finder.castView(view, R.id.iv_put_away, "field 'mIvPutAway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bottom, "field 'mRvBottom'");
    target.mRvBottom = finder.castView(view, R.id.rv_bottom, "field 'mRvBottom'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'onClick'");
    target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_leader_icon, "field 'mCivLeaderIcon' and method 'onClick'");
    target.mCivLeaderIcon = finder.castView(view, R.id.civ_leader_icon, "field 'mCivLeaderIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_letter, "field 'mIvLetter' and method 'onClick'");
    target.mIvLetter = finder.castView(view, R.id.iv_letter, "field 'mIvLetter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_leader_name, "field 'mTvLeaderName'");
    target.mTvLeaderName = finder.castView(view, R.id.tv_leader_name, "field 'mTvLeaderName'");
    view = finder.findRequiredView(source, R.id.tv_certification, "field 'mTvCertification'");
    target.mTvCertification = finder.castView(view, R.id.tv_certification, "field 'mTvCertification'");
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'mTvCredit'");
    target.mTvCredit = finder.castView(view, R.id.tv_credit, "field 'mTvCredit'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_toured_place, "field 'mTvTouredPlace'");
    target.mTvTouredPlace = finder.castView(view, R.id.tv_toured_place, "field 'mTvTouredPlace'");
    view = finder.findRequiredView(source, R.id.tv_path, "field 'mTvPath'");
    target.mTvPath = finder.castView(view, R.id.tv_path, "field 'mTvPath'");
    view = finder.findRequiredView(source, R.id.tv_impression, "field 'mTvImpression'");
    target.mTvImpression = finder.castView(view, R.id.tv_impression, "field 'mTvImpression'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_see_all_evaluate, "field 'mTvSeeAllEvaluate' and method 'onClick'");
    target.mTvSeeAllEvaluate = finder.castView(view, R.id.tv_see_all_evaluate, "field 'mTvSeeAllEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_leader_back, "field 'mIvLeaderBack' and method 'onClick'");
    target.mIvLeaderBack = finder.castView(view, R.id.iv_leader_back, "field 'mIvLeaderBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_details, "field 'mRlDetails'");
    target.mRlDetails = finder.castView(view, R.id.rl_details, "field 'mRlDetails'");
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon' and method 'onClick'");
    target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.iv_certify, "field 'mIvCertify'");
    target.mIvCertify = finder.castView(view, R.id.iv_certify, "field 'mIvCertify'");
    view = finder.findRequiredView(source, R.id.iv_credit, "field 'mIvCredit'");
    target.mIvCredit = finder.castView(view, R.id.iv_credit, "field 'mIvCredit'");
    view = finder.findRequiredView(source, R.id.iv_pack_up, "field 'mIvPackUp'");
    target.mIvPackUp = finder.castView(view, R.id.iv_pack_up, "field 'mIvPackUp'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = finder.castView(view, R.id.tv_copy, "field 'mTvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_title is a layout container, yet it is bound as clickable, so the whole header row
    // forwards taps to onClick.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_credit, "field 'mLlCredit'");
    target.mLlCredit = finder.castView(view, R.id.ll_credit, "field 'mLlCredit'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
    // The map view is required like every other id here, and bind fails if the layout lacks it.
    // The activity forwards lifecycle calls to this field.
    view = finder.findRequiredView(source, R.id.tMapView, "field 'mTMapView'");
    target.mTMapView = finder.castView(view, R.id.tMapView, "field 'mTMapView'");
    view = finder.findRequiredView(source, R.id.rl_sight_details, "field 'mRlSightDetails'");
    target.mRlSightDetails = finder.castView(view, R.id.rl_sight_details, "field 'mRlSightDetails'");
    // ll_toured_place and ll_distance, the next id, have no field in the activity, only a click
    // listener. For that reason unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_toured_place, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_distance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls every field that bind set, in the same order, so the activity stops holding its
   * views. The listeners attached in bind are not removed here; they stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mIvUpload = null;
    target.mIvCollect = null;
    target.mRvHotSightDetails = null;
    target.mIvPutAway = null;
    target.mRvBottom = null;
    target.mTvPublish = null;
    target.mIvPraise = null;
    target.mCivLeaderIcon = null;
    target.mIvLetter = null;
    target.mTvLeaderName = null;
    target.mTvCertification = null;
    target.mTvCredit = null;
    target.mTvAnswer = null;
    target.mTvTouredPlace = null;
    target.mTvPath = null;
    target.mTvImpression = null;
    target.mLlEvaluate = null;
    target.mTvSeeAllEvaluate = null;
    target.mIvLeaderBack = null;
    target.mRlDetails = null;
    target.mCivIcon = null;
    target.mTvUserName = null;
    target.mIvCertify = null;
    target.mIvCredit = null;
    target.mIvPackUp = null;
    target.mTvCopy = null;
    target.mRlTitle = null;
    target.mLlCredit = null;
    target.mTvUserLevel = null;
    target.mTMapView = null;
    target.mRlSightDetails = null;
  }
}
