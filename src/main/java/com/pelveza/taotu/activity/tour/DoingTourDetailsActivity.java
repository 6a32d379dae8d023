/*
 * Shows a tour that is in progress, loaded by the "distanceId" passed in the launching intent. It
 * fills an organizer header, a route map and a team panel, and lets the user follow or unfollow
 * the tour, share it, open related screens or apply to join. onCreate binds the views and starts
 * two requests through HttpDataEngine, both answered by mCallBack. The callback parses the JSON
 * into fields and posts message codes to mHandler, which does the view updates. initViewData then
 * calls initMapView and initTeamView, and both need distance and groupMemberInfoList to be set.
 * Map lifecycle calls are forwarded from the activity, and the callback is unregistered in
 * onDestroy.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.HotSightHorizontalAdapter2;
import com.pelveza.taotu.activity.tour.adapter.RespTagAdapter;
import com.pelveza.taotu.activity.tour.bean.GroupMemberInfo;
import com.pelveza.taotu.activity.tour.bean.ShareInfo;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行程中详情
 */
public class DoingTourDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the what codes sent to mHandler. handleMessage acts on the first four, and each
     * one is posted from mCallBack.
     */
    private static final int MSG_GET_DISTANCE = 0x001;
    private static final int MSG_JUDGE_CARS = 0x002;
    private static final int MSG_CARE_DISTANCE = 0x003;
    private static final int MSG_CARE_CANCEL_DISTANCE = 0x004;
    private static final int MSG_GET_RESPONSILITY = 0x005;
    private static final int MSG_GET_GROUP_USER_INFO = 0x006;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.tMapView)
    TextureMapView mTMapView;
    @Bind(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.ll_team)
    LinearLayout mLlTeam;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_dest)
    TextView mTvDest;
    @Bind(R.id.tv_friends_count)
    TextView mTvFriendsCount;
    @Bind(R.id.tv_friends_request)
    TextView mTvFriendsRequest;
    @Bind(R.id.tv_free_type)
    TextView mTvFreeType;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.iv_team_back)
    ImageView mIvTeamBack;
    @Bind(R.id.civ_icon)
    ImageView mCivIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.iv_certify)
    ImageView mIvCertify;
    @Bind(R.id.iv_credit)
    ImageView mIvCredit;
    @Bind(R.id.iv_pack_up)
    ImageView mIvPackUp;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.rl_details)
    RelativeLayout mRlDetails;
    /**
     * This is null until the details response is parsed. The UI code that reads it runs only after
     * MSG_GET_DISTANCE has checked that it is non-null.
     */
    private Distance distance;
    @Bind(R.id.ll_zhineng)
    LinearLayout mLlZhineng;
    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;
    @Bind(R.id.rv_resp)
    RecyclerView mRvResp;
    private HotSightHorizontalAdapter2 mHorizontalAdapter;

    private List<MaterialInfoBean> photoList;
    /**
     * This stays -1 when the intent has no "distanceId". In that case no request is sent and the
     * screen shows only what initView sets.
     */
    private int distanceId;
    BaiduMap mBaiduMap;
    ShareInfo mShareInfo;
    /**
     * Tracks whether the user follows this tour. The isAbout response sets it, a collect click
     * flips it at once, and onHttpError restores it when that request fails.
     */
    boolean isCollect;
    private PopupWindow mPopupWindow;
    /**
     * This comes from optInt, so a response without "shopUserLevel" leaves it at 0 and the header
     * shows "LV0".
     */
    int shopUserLevel;
    List<GroupMemberInfo> groupMemberInfoList;
    List<DefinedTag> responsibilityList;
    ShopUserExt userExt;
    RoutePlanSearch mSearch;
    /**
     * This stays 0 until MSG_GET_DISTANCE is handled. A click on the header avatar before then
     * sends 0 to PersonDetailsInfoActivity.
     */
    int shopUserId ;

    /**
     * The handler sets this to true when the logged-in shop user's id equals the organizer's id.
     */
    boolean isOwn = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing_tour_details);
        // Binding must come before initToolBar and initView because both write to bound views.
        // getIntentData only starts requests, and their results reach the views later through
        // mHandler.
        ButterKnife.bind(this);
        getIntentData();
        initToolBar();
        initView();
    }

    /**
     * allFuncs and activeImage are parallel arrays of seven entries each. Index i of one belongs
     * with index i of the other, so they must be edited together.
     */
    private String[] allFuncs = {"拍摄", "老司机", "翻译", "行程指挥", "百科全书", "后勤保障", "吃瓜观众"};
    private int[] activeImage = {R.drawable.undertake_take_photo_active, R.drawable.undertake_old_driver_active, R.drawable.undertake_translate_active,
            R.drawable.undertake_leader_active, R.drawable.undertake_baike_active, R.drawable.undertake_tuhao_active, R.drawable.undertake_jiangyou_active};

    private void initToolBar() {
        // The action bar title is hidden so that only mTvTitle is shown. Tapping the navigation
        // icon finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvTitle.setText(R.string.tour_together_details);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBar().setNavigationIcon(R.drawable.back);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void getIntentData() {
        distanceId = getIntent().getIntExtra("distanceId", -1);
        if (distanceId != -1) {
            // Each request code is registered on mCallBack just before its request is sent.
            // onHttpSuccess branches on that code, and the details and about-judge codes are
            // removed again when their success arrives.
            mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
            HttpDataEngine.getInstance().getDistanceDetailsByID(TransactionUsrContext.DISTANCE_DETAILS, mCallBack, distanceId);
            mCallBack.addRequestCode(8);
            HttpDataEngine.getInstance().distanceAboutJudge(8, mCallBack, distanceId);
        }
    }

    private void initView() {
        mIvCertify.setVisibility(View.GONE);
        mIvCredit.setVisibility(View.GONE);
        mTvPublish.setText(R.string.apply_join_by_midway);
    }

    private void initViewData() {
        // This assumes the parsed distance carries a shop user with an extension object. Those
        // values are read without any null check.
        userExt = distance.getShopUser().getShopUserExt();
        mTvUserName.setText(userExt.getNickName());
        mTvUserLevel.setText("LV" + shopUserLevel);
        final int gender = userExt.getGender();
        // Gender 1 selects boy_default for both the placeholder and the error image, and any other
        // value selects girl_default for both. For example, gender 2 shows girl_default while
        // loading and also if the load fails.
        Glide.with(this).load("http://img.example" + userExt.getUserImg())
                .asBitmap().placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default).error(gender != 1 ? R.drawable.girl_default : R.drawable.boy_default).centerCrop().into(new BitmapImageViewTarget(mCivIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mCivIcon.setImageDrawable(circularBitmapDrawable);

            }
        });
        initMapView();
        initTeamView();

    }

    private void initMapView() {
        mTMapView.showZoomControls(false);
        mBaiduMap = mTMapView.getMap();
        // Clearing the map first means that a second call does not stack new markers on top of old
        // ones.
        mBaiduMap.clear();

        // Splitting "A-B-C" gives three city labels. showMarker receives them together with the
        // coordinates parsed from the position string.
        String[] cities = distance.getGoalWay().split("-");
        String position = distance.getPosition();
        List<LatLng> lats = Utils.parsePosition(position);
        MapUtils.showMarker(lats, cities, this, mBaiduMap);

        // When the position string yields no coordinates, nothing more is done after the markers
        // are placed.
        if (lats.size() < 1) {
            return;
        } else if (lats.size() == 1) {

        }

        // 途经点：除起点和终点外的所有点
        List<PlanNode> list = new ArrayList<>();
        // Only the intermediate points become waypoints. With four coordinates, indices 1 and 2
        // are added. With two or fewer, the list stays empty.
        if (lats.size() > 2) {
            for (int i = 0; i < lats.size(); i++) {
                if (i != 0 && i != lats.size() - 1) {
                    list.add(PlanNode.withLocation(lats.get(i)));
                }
            }
        }


    }

    @OnClick({R.id.rl_title, R.id.civ_icon, R.id.iv_team_back, R.id.iv_upload, R.id.tv_publish, R.id.iv_collect})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                // Opens the waiting-tour details screen for the same distanceId.
                Intent intent = new Intent(DoingTourDetailsActivity.this, WaitingTourDetailsActivity.class);
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);
                break;
            case R.id.civ_icon:
                Intent person = new Intent(this, PersonDetailsInfoActivity.class);
                person.putExtra("shopUserId", shopUserId);
                startActivity(person);
                break;
            case R.id.tv_publish:
                Intent join = new Intent(this, ApplyForJoinActivity.class);
                join.putExtra("distanceId", distanceId);
                // The "doing" status tells ApplyForJoinActivity that the request is to join a tour
                // already under way.
                join.putExtra("status", "doing");
                startActivity(join);
                break;
            //分享
            case R.id.iv_upload:
                // A new popup is created on every share tap. mPopupWindow keeps the latest one,
                // which the cancel and WeChat cases and onKeyDown dismiss.
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;
            case R.id.iv_collect:
                // The icon and flag change before the server answers. On success the matching
                // message sets the same icon again, and onHttpError reverts the flag and redraws.
                // Nothing changes unless Utils.filter() returns true.
                if (Utils.filter()) {
                    if (!isCollect) {
                        mCallBack.addRequestCode(5);
                        HttpDataEngine.getInstance().collectDistance(5, mCallBack, distanceId);
                        mIvCollect.setImageResource(R.drawable.nav_collect_active);
                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(4);
                        HttpDataEngine.getInstance().collectCancel(4, mCallBack, distanceId);
                        mIvCollect.setImageResource(R.drawable.nav_collect);
                        isCollect = false;
                    }
                }

                break;
            //取消分享
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            //微信分享
            case R.id.rl_weixin:
                // Without share info the case does nothing and the popup stays open.
                if (mShareInfo == null) {
                    break;
                }
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).
                        withTitle(mShareInfo.getTitle()).withText(mShareInfo.getDes()).withTargetUrl(mShareInfo.getLinkUrl()).
                        withMedia(new UMImage(this, mShareInfo.getImgUrl())).
                        setCallback(umShareListener).
                        share();
                mPopupWindow.dismiss();
                break;
            //朋友圈分享
            case R.id.rl_quan:
                if (mShareInfo == null) {
                    break;
                }
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                        withTitle(mShareInfo.getTitle()).withText(mShareInfo.getDes()).withTargetUrl(mShareInfo.getLinkUrl()).
                        withMedia(new UMImage(this, mShareInfo.getImgUrl())).
                        setCallback(umShareListener).
                        share();
                mPopupWindow.dismiss();
                break;
            // QQ and Sina share fixed text instead of mShareInfo, and unlike the WeChat cases they
            // leave the popup open.
            case R.id.rl_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withText("hello").
                        setCallback(umShareListener).
                        share();
                break;
            case R.id.rl_sina:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withText("hello").
                        setCallback(umShareListener).
                        share();
                break;

            case R.id.iv_team_back:
                // Hides the details panel and shows the title bar and the bottom list again.
                mRlDetails.setVisibility(View.GONE);
                mRlTitle.setVisibility(View.VISIBLE);
                mRvBottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    //组队见面详情
    private void initTeamView() {
        //责任团
        responsibilityList = TaoTuApplication.getInstance(this).getResponsibilityList();
        List<String> tagList = new ArrayList<String>();
        for (int i = 0; i < groupMemberInfoList.size(); i++) {
            List<String> temp = Utils.parseTag2List(groupMemberInfoList.get(i).getResponsibility(), responsibilityList);
            tagList.addAll(temp);
        }
        Set<String> tagSet = new HashSet<String>(tagList);
        List<String> uniqueTagList = new ArrayList<String>(tagSet);

        mRvResp.setHasFixedSize(false);
        final RespTagAdapter respAdapter = new RespTagAdapter();
        mRvResp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvResp.setItemAnimator(new DefaultItemAnimator());
        // This decoration overrides nothing, so it adds no offsets between tags.
        mRvResp.addItemDecoration(new RecyclerView.ItemDecoration() {

        });
        respAdapter.setDataList(uniqueTagList);
        mRvResp.setAdapter(respAdapter);
        respAdapter.notifyDataSetChanged();

        //用户头像
        mLlTeam.removeAllViews();
        for (int i = 0; i < groupMemberInfoList.size(); i++) {
            final GroupMemberInfo memberInfo = groupMemberInfoList.get(i);
            final ImageView civIcon = new ImageView(this);
            // Each avatar is 46dp square. Every avatar after the first gets an 8dp left margin, so
            // three members get margins of 0, 8 and 8dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 46), SizeUtils.dp2px(this, 46));
            if (i != 0) {
                params.leftMargin = SizeUtils.dp2px(this, 8);
            }
            final int gender = memberInfo.getGender();
            Glide.with(this).load("http://img.example" + memberInfo
                    .getUserImg()).asBitmap().placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default).error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default).centerCrop().into(new BitmapImageViewTarget(civIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    civIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            // memberInfo is final for each iteration, so each avatar opens the profile of its own
            // member.
            civIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent person = new Intent(DoingTourDetailsActivity.this, PersonDetailsInfoActivity.class);
                    person.putExtra("shopUserId", memberInfo.getShopUserId());
                    startActivity(person);
                }
            });
            mLlTeam.addView(civIcon, params);
        }

        mTvContent.setText(distance.getIntro());
        mTvDest.setText(distance.getGoalWay());
        int min = distance.getMinNeedPartnerNum();
        int max = distance.getMaxNeedPartnerNum();
        // Both bounds must be non-zero to show a range. For example, 2 and 5 shows "2-5", while a
        // 0 in either bound shows "不限".
        if (min != 0 && max != 0) {
            mTvFriendsCount.setText(min + "-" + max);
        } else {
            mTvFriendsCount.setText("不限");
        }

        String requestStr = Utils.parseTag(distance.getCoupleNeed(), TaoTuApplication.getInstance(this).getRequestTagList());
        // An empty parsed request string is shown as "不限".
        mTvFriendsRequest.setText("".equals(requestStr) ? "不限" :requestStr);

        int payType = distance.getPayType();
        // Only pay types 1 and 2 set text. Any other value leaves mTvFreeType as the layout
        // defines it.
        if (1 == payType) {
            mTvFreeType.setText("线下AA");
        } else if (2 == payType) {
            mTvFreeType.setText("我买单");
        }

        String startStr = DateUtils.formatDate(distance.getStartTime());
        String endStr = DateUtils.formatDate(distance.getEndTime());
        mTvDate.setText( startStr  + "-" +      endStr );


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, and not auto-repeats, closes an open share popup and consumes the
        // key. Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The Handler is created with the activity on the thread that builds it, so view updates
     * posted from mCallBack run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_DISTANCE:
                    if (distance != null) {
                        // initViewData runs before shopUserId is assigned, but it does not read
                        // shopUserId.
                        initViewData();
                        shopUserId = distance.getShopUser().getId();
                        isOwn = (TaoTuApplication.getInstance(DoingTourDetailsActivity.this).getShopUser().getId() == shopUserId);
                    }
                    break;
                case MSG_JUDGE_CARS:
                    // This redraws the icon from isCollect, and is used both after the about-judge
                    // response and after a failed collect or cancel request.
                    mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);
                    break;
                case MSG_CARE_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    break;
                case MSG_CARE_CANCEL_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.nav_collect);
                    break;
            }
        }
    };

    BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.DISTANCE_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONObject jsonDistance = jsonObject.optJSONObject("distance");
                // String.valueOf turns the optional "distance" object into text for JsonUtils to
                // map onto Distance.
                distance = JsonUtils.executeObject(String.valueOf(jsonDistance), Distance.class);

                JSONArray jsonArrayMaterialInfoList = jsonObject.optJSONArray("materialInfoList");
                photoList = JsonUtils.executeJsonArray(jsonArrayMaterialInfoList, MaterialInfoBean.class);
                shopUserLevel = jsonObject.optInt("shopUserLevel");

                mShareInfo = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("shareInfo")), ShareInfo.class);

                //组员信息
                JSONArray jsonArrayShopUserList = jsonObject.optJSONArray("shopUserList");
                groupMemberInfoList = JsonUtils.executeJsonArray(jsonArrayShopUserList, GroupMemberInfo.class);
                // After all fields are parsed, one message starts the view update.
                mHandler.obtainMessage(MSG_GET_DISTANCE).sendToTarget();

            } else if (code == 8) {
                mCallBack.removeRequestCode(8);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // isAbout 1 marks the tour as followed and 0 as not followed. Any other value
                // leaves isCollect unchanged but still redraws the icon.
                int resultCode = jsonObject.optInt("isAbout");
                if (resultCode == 0) {
                    isCollect = false;
                } else if (resultCode == 1) {
                    isCollect = true;
                }
                mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
            } else if (code == 5) {
                // Success of the follow (5) and unfollow (4) requests shows a toast and resets the
                // icon to match.
                UIUtil.showToast(DoingTourDetailsActivity.this, "关注线路");
                mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
            } else if (code == 4) {
                UIUtil.showToast(DoingTourDetailsActivity.this, "取消关注线路");
                mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failed collect or cancel request restores the flag and redraws the icon from it.
            if (code != null && code == 5) {
                isCollect = false;
                mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
            } else if (code != null && code == 4) {
                isCollect = true;
                mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
            }
            // A toast is shown only when the error result has a non-empty message.
            if (!TextUtils.isEmpty(result.getMessage()))
                UIUtil.showToast(DoingTourDetailsActivity.this, result.getMessage());
        }

    };
    /**
     * Share results and errors are only logged, and a cancelled share does nothing.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if (mTMapView != null) {
            mTMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mTMapView != null) {
            mTMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mTMapView != null) {
            mTMapView.onDestroy();
        }
        // The callback is removed from the shared HttpDataEngine so that a late response does not
        // reach this finished activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
