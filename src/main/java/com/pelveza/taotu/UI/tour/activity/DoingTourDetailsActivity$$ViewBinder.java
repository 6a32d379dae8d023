/*
 * Connects DoingTourDetailsActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each view by resource id in the source, casts it to the field's type and
 * stores it on the target. Six of those views also get a listener that forwards every click to the
 * target's single onClick, which tells them apart by view id. unbind clears the same fields
 * afterward. bind must run after the layout is set, because every lookup is required.
 */
package com.pelveza.taotu.UI.tour.activity;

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

public class DoingTourDetailsActivity$$ViewBinder<T extends com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final so the anonymous listeners below can reach it; each listener keeps that
   * reference for as long as its view lives.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds and then casts. The
    // quoted text only feeds the error message when a view is absent or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description names the method as well, because this view both fills a field and is wired
    // to onClick.
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onClick'");
    target.mIvUpload = finder.castView(view, R.id.iv_upload, "field 'mIvUpload'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been let
    // through again, so a quick double tap calls onClick once. This matters most for the collect
    // icon, whose handler flips state on each call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle' and method 'onClick'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'mIvVip'");
    target.mIvVip = finder.castView(view, R.id.iv_vip, "field 'mIvVip'");
  }

  /**
   * Sets all twenty-six fields bound above to null so the target no longer holds the views. The
   * click listeners stay on the views and still point at the target.
   */
  @Override
  public void unbind(T target) {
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
    target.mIvVip = null;
  }
}
