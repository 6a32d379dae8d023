/*
 * Shows a trip that is under way, looked up by the distanceId passed in the intent. onCreate binds
 * the views, sends the details and collect-state requests, and registers a share-success receiver.
 * The shared mCallBack handles each reply by request code, stores the parsed fields and posts to
 * mHandler, which updates the views. The details reply fills the owner header, map markers, member
 * avatars, role tags and trip facts, then asks for the owner's flags to decide the badge. Tapping
 * the collect icon toggles it at once and rolls it back on error, and other taps open related
 * screens or the share popup.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.tour.adapter.RespTagAdapter;
import com.pelveza.taotu.UI.tour.bean.GroupMemberInfo;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 正在进行中详情页
 */
public class DoingTourDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the matching ViewBinder. They are null before
     * that call and after unbind, so code that touches them must run after onCreate.
     */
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
    @Bind(R.id.ll_zhineng)
    LinearLayout mLlZhineng;
    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;
    @Bind(R.id.rv_resp)
    RecyclerView mRvResp;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;

    private List<MaterialInfoBean> photoList;
    /**
     * Parsed from the details reply and null until it arrives; the MSG_GET_DISTANCE branch skips
     * all view filling while it is null.
     */
    private Distance distance;
    private PopupWindow mPopupWindow;
    /**
     * Taken from the intent extra, or -1 when the extra is absent. It is sent with every request
     * and passed on to the screens opened from here.
     */
    private int distanceId;
    /**
     * True only when the signed-in user's id equals the trip owner's id, and set only after the
     * details reply arrives.
     */
    boolean isOwn = false;
    /**
     * Current collected state. The collect-state reply sets it, and each collect tap flips it
     * before the server answers.
     */
    boolean isCollect;
    ShopUserExt userExt;
    //用户当前等级
    int shopUserLevel;
    BaiduMap mBaiduMap;
    //职责
    List<DefinedTag> responsibilityList;
    //成员信息
    List<GroupMemberInfo> groupMemberInfoList;
    //分享信息
    ShareInfo mShareInfo;

    /**
     * Message kinds for mHandler: details ready, collect state known, show the collected icon,
     * show the uncollected icon.
     */
    private static final int MSG_GET_DISTANCE = 1;
    private static final int MSG_JUDGE_CARS = 2;
    private static final int MSG_CARE_DISTANCE = 3;
    private static final int MSG_CARE_CANCEL_DISTANCE = 4;

    /**
     * Created with no looper argument, so it runs messages on the thread that constructed the
     * activity; reply handling routes view updates through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_DISTANCE:
                    // The details reply may parse to null; in that case nothing is filled and
                    // shopUserId stays 0.
                    if (distance != null) {
                        // Runs before shopUserId is assigned here, so initViewData reads the owner
                        // from distance itself.
                        initViewData();
                        shopUserId = distance.getShopUser().getId();
                        // The flags request goes out only for a positive owner id. Otherwise
                        // isDaren stays false and the badge keeps its layout visibility.
                        if (shopUserId > 0) {
                            mCallBack.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                            HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG, mCallBack, shopUserId);
                        }
                        isOwn = TaoTuApplication.getInstance(DoingTourDetailsActivity.this).getShopUser().getId() == shopUserId;
                    }
                    break;
                case MSG_JUDGE_CARS:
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
    int shopUserId;
    /**
     * One callback serves every request on this screen. Each request registers its code with
     * addRequestCode before it is sent, and the branches below pick the reply by that code.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Details reply: parses the trip, photos, owner level, share data and member list,
            // then posts to mHandler. All fields are set before the message is sent, so
            // initViewData sees the whole set.
            if (code == TransactionUsrContext.DISTANCE_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                JSONObject result = (JSONObject) taskResult.getObj();
                //线路信息
                JSONObject jsonObject = result.optJSONObject("distance");
                distance = JsonUtils.executeObject(String.valueOf(jsonObject), Distance.class);
                //相关图片
                JSONArray jsonArray = result.optJSONArray("materialInfoList");
                photoList = JsonUtils.executeJsonArray(jsonArray, MaterialInfoBean.class);
                //用户当前等级
                shopUserLevel = result.optInt("shopUserLevel");
                mShareInfo = JsonUtils.executeObject(String.valueOf(result.optJSONObject("shareInfo")), ShareInfo.class);
                JSONArray array = result.optJSONArray("shopUserList");
                groupMemberInfoList = JsonUtils.executeJsonArray(array, GroupMemberInfo.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE).sendToTarget();
            } else if (code == 8) {
                mCallBack.removeRequestCode(8);
                JSONObject result = (JSONObject) taskResult.getObj();
                int isAbout = result.optInt("isAbout");
                if (isAbout == 0) {
                    isCollect = false;
                } else if (isAbout == 1) {
                    isCollect = true;
                }
                mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
            } else if (code == 5) {
                UIUtil.showToast(DoingTourDetailsActivity.this, "收藏线路");
                mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
            } else if (code == 4) {
                UIUtil.showToast(DoingTourDetailsActivity.this, "取消收藏线路");
                mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
            } else if (code == TransactionUsrContext.SHARE_CALLBACK) {
                UIUtil.showToast(DoingTourDetailsActivity.this, "分享成功");
            } else if (code == TransactionUsrContext.DAREN_FLAG) {
                mCallBack.removeRequestCode(code);
                JSONObject object = (JSONObject) taskResult.getObj();
                int authFlags = object.optInt("authFlags");
                //authFlags 最低位表示达人认证
                isDaren = ((authFlags & 1) == 1);
                mIvVip.setVisibility(isDaren ? View.VISIBLE : View.GONE);
            }
        }

        // code is boxed and can be null, hence the null checks before each comparison. The server
        // message is shown only when it is non-empty.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failed collect or cancel request puts the flag and icon back to their earlier state.
            if (code != null && code == 5) {
                isCollect = false;
                mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
            } else if (code != null && code == 4) {
                isCollect = true;
                mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
            }
            if (!TextUtils.isEmpty(result.getMessage()))
                UIUtil.showToast(DoingTourDetailsActivity.this, result.getMessage());
        }
    };
    /**
     * Starts false and is set by the owner flags reply; it chooses which profile screen a tap on
     * the owner avatar opens.
     */
    boolean isDaren;

    //职能名称及对应图标
    private String[] allFuncs = {"拍摄", "老司机", "翻译", "行程指挥", "百科全书", "后勤保障", "吃瓜观众"};
    /**
     * Parallel to allFuncs: entry i is the icon for the role name at the same index, seven of
     * each.
     */
    private int[] activeImage = {R.drawable.undertake_take_photo_active,
            R.drawable.undertake_old_driver_active,
            R.drawable.undertake_translate_active,
            R.drawable.undertake_leader_active,
            R.drawable.undertake_baike_active,
            R.drawable.undertake_tuhao_active,
            R.drawable.undertake_jiangyou_active};

    /**
     * Views must be bound before getIntentData sends the requests, because their replies write to
     * those views. The toolbar and initView then set the defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing_tour_details);
        ButterKnife.bind(this);
        getIntentData();
        initToolBar();
        initView();
    }

    /**
     * Hides the toolbar's own title and shows it in mTvTitle instead, and makes the navigation
     * icon close the screen. It needs the views bound already.
     */
    private void initToolBar() {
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

    /**
     * Both requests go out together. With no distanceId extra the value is -1, nothing is
     * requested, and the screen keeps its layout defaults.
     */
    private void getIntentData() {
        distanceId = getIntent().getIntExtra("distanceId", -1);
        if (distanceId != -1) {
            mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
            HttpDataEngine.getInstance().getDistanceDetailsByID(TransactionUsrContext.DISTANCE_DETAILS, mCallBack, distanceId);
            mCallBack.addRequestCode(8);
            HttpDataEngine.getInstance().distanceAboutJudge(8, mCallBack, distanceId);
        }
    }

    /**
     * Registers the share receiver here, which the unregister in onDestroy matches. The certify
     * and credit icons start hidden.
     */
    private void initView() {
        registerBroadcastReceiver();
        mIvCertify.setVisibility(View.GONE);
        mIvCredit.setVisibility(View.GONE);
        mTvPublish.setText(R.string.apply_join_by_midway);
    }

    /**
     * Needs distance, shopUserLevel and groupMemberInfoList already set from the details reply. It
     * fills the owner header, then the map, then the team section.
     */
    private void initViewData() {
        //头像信息
        userExt = distance.getShopUser().getShopUserExt();
        mTvUserName.setText(userExt.getNickName());
        // A level of 3, for example, shows as LV3.
        mTvUserLevel.setText("LV" + shopUserLevel);
        int gender = userExt.getGender();
        // Gender 1 uses the boy placeholder and error image, and any other value uses the girl
        // one. The loaded bitmap is centre-cropped and then drawn as a circle.
        Glide.with(this).load("http://img.example" + userExt.getUserImg()).asBitmap().
                placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop().into(new BitmapImageViewTarget(mCivIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mCivIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        initMapView();
        //行程规划 标签信息
        initTeamView();
    }

    /**
     * Clears earlier overlays, then passes the points parsed from position to MapUtils.showMarker
     * along with goalWay split on hyphens. For example, "A-B-C" gives three labels. Nothing is
     * drawn when position yields no points.
     */
    private void initMapView() {
        mTMapView.showZoomControls(false);
        mBaiduMap = mTMapView.getMap();
        mBaiduMap.clear();
        //获取途径城市显示在地图上
        String goalWay = distance.getGoalWay();
        String[] split = goalWay.split("-");
        String position = distance.getPosition();
        List<LatLng> points = Utils.parsePosition(position);
        if (points != null && points.size() >= 1) {
            MapUtils.showMarker(points, split, this, mBaiduMap);
            //单点
            if (points.size() == 1) {
            }
            List<PlanNode> list = new ArrayList<>();
            //途径点
            if (points.size() > 2) {
                for (int i = 0; i < points.size(); i++) {
                    if (i != 0 && i != points.size() - 1) {
                        list.add(PlanNode.withLocation(points.get(i)));
                    }
                }
            }
        }
    }

    /**
     * One handler serves all clicks, told apart by view id. The binder wires only the six ids in
     * the annotation, so the cancel and share ids below arrive only when another view has this
     * activity as its listener.
     */
    @OnClick({R.id.rl_title, R.id.civ_icon, R.id.tv_publish, R.id.iv_upload, R.id.iv_collect, R.id.iv_team_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title: {
                Intent intent = new Intent(this, WaitingTourDetailsActivity.class);
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);
            }
            break;
            case R.id.civ_icon:
                // isDaren is false until the owner flags reply arrives, so an early tap opens the
                // plain profile. shopUserId is 0 until the details reply arrives.
                Intent person = isDaren ? new Intent(this, MasterDetailsActivity.class)
                        : new Intent(this, PersonDetailsInfoActivity.class);
                person.putExtra("shopUserId", shopUserId);
                startActivity(person);
                break;
            //点击申请入队
            case R.id.tv_publish:
                Intent join = new Intent(this, ApplyForJoinActivity.class);
                join.putExtra("distanceId", distanceId);
                join.putExtra("status", "doing");
                startActivity(join);
                break;
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.iv_collect:
                // The toggle runs only when Utils.filter() returns true; otherwise the tap does
                // nothing.
                if (Utils.filter()) {
                    if (isCollect == false) {
                        mCallBack.addRequestCode(5);
                        HttpDataEngine.getInstance().collectDistance(5, mCallBack, distanceId);
                        // The icon and flag flip right away, before the server answers. A failed
                        // request flips them back in onHttpError.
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
            // Both share choices use mShareInfo from the details reply and dismiss the popup,
            // which the iv_upload case creates.
            case R.id.rl_weixin:
                shareInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_quan:
                shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_upload:
                //点击分享弹出
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;
            case R.id.iv_team_back:
                // Collapses the team details and brings back the title row and the bottom list.
                mRlDetails.setVisibility(View.GONE);
                mRlTitle.setVisibility(View.VISIBLE);
                mRvBottom.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void shareInfo(SHARE_MEDIA weixin) {
        Utils.weiXinShare(weixin, mShareInfo, this);
        mPopupWindow.dismiss();
    }

    /**
     * 注册广播
     */
    public void registerBroadcastReceiver() {
        // The filter admits only the share-success action, which the receiver then checks again.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("WeiXinShareSuccess");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * When the share-success broadcast arrives, reports the share of this trip with objId fixed at
     * 1. The reply only shows a toast.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //判断是不是微信分享
            if (action.equals("WeiXinShareSuccess")) {
                int objId = 1;
                mCallBack.addRequestCode(TransactionUsrContext.SHARE_CALLBACK);
                HttpDataEngine.getInstance().forwardSuccess(TransactionUsrContext.SHARE_CALLBACK, mCallBack,
                        distanceId, objId);
            }
        }
    };

    /**
     * 行程规划标签
     */
    private void initTeamView() {
        // Gathers every member's role tags, resolved against the app's responsibility list, into
        // one list.
        responsibilityList = TaoTuApplication.getInstance(this).getResponsibilityList();
        //获取所有标签
        List<String> tagList = new ArrayList<>();
        for (int i = 0; i < groupMemberInfoList.size(); i++) {
            //responsibility
            List<String> temp = Utils.parseTag2List(groupMemberInfoList.get(i).getResponsibility(), responsibilityList);
            tagList.addAll(temp);
        }
        //去重
        HashSet<String> hashSet = new HashSet<>(tagList);
        // The HashSet drops duplicate tags, so two members with the same role give one tag, but
        // the order of the tags is not kept.
        List<String> newList = new ArrayList<>(hashSet);
        mRvResp.setHasFixedSize(false);
        RespTagAdapter respAdapter = new RespTagAdapter();
        mRvResp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvResp.setItemAnimator(new DefaultItemAnimator());
        mRvResp.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        respAdapter.setDataList(newList);
        mRvResp.setAdapter(respAdapter);
        respAdapter.notifyDataSetChanged();
        // Old avatars are removed first, so a repeat call does not add a second row.
        mLlTeam.removeAllViews();
        for (int i = 0; i < groupMemberInfoList.size(); i++) {
            final GroupMemberInfo memberInfo = groupMemberInfoList.get(i);
            final ImageView civIcon = new ImageView(this);
            // Each avatar is 46dp square, and every one after the first gets an 8dp left gap.
            LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 46), SizeUtils.dp2px(this, 46));
            if (i != 0) {
                laParams.leftMargin = SizeUtils.dp2px(this, 8);
            }
            int gender = memberInfo.getGender();
            Glide.with(this).load("http://img.example" + memberInfo.getUserImg()).asBitmap().
                    placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop().into(new BitmapImageViewTarget(civIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    civIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            // A member avatar always opens the plain profile, while the owner avatar checks
            // isDaren.
            civIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent person = new Intent(DoingTourDetailsActivity.this, PersonDetailsInfoActivity.class);
                    person.putExtra("shopUserId", memberInfo.getShopUserId());
                    startActivity(person);
                }
            });
            mLlTeam.addView(civIcon, laParams);
        }
        //简介
        mTvContent.setText(distance.getIntro());
        //目的地
        mTvDest.setText(distance.getGoalWay());
        //好友数
        int min = distance.getMinNeedPartnerNum();
        int max = distance.getMaxNeedPartnerNum();
        // If either bound is 0, the text shows 不限. For example, min 2 and max 5 show "2-5".
        if (min == 0 || max == 0) {
            mTvFriendsCount.setText("不限");
        } else {
            mTvFriendsCount.setText(min + "-" + max);
        }
        //成员要求
        String ss = Utils.parseTag(distance.getCoupleNeed(), TaoTuApplication.getInstance(this).getRequestTagList());
        // An empty tag string shows 不限 instead.
        mTvFriendsRequest.setText("".equals(ss) ? "不限" : ss);
        //活动方式
        int payType = distance.getPayType();
        // Pay types other than 1 and 2 leave the text as the layout set it.
        if (1 == payType) {
            mTvFreeType.setText("线下AA");
        } else if (2 == payType) {
            mTvFreeType.setText("我买单");
        }
        //时间
        String startDate = DateUtils.formatDate(distance.getStartTime());
        String endDate = DateUtils.formatDate(distance.getEndTime());
        // The start and end dates are joined by a hyphen, each formatted by DateUtils.
        mTvDate.setText(startDate + "-" + endDate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back while the share popup is open closes only the popup. The repeat-count
        // check stops a held key from acting more than once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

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
        // Releases the map view, detaches mCallBack from the shared engine, and unregisters the
        // receiver that initView registered.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView. onDestroy ()，实现地图生命周期管理
        if (mTMapView != null) {
            mTMapView.onDestroy();
        }
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }
}
