/*
 * Shows the details of one tour record (a Distance), chosen by the "distanceId" extra. onCreate
 * binds the views and fires the detail and follow-status requests, then sets up the toolbar and
 * the sight lists. Every server answer lands in mCallBack, which stores the parsed values and
 * posts a code to mHandler, and the handler updates the views. The detail answer starts a second
 * round of requests for the owner's chat id and profile stats, and it also draws the route on the
 * map and the owner's avatar. All clicks go through one onClick switch keyed by view id, and the
 * map view is driven through onResume, onPause and onDestroy.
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
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.alibaba.mobileim.YWIMKit;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.activity.EvaluateActivity;
import com.pelveza.taotu.UI.tour.activity.OnesDistanceActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.UI.tour.activity.TouredPlaceActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.adapter.HotSightAdapter;
import com.pelveza.taotu.UI.tour.adapter.HotSightHorizontalAdapter2;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.im.bean.DistanceGroupsBean;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity implements View.OnClickListener so that the generated binder can route every bound
 * click to the single switch in onClick.
 */
public class EndTourDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.rv_hot_sight_details)
    RecyclerView mRvHotSightDetails;
    @Bind(R.id.iv_put_away)
    ImageView mIvPutAway;
    @Bind(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.iv_praise)
    ImageView mIvPraise;
    @Bind(R.id.civ_leader_icon)
    ImageView mCivLeaderIcon;
    @Bind(R.id.iv_letter)
    ImageView mIvLetter;
    @Bind(R.id.tv_leader_name)
    TextView mTvLeaderName;
    @Bind(R.id.tv_certification)
    TextView mTvCertification;
    @Bind(R.id.tv_credit)
    TextView mTvCredit;
    @Bind(R.id.tv_answer)
    TextView mTvAnswer;
    @Bind(R.id.tv_toured_place)
    TextView mTvTouredPlace;
    @Bind(R.id.tv_path)
    TextView mTvPath;
    @Bind(R.id.tv_impression)
    TextView mTvImpression;
    @Bind(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @Bind(R.id.tv_see_all_evaluate)
    TextView mTvSeeAllEvaluate;
    @Bind(R.id.iv_leader_back)
    ImageView mIvLeaderBack;
    @Bind(R.id.rl_details)
    RelativeLayout mRlDetails;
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
    @Bind(R.id.tv_copy)
    TextView mTvCopy;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.ll_credit)
    LinearLayout mLlCredit;
    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;

    /**
     * Holds ten strings, "0" to "9", built in initData. Both the horizontal strip and the vertical
     * details list display this same list.
     */
    private List<String> data;
    HotSightHorizontalAdapter2 mHorizontalAdapter;
    Distance distanceInfo;
    /**
     * These are the message codes for mHandler, each posted by the server answer it is named
     * after. The handler switch needs a case for every code that is posted.
     */
    private static final int MSG_GET_DISTANCE = 1;
    private static final int MSG_JUDGE_CARS = 2;
    private static final int MSG_CARE_DISTANCE = 3;
    private static final int MSG_CARE_CANCEL_DISTANCE = 4;
    private static final int MSG_GET_USER_INFO = 5;
    List<MaterialInfoBean> mMaterialInfoList;
    ShopUserExt userExt;
    private PopupWindow mPopupWindow;
    /**
     * Records whether the user follows this tour. The JUDGE_DISTANCE_ABOUT answer seeds it, each
     * follow click flips it, and onHttpError restores it when a request fails.
     */
    boolean isCollect;
    /**
     * Toggled only locally in onClick; no request is sent for it.
     */
    private boolean isPraised;
    @Bind(R.id.tMapView)
    TextureMapView mTMapView;
    BaiduMap mBaiduMap;
    /**
     * Read from the "distanceId" extra and -1 when the extra is absent, in which case no request
     * is made. The follow requests and the title link reuse it.
     */
    private int distanceId;
    /**
     * The owner id from the detail answer. It stays 0 until that answer is handled, so profile
     * screens opened earlier receive 0.
     */
    int shopUserId;
    @Bind(R.id.rl_sight_details)
    RelativeLayout mRlSightDetails;
    private boolean isMine;
    /**
     * The owner's chat id, set only by the GET_BAICHUAN_USER_UID answer. Until then the letter
     * button does nothing.
     */
    String imUid;
    DistanceGroupsBean distanceGroupInfo;
    /**
     * This field and the three below it are filled by the USER_INFO answer and read only by the
     * MSG_GET_USER_INFO case.
     */
    int playedPart;
    int distanceLine;
    String effect;
    int starLevel;

    /**
     * The default constructor ties this handler to the thread that creates the activity, which is
     * the main thread, so every case may touch views. The callback only stores data and posts a
     * code here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_DISTANCE:
                    // When distanceInfo is null, nothing below runs and the views stay unfilled.
                    if (distanceInfo != null) {
                        shopUserId = distanceInfo.getShopUser().getId();
                        // An id of -1 means there is no owner. The chat-id and profile requests
                        // are then skipped, but initViewData still draws the map and the avatar.
                        if (shopUserId != -1) {
                            // Each request code is registered before its request so the callback
                            // can match it and later remove it. The two answers are handled
                            // separately, in whichever order they come.
                            mCallBack.addRequestCode(TransactionUsrContext.GET_BAICHUAN_USER_UID);
                            HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.GET_BAICHUAN_USER_UID, mCallBack, shopUserId);
                            mCallBack.addRequestCode(TransactionUsrContext.USER_INFO);
                            HttpDataEngine.getInstance().getUserInfo(TransactionUsrContext.USER_INFO, mCallBack, shopUserId);
                            //跟团游当前用户
                            ShopUser shopUser = TaoTuApplication.getInstance(EndTourDetailsActivity.this).getShopUser();
                            // isMine is true only when the logged-in user is the owner of this
                            // tour.
                            if (shopUser.getId() == shopUserId) {
                                isMine = true;
                            } else {
                                isMine = false;
                            }
                        }
                        initViewData();
                    }
                    break;
                case MSG_JUDGE_CARS:
                    // Redraws the follow icon from isCollect, which the status answer has just
                    // set.
                    if (isCollect) {
                        mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    } else {
                        mIvCollect.setImageResource(R.drawable.nav_collect);
                    }
                    break;
                // This case and the next repeat the icon that the click already drew, now
                // confirmed by the server.
                case MSG_CARE_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    break;
                case MSG_CARE_CANCEL_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.nav_collect);
                    break;
                case MSG_GET_USER_INFO:

                    mTvTouredPlace.setText(playedPart + "个");
                    mTvPath.setText(distanceLine + "条");


                    // Tags arrive comma-separated, so "sea,food,quiet" is shown as "sea food
                    // quiet".
                    String impression = effect.replace(",", " ");

                    mTvImpression.setText(impression);

                    // The row is cleared first, so a repeated answer does not append a second row
                    // of stars.
                    mLlEvaluate.removeAllViews();
                    // The row always holds five stars of 12dp, each with a 3dp left margin. With
                    // starLevel 3, stars i = 0 to 2 are active and the last two are normal; a
                    // starLevel of 5 or more lights all five, and 0 or less lights none.
                    for (int i = 0; i < 5; i++) {
                        ImageView ivEvaluate = new ImageView(TaoTuApplication.mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(TaoTuApplication.mContext, 12f), SizeUtils.dp2px(TaoTuApplication.mContext, 12f));
                        params.leftMargin = SizeUtils.dp2px(TaoTuApplication.mContext, 3f);
                        if (i < starLevel) {
                            ivEvaluate.setImageResource(R.drawable.star_active);
                        } else {
                            ivEvaluate.setImageResource(R.drawable.star_normal);
                        }
                        mLlEvaluate.addView(ivEvaluate, params);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before getIntentData fires requests, because the answers end in
        // handler cases that write to bound views. initData must come before initView, since the
        // adapters take data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_tour_details);
        ButterKnife.bind(this);
        getIntentData();
        initData();
        initToolBar();
        initView();
    }

    /**
     * Fills data, which initView hands to the adapters.
     */
    private void initData() {
        data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add(i + "");
        }
    }

    private void initToolBar() {
        // The toolbar's own title is hidden, and the centred mTvTitle text is shown instead. The
        // back icon closes the screen.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvTitle.setText(R.string.tour_together_details);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tints the status bar with the app's status colour.
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void getIntentData() {
        // Two requests start here: the tour details and whether the current user already follows
        // the tour. Their answers arrive in mCallBack.
        distanceId = getIntent().getIntExtra("distanceId", -1);
        if (distanceId != -1) {
            mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
            HttpDataEngine.getInstance().getDistanceDetailsByID(TransactionUsrContext.DISTANCE_DETAILS, mCallBack, distanceId);
            mCallBack.addRequestCode(TransactionUsrContext.JUDGE_DISTANCE_ABOUT);
            HttpDataEngine.getInstance().distanceAboutJudge(TransactionUsrContext.JUDGE_DISTANCE_ABOUT, mCallBack, distanceId);
        }
    }

    private void initView() {
        // Both lists start hidden. The put-away button shows the strip, and the strip's arrow
        // shows the details panel.
        mRvBottom.setVisibility(View.GONE);
        mRvHotSightDetails.setVisibility(View.GONE);
        mRvBottom.setHasFixedSize(true);
        mHorizontalAdapter = new HotSightHorizontalAdapter2(data);
        mRvBottom.setAdapter(mHorizontalAdapter);
        mRvBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvBottom.setItemAnimator(new DefaultItemAnimator());
        mRvBottom.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        // The snap helper settles the horizontal strip on one item after a fling.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mRvBottom);

        // Swaps the strip and the title for the details panel. On each arrow click the vertical
        // list gets a new adapter over the same data, whichever position was tapped.
        mHorizontalAdapter.setArrowClickListener(new HotSightHorizontalAdapter2.OnArrowClickListener() {
            @Override
            public void onArrowClick(int position) {
                mRvBottom.setVisibility(View.GONE);
                mRlTitle.setVisibility(View.GONE);
                mRlSightDetails.setVisibility(View.VISIBLE);
                mRvHotSightDetails.setHasFixedSize(true);
                mRvHotSightDetails.setAdapter(new HotSightAdapter(data));
                mRvHotSightDetails.setLayoutManager(new LinearLayoutManager(EndTourDetailsActivity.this));
                mRvHotSightDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
                });
                mRvHotSightDetails.setItemAnimator(new DefaultItemAnimator());
            }
        });
    }

    /**
     * Called from the MSG_GET_DISTANCE case once distanceInfo is set. It fills the map, the
     * owner's name and level, and the avatar.
     */
    private void initViewData() {
        iniMapView();
        userExt = distanceInfo.getShopUser().getShopUserExt();
        mTvUserName.setText(userExt.getNickName());
        // The detail answer sets shopUserLevel before it posts the message, so the value is ready
        // here; level 3 shows as "LV3".
        mTvUserLevel.setText("LV" + shopUserLevel);

        // A gender of 1 picks the boy default image for both the loading and the error image. Any
        // other value picks the girl default.
        int gender = userExt.getGender();
        Glide.with(this).load("http://img.example" + userExt.getUserImg()).asBitmap()
            .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
            .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
            .centerCrop().into(new BitmapImageViewTarget(mCivIcon) {
            // The loaded bitmap is wrapped in a circular drawable instead of being set directly,
            // so the avatar is drawn as a circle.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                    RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mCivIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * Hides the zoom buttons, places markers for the route points with city labels, and gathers
     * the interior points as plan nodes.
     */
    private void iniMapView() {
        mTMapView.showZoomControls(false);
        mBaiduMap = mTMapView.getMap();
        //插旗
        String[] cityString = distanceInfo.getGoalWay().split("-");
        String position = distanceInfo.getPosition();
        List<LatLng> pathLatLngs = Utils.parsePosition(position);
        // A null list from parsePosition counts as size 0, and then no markers are placed.
        int size = pathLatLngs == null ? 0 : pathLatLngs.size();
        if (size >= 1) {
            MapUtils.showMarker(pathLatLngs, cityString, this,mBaiduMap);
            //途经城市
            List<PlanNode> passPlanNodes = new ArrayList<>();
            // Only the interior points are collected, because the first and last points are the
            // start and the end. For example, size 4 yields the points at indices 1 and 2, and 2
            // points or fewer yield none.
            if (size > 2) {
                for (int i = 0; i < size; i++) {
                    if (i != 0 && i != size - 1) {
                        LatLng latLng = pathLatLngs.get(i);
                        PlanNode planNode = PlanNode.withLocation(latLng);
                        passPlanNodes.add(planNode);
                    }
                }
            }
        }
    }

    @OnClick({R.id.rl_title, R.id.civ_icon, R.id.tv_publish, R.id.iv_put_away, R.id.iv_praise, R.id.tv_see_all_evaluate, R.id.iv_collect, R.id.iv_leader_back, R.id.iv_upload, R.id.civ_leader_icon, R.id.iv_letter, R.id.tv_copy, R.id.ll_distance, R.id.ll_toured_place})
    @Override
    public void onClick(View v) {
        // Every branch that opens a screen builds its own Intent. Branches without navigation
        // leave the local unused.
        Intent intent;
        switch (v.getId()) {
            // Opens the waiting-tour screen for the same distanceId.
            case R.id.rl_title:
                intent = new Intent(this, WaitingTourDetailsActivity.class);
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);
                break;
            // This branch, together with ll_distance, tv_see_all_evaluate, civ_leader_icon and
            // ll_toured_place, passes shopUserId, which is 0 until the detail answer has been
            // handled.
            case R.id.civ_icon:
                intent = new Intent(this, PersonDetailsInfoActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            // Both buttons open the publish screen with this tour (route, coordinates and id) as
            // "distance_bean". distanceInfo is set only by the 4098 answer.
            case R.id.tv_copy:
            case R.id.tv_publish:
                intent = new Intent(this, PublishTourActivity.class);
                intent.putExtra("distance_bean", distanceInfo);
                startActivity(intent);
                break;
            // Reverses the arrow click: the strip and the title return, and the details panel
            // hides.
            case R.id.iv_put_away:
                mRvBottom.setVisibility(View.VISIBLE);
                mRlTitle.setVisibility(View.VISIBLE);
                mRlSightDetails.setVisibility(View.GONE);
                break;
            // Only the icon and the flag change; no request is sent.
            case R.id.iv_praise:
                if (!isPraised) {
                    mIvPraise.setImageResource(R.drawable.article_praise_active);
                    isPraised = true;
                } else {
                    mIvPraise.setImageResource(R.drawable.article_praise);
                    isPraised = false;
                }
                break;
            case R.id.ll_distance:
                intent = new Intent(this, OnesDistanceActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            case R.id.tv_see_all_evaluate:
                intent = new Intent(this, EvaluateActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            case R.id.iv_collect:
                // The request is gated by Utils.filter(). When it returns false, the click does
                // nothing.
                if (Utils.filter()) {
                    // The icon and flag flip immediately, before the server answers. A failed
                    // request flips them back in onHttpError.
                    if (!isCollect) {
                        mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_ABOUT);
                        HttpDataEngine.getInstance().collectDistance(TransactionUsrContext.DISTANCE_ABOUT, mCallBack, distanceId);
                        mIvCollect.setImageResource(R.drawable.nav_collect_active);
                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_CANCEL);
                        HttpDataEngine.getInstance().collectCancel(TransactionUsrContext.DISTANCE_CANCEL, mCallBack, distanceId);
                        mIvCollect.setImageResource(R.drawable.nav_collect);
                        isCollect = false;
                    }
                }
                break;
            // tv_cancel, rl_weixin and rl_quan act on mPopupWindow, so they require a popup
            // created earlier by an iv_upload click.
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            // This branch and the next share mShareInfo's title, description, link and image to
            // the chosen platform, then close the popup. umShareListener reports the result.
            case R.id.rl_weixin:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withTitle(mShareInfo.getTitle())
                    .withText(mShareInfo.getDes())
                    .withTargetUrl(mShareInfo.getLinkUrl())
                    .withMedia(new UMImage(this, mShareInfo.getImgUrl()))
                    .setCallback(umShareListener)
                    .share();
                mPopupWindow.dismiss();
                break;
            case R.id.rl_quan:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withTitle(mShareInfo.getTitle())
                    .withText(mShareInfo.getDes())
                    .withTargetUrl(mShareInfo.getLinkUrl())
                    .withMedia(new UMImage(this, mShareInfo.getImgUrl()))
                    .setCallback(umShareListener)
                    .share();
                mPopupWindow.dismiss();
                break;
            // A new popup is built on every press and shown over mLlRoot, and it replaces the
            // earlier reference.
            case R.id.iv_upload:
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;
            case R.id.civ_leader_icon:
                intent = new Intent(this, PersonDetailsInfoActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            // The chat screen opens only after the GET_BAICHUAN_USER_UID answer has set imUid.
            case R.id.iv_letter:
                if (!TextUtils.isEmpty(imUid)) {
                    YWIMKit mIMKit = TaoTuApplication.getmIMKit();
                    Intent chatIntent = mIMKit.getChattingActivityIntent(imUid, "YOUR_IM_APP_KEY");
                    mIMKit.hideCustomView();
                    startActivity(chatIntent);
                }
                break;
            case R.id.ll_toured_place:
                intent = new Intent(this, TouredPlaceActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
        }
    }

    /**
     * On a first back press (repeat count 0) with the share popup showing, the popup is dismissed
     * and the key is consumed. Every other key event goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                result = true;
            }
        }
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Each branch removes its request code first and then stores the parsed result. Every branch
     * except the chat-id one posts a code to mHandler for the view changes.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.DISTANCE_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                JSONObject object = (JSONObject) taskResult.getObj();
                // The detail answer carries the tour, its material list, the owner level and the
                // share info. All four are stored before MSG_GET_DISTANCE is posted, so the
                // handler sees them together.
                distanceInfo = JsonUtils.executeObject(String.valueOf(object.optJSONObject("distance")), Distance.class);
                mMaterialInfoList = JsonUtils.executeJsonArray(object.optJSONArray("materialInfoList"), MaterialInfoBean.class);
                shopUserLevel = object.optInt("shopUserLevel");
                mShareInfo = JsonUtils.executeObject(String.valueOf(object.optJSONObject("shareInfo")), ShareInfo.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE).sendToTarget();
            } else if (code == TransactionUsrContext.JUDGE_DISTANCE_ABOUT) {
                mCallBack.removeRequestCode(TransactionUsrContext.JUDGE_DISTANCE_ABOUT);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // An isAbout of 0 clears the flag and 1 sets it; any other value leaves it
                // unchanged, but the icon is still redrawn.
                int isAbout = jsonObject.optInt("isAbout");
                if (isAbout == 0) {
                    isCollect = false;
                } else if (isAbout == 1) {
                    isCollect = true;
                }
                mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
            } else if (code == TransactionUsrContext.DISTANCE_ABOUT) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_ABOUT);
                UIUtil.showToast(EndTourDetailsActivity.this, "关注线路");
                mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
            } else if (code == TransactionUsrContext.DISTANCE_CANCEL) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_CANCEL);
                UIUtil.showToast(EndTourDetailsActivity.this, "取消关注线路");
                mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
            } else if (code == TransactionUsrContext.USER_INFO) {
                mCallBack.removeRequestCode(TransactionUsrContext.USER_INFO);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // Missing keys read as 0, or as an empty string for effect, through the opt
                // getters.
                playedPart = jsonObject.optInt("playedPart");
                distanceLine = jsonObject.optInt("distanceLine");
                effect = jsonObject.optString("effect");
                starLevel = jsonObject.optInt("starLevel");
                mHandler.obtainMessage(MSG_GET_USER_INFO).sendToTarget();
            } else if (code == TransactionUsrContext.GET_BAICHUAN_USER_UID) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_BAICHUAN_USER_UID);
                // For this request the answer object is the chat id string itself.
                imUid = (String) taskResult.getObj();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Shows a toast only when the error carries a message. A failed collect or cancel
            // restores the previous state.
            if (code != null && (code == TransactionUsrContext.DISTANCE_ABOUT || code == TransactionUsrContext.DISTANCE_CANCEL)) {
                isCollect = code == TransactionUsrContext.DISTANCE_CANCEL;
                mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(EndTourDetailsActivity.this, result.getMessage());
            }
        }
    };

    /**
     * Only a successful share shows a toast. Errors and cancels are ignored.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            UIUtil.showToast(EndTourDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Set by the detail answer and read by the share branches of onClick.
     */
    ShareInfo mShareInfo;
    int shopUserLevel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the activity.
        if (mTMapView != null) {
            mTMapView.onDestroy();
        }
        // The callback is detached so that later answers no longer reach this activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    protected void onResume() {
        // This method and onPause forward the activity lifecycle to the map view, as the map view
        // requires.
        super.onResume();
        if (mTMapView != null) {
            mTMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTMapView != null) {
            mTMapView.onPause();
        }
    }

}
