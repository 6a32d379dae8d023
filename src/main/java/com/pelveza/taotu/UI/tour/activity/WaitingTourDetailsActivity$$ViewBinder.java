/*
 * Connects each view field of WaitingTourDetailsActivity to its layout id and sends clicks on some
 * of those views to the activity's single onClick. bind runs once against the activity's content
 * view: for each id, the Finder looks up the view in source and casts it to the field's declared
 * type, and the view's listener is set at that point. Because every lookup uses findRequiredView,
 * the layout must hold all of these ids or bind throws. unbind later clears the same fields, so
 * the activity must not touch them afterwards.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.pelveza.taotu.R;

/**
 * The type parameter is bounded by the activity, so bind and unbind can write its package-private
 * fields directly; the activity must therefore stay in this package.
 */
public class WaitingTourDetailsActivity$$ViewBinder<T extends WaitingTourDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each castView or listener call must come
    // right after the lookup it belongs to.
    View view;
    // The description string only appears in the exception message when ll_root is missing, naming
    // the field that could not be bound.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    // The description names both the field and onClick, since a missing tv_join_in would leave
    // both unbound.
    view = finder.findRequiredView(source, R.id.tv_join_in, "field 'tv_join_in' and method 'onClick'");
    target.tv_join_in = finder.castView(view, R.id.tv_join_in, "field 'tv_join_in'");
    // ButterKnife's debouncing listener ignores a further click that comes before its posted
    // re-enable has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in bind calls the same target.onClick, which tells the views apart by
        // their id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_talk, "field 'rl_talk' and method 'onClick'");
    target.rl_talk = finder.castView(view, R.id.rl_talk, "field 'rl_talk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'mRvComment'");
    target.mRvComment = finder.castView(view, R.id.rv_comment, "field 'mRvComment'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The share icon is both stored and given a click listener; onClick builds the share popup
    // from it.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The owner's avatar gets a listener that leads onClick to open a profile screen for the
    // tour's owner.
    view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon' and method 'onClick'");
    target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    // The map view is cast to TextureMapView; the activity then forwards its own resume, pause and
    // destroy calls to it.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
    view = finder.findRequiredView(source, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    target.mLlUserSexAge = finder.castView(view, R.id.ll_user_sex_age, "field 'mLlUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_tour_status, "field 'mTvTourStatus'");
    target.mTvTourStatus = finder.castView(view, R.id.tv_tour_status, "field 'mTvTourStatus'");
    view = finder.findRequiredView(source, R.id.ll_user_icon_container, "field 'mLlUserIconContainer'");
    target.mLlUserIconContainer = finder.castView(view, R.id.ll_user_icon_container, "field 'mLlUserIconContainer'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    // This icon opens the original route or copied tour in onClick, once the activity has chosen
    // whether to show it.
    view = finder.findRequiredView(source, R.id.iv_see_original_distance, "field 'mIvSeeOriginalDistance' and method 'onClick'");
    target.mIvSeeOriginalDistance = finder.castView(view, R.id.iv_see_original_distance, "field 'mIvSeeOriginalDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_original_distance, "field 'mLlOriginalDistance'");
    target.mLlOriginalDistance = finder.castView(view, R.id.ll_original_distance, "field 'mLlOriginalDistance'");
    // The publish button is bound for clicks; the activity's text watcher turns it on and off.
    view = finder.findRequiredView(source, R.id.tv_publish_comment, "field 'mTvPublishComment' and method 'onClick'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish_comment, "field 'mTvPublishComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment input is bound without a listener; the activity adds its text watcher itself in
    // initView.
    view = finder.findRequiredView(source, R.id.et_input_comment, "field 'mEtInputComment'");
    target.mEtInputComment = finder.castView(view, R.id.et_input_comment, "field 'mEtInputComment'");
    // Tapping ll_comment starts a comment on the tour itself, so it gets a click listener along
    // with its field.
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onClick'");
    target.mLlComment = finder.castView(view, R.id.ll_comment, "field 'mLlComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    // view_comment is assigned without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_comment, "field 'mViewComment'");
    target.mViewComment = view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_resp_key, "field 'mTvRespKey'");
    target.mTvRespKey = finder.castView(view, R.id.tv_resp_key, "field 'mTvRespKey'");
    view = finder.findRequiredView(source, R.id.rv_resp, "field 'mRvResp'");
    target.mRvResp = finder.castView(view, R.id.rv_resp, "field 'mRvResp'");
    view = finder.findRequiredView(source, R.id.tv_similar_tour, "field 'mTvSimilarTour'");
    target.mTvSimilarTour = finder.castView(view, R.id.tv_similar_tour, "field 'mTvSimilarTour'");
    // The similar-tours bar is both stored, so it can be hidden, and clickable, so it can open the
    // list of similar tours.
    view = finder.findRequiredView(source, R.id.rl_similar_tour, "field 'mRlSimilarTour' and method 'onClick'");
    target.mRlSimilarTour = finder.castView(view, R.id.rl_similar_tour, "field 'mRlSimilarTour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.iv_default2, "field 'mIvDefault2'");
    target.mIvDefault2 = finder.castView(view, R.id.iv_default2, "field 'mIvDefault2'");
    view = finder.findRequiredView(source, R.id.tv_default2, "field 'mTvDefault2'");
    target.mTvDefault2 = finder.castView(view, R.id.tv_default2, "field 'mTvDefault2'");
    view = finder.findRequiredView(source, R.id.ll_default2, "field 'mLlDefault2'");
    target.mLlDefault2 = finder.castView(view, R.id.ll_default2, "field 'mLlDefault2'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mTvPublishTime'");
    target.mTvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'mTvPublishTime'");
    view = finder.findRequiredView(source, R.id.rv_photo, "field 'mRvPhoto'");
    target.mRvPhoto = finder.castView(view, R.id.rv_photo, "field 'mRvPhoto'");
    // The id ns is the outer NestedScrollView; the activity watches its scroll position to load
    // more comments.
    view = finder.findRequiredView(source, R.id.ns, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.ns, "field 'mScrollView'");
    // The related-states text gets a listener that leads onClick to open a screen for this tour's
    // id.
    view = finder.findRequiredView(source, R.id.tv_relate_states, "field 'mTvRelateStates' and method 'onClick'");
    target.mTvRelateStates = finder.castView(view, R.id.tv_relate_states, "field 'mTvRelateStates'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
    // tv_report is only looked up for its click listener and has no field, which is why unbind has
    // no line for it.
    view = finder.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each field that bind assigned; the click listeners stay set on the views themselves,
   * only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mLlRoot = null;
    target.tv_join_in = null;
    target.rl_talk = null;
    target.mRvComment = null;
    target.mRlRoot = null;
    target.mTvTitle = null;
    target.mIvUpload = null;
    target.mIvCollect = null;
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
    target.mLlUserSexAge = null;
    target.mTvTourStatus = null;
    target.mLlUserIconContainer = null;
    target.mTvDest = null;
    target.mIvSeeOriginalDistance = null;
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
    target.mIvDefault2 = null;
    target.mTvDefault2 = null;
    target.mLlDefault2 = null;
    target.mTvStatus = null;
    target.mTvPublishTime = null;
    target.mRvPhoto = null;
    target.mScrollView = null;
    target.mTvRelateStates = null;
    target.mIvVip = null;
  }
}
