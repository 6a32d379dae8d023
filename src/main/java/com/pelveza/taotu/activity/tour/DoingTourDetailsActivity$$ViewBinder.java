/*
 * Binds the views of DoingTourDetailsActivity and connects its click handling. bind() finds each
 * required view in source by its resource id, casts it and stores it in the matching field of the
 * target. On six of those views it also installs a listener that forwards clicks to
 * target.onClick. unbind() clears the same 25 fields. The activity must call bind after its
 * content view is set, or the lookups fail.
 */
package com.pelveza.taotu.activity.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;
import com.pelveza.taotu.R;

/**
 * T is bounded by DoingTourDetailsActivity so that target exposes the package-private fields and
 * onClick that this class assigns and calls.
 */
public class DoingTourDetailsActivity$$ViewBinder<T extends DoingTourDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. Each field's value comes from the view found
   * just before the cast, and a listener is attached only to the view that was cast most recently.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing id using the quoted description. The layout must
    // therefore contain every id listed here, or binding stops at the first one that is absent.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // For views that also trigger a method, the description names both the field and onClick. A
    // failed lookup then reports both bindings that depend on that id.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and passes
    // each accepted click to target.onClick. These six views are the ids listed in the activity's
    // @OnClick annotation: iv_upload, iv_collect, tv_publish, iv_team_back, civ_icon and rl_title.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tMapView, "field 'mTMapView'");
    target.mTMapView = finder.castView(view, R.id.tMapView, "field 'mTMapView'");
    view = finder.findRequiredView(source, R.id.rv_bottom, "field 'mRvBottom'");
    target.mRvBottom = finder.castView(view, R.id.rv_bottom, "field 'mRvBottom'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = finder.castView(view, R.id.tv_publish, "field 'mTvPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_team, "field 'mLlTeam'");
    target.mLlTeam = finder.castView(view, R.id.ll_team, "field 'mLlTeam'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.tv_friends_count, "field 'mTvFriendsCount'");
    target.mTvFriendsCount = finder.castView(view, R.id.tv_friends_count, "field 'mTvFriendsCount'");
    view = finder.findRequiredView(source, R.id.tv_friends_request, "field 'mTvFriendsRequest'");
    target.mTvFriendsRequest = finder.castView(view, R.id.tv_friends_request, "field 'mTvFriendsRequest'");
    view = finder.findRequiredView(source, R.id.tv_free_type, "field 'mTvFreeType'");
    target.mTvFreeType = finder.castView(view, R.id.tv_free_type, "field 'mTvFreeType'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.iv_team_back, "field 'mIvTeamBack' and method 'onClick'");
    target.mIvTeamBack = finder.castView(view, R.id.iv_team_back, "field 'mIvTeamBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon' and method 'onClick'");
    target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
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
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_details, "field 'mRlDetails'");
    target.mRlDetails = finder.castView(view, R.id.rl_details, "field 'mRlDetails'");
    view = finder.findRequiredView(source, R.id.ll_zhineng, "field 'mLlZhineng'");
    target.mLlZhineng = finder.castView(view, R.id.ll_zhineng, "field 'mLlZhineng'");
    view = finder.findRequiredView(source, R.id.tv_user_level, "field 'mTvUserLevel'");
    target.mTvUserLevel = finder.castView(view, R.id.tv_user_level, "field 'mTvUserLevel'");
    view = finder.findRequiredView(source, R.id.rv_resp, "field 'mRvResp'");
    target.mRvResp = finder.castView(view, R.id.rv_resp, "field 'mRvResp'");
  }

  /**
   * Sets every field assigned in bind() back to null, all 25 of them, so the target stops
   * referring to its views. The click listeners set in bind() are not removed here.
   */
  @Override public void unbind(T target) {
    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mIvUpload = null;
    target.mIvCollect = null;
    target.mTMapView = null;
    target.mRvBottom = null;
    target.mTvPublish = null;
    target.mLlTeam = null;
    target.mTvContent = null;
    target.mTvDest = null;
    target.mTvFriendsCount = null;
    target.mTvFriendsRequest = null;
    target.mTvFreeType = null;
    target.mTvDate = null;
    target.mIvTeamBack = null;
    target.mCivIcon = null;
    target.mTvUserName = null;
    target.mIvCertify = null;
    target.mIvCredit = null;
    target.mIvPackUp = null;
    target.mRlTitle = null;
    target.mRlDetails = null;
    target.mLlZhineng = null;
    target.mTvUserLevel = null;
    target.mRvResp = null;
  }
}
