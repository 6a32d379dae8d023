/*
 * Shows a finished companion trip and lets the user collect, share or reuse it. onCreate reads
 * "distanceId" and, when it is present, sends a details request and a collected-state request
 * through HttpDataEngine. Every reply comes back to the shared mCallBack, which dispatches on the
 * request code registered before each send. The details reply stores the trip, share data, owner
 * level and owner id, sends a third request for the owner's flag, then draws the map and header.
 * Taps go through one onClick switch, and the map view receives the activity's resume, pause and
 * destroy calls.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.util.List;

import org.json.JSONObject;

/**
 * 已完成的结伴详情
 */
public class EndTourDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.civ_icon)
    ImageView mCivIcon;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;

    /**
     * Taken from mTMapView in iniMapView and passed to MapUtils.showMarker for the route markers.
     */
    BaiduMap mBaiduMap;
    @Bind(R.id.tMapView)
    TextureMapView mTMapView;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.tv_copy)
    TextView mTvCopy;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Created anew by each iv_upload tap; the tv_cancel and rl_weixin branches and onKeyDown act
     * on the latest one, and onKeyDown skips it while it is still null.
     */
    private PopupWindow mPopupWindow;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;

    Distance distanceInfo;
    ShopUserExt userExt;
    ShareInfo mShareInfo;
    /**
     * Collected state: set from the isAbout reply, flipped at once by an iv_collect tap, and set
     * back by onHttpError when that request fails.
     */
    boolean isCollect;
    /**
     * Stays false until the DAREN_FLAG reply; it picks which profile screen the avatar opens and
     * whether the VIP badge shows.
     */
    boolean isDaren;
    /**
     * shopUserLevel and shopUserId are filled by the details reply and stay 0 until it arrives.
     */
    int shopUserLevel;
    int shopUserId;
    /**
     * Set to -1 when the extra is missing; then no request is sent and nothing is loaded.
     */
    private int distanceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_tour_details);
        ButterKnife.bind(this);
        //接受数据
        getIntentData();
        //初始化titleBar
        initToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must get the activity's resume, pause and destroy calls; the null checks
        // skip them when the field is unset.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTMapView != null) {
            mTMapView.onDestroy();
        }
        // mCallBack writes to this screen's views, so it is handed to removeCallBack once the
        // screen is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    private void initToolBar() {
        // The title is shown in mTvTitle inside the toolbar rather than as the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvTitle.setText(R.string.tour_together_details);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void getIntentData() {
        // Both requests share mCallBack and may answer in either order; each reply is told apart
        // by its request code.
        distanceId = getIntent().getIntExtra("distanceId", -1);
        if (distanceId != -1) {
            mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
            HttpDataEngine.getInstance().getDistanceDetailsByID(TransactionUsrContext.DISTANCE_DETAILS, mCallBack, distanceId);//根据ID获取结伴详情
            mCallBack.addRequestCode(TransactionUsrContext.JUDGE_DISTANCE_ABOUT);
            HttpDataEngine.getInstance().distanceAboutJudge(TransactionUsrContext.JUDGE_DISTANCE_ABOUT, mCallBack, distanceId);//判断是否收藏
        }
    }

    /**
     * Called only from the details reply, so distanceInfo and shopUserLevel are already set; the
     * map is initialised even when the trip is null.
     */
    private void initViewData() {
        iniMapView();//初始化地图
        if (distanceInfo != null) {
            userExt = distanceInfo.getShopUser().getShopUserExt();
            mTvUserName.setText(userExt.getNickName());
            mTvUserLevel.setText("LV" + shopUserLevel);
            // Gender 1 selects the boy placeholder and error image; any other value selects the
            // girl one.
            int gender = userExt.getGender();
            // The avatar URL is a fixed image host followed by the user's image path.
            Glide.with(this).load("http://images.example" + userExt.getUserImg()).asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop().into(new BitmapImageViewTarget(mCivIcon){
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mCivIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    private void iniMapView() {
        mTMapView.showZoomControls(false);//不显示缩放按钮
        mBaiduMap = mTMapView.getMap();
        if (distanceInfo != null) {
            // Route labels come from goalWay split on hyphens, so "A-B-C" gives three labels, and
            // points come from parsePosition; markers are drawn only when at least one point
            // exists.
            String[] cities = distanceInfo.getGoalWay().split("-");
            String position = distanceInfo.getPosition();
            List<LatLng> lats = Utils.parsePosition(position);
            if (lats.size() >= 1) {
                MapUtils.showMarker(lats, cities, this, mBaiduMap);
            }
        }
    }

    @OnClick({R.id.rl_title, R.id.civ_icon, R.id.tv_publish, R.id.tv_copy
            , R.id.iv_collect, R.id.iv_upload})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title://结伴预览
                Intent intent = new Intent(this, WaitingTourDetailsActivity.class);
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);
                break;
            case R.id.civ_icon://头像(查看详情)
                Intent mIntent;
                // Before the DAREN_FLAG reply isDaren is false, so an early tap opens the ordinary
                // profile.
                if (isDaren) {
                    mIntent = new Intent(this, MasterDetailsActivity.class);//达人详情
                } else {
                    mIntent = new Intent(this, PersonDetailsInfoActivity.class);//普通用户详情
                }
                mIntent.putExtra("shopUserId", shopUserId);
                startActivity(mIntent);
                break;
            // Publishing and copying share one action: PublishTourActivity receives the whole
            // Distance object under "distance_bean".
            case R.id.tv_publish://我也要发结伴
            case R.id.tv_copy://复制我的行程
                Intent publishIntent = new Intent(this, PublishTourActivity.class);
                publishIntent.putExtra("distance_bean", distanceInfo);
                startActivity(publishIntent);
                break;
            // tv_cancel and rl_weixin are not bound by @OnClick here; their clicks reach this
            // switch through the View.OnClickListener this activity implements.
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.iv_collect://我要收藏
                // The icon and isCollect flip before the server answers. The success branch sets
                // the same icon again; an error restores the previous state.
                if (Utils.filter()) {
                    // Nothing is sent when Utils.filter() returns false.
                    if (!isCollect) {
                        mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_ABOUT);
                        HttpDataEngine.getInstance().collectDistance(TransactionUsrContext.DISTANCE_ABOUT, mCallBack, distanceId);//结伴收藏
                        mIvCollect.setImageResource(R.drawable.nav_collect_active);
                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_CANCEL);
                        HttpDataEngine.getInstance().collectCancel(TransactionUsrContext.DISTANCE_CANCEL, mCallBack, distanceId);//结伴取消收藏
                        mIvCollect.setImageResource(R.drawable.nav_collect);
                        isCollect = false;
                    }
                }
                break;
            case R.id.rl_weixin:
                // Uses mShareInfo from the details reply for the image, link, title and
                // description of the WeChat share.
                UMImage mUMImage = new UMImage(this, mShareInfo.getImgUrl());//网络图片
                UMWeb web = new UMWeb(mShareInfo.getLinkUrl());//连接地址
                web.setTitle(mShareInfo.getTitle());//标题
                web.setThumb(mUMImage);  //缩略图
                web.setDescription(mShareInfo.getDes());//描述
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(umShareListener).share();
                mPopupWindow.dismiss();
                break;
            case R.id.iv_upload:
                // Each tap builds a fresh popup and replaces the previous reference.
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;
        }
    }

    //分享的回调
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UIUtil.showToast(EndTourDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * One callback serves all five request codes; each success branch first removes its code,
     * matching the addRequestCode made before that request was sent.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult mTaskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.DISTANCE_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                JSONObject jsonObject = (JSONObject) mTaskResult.getObj();
                distanceInfo = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("distance")), Distance.class);
                shopUserLevel = jsonObject.optInt("shopUserLevel");//用户等级
                mShareInfo = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("shareInfo")), ShareInfo.class);
                shopUserId = distanceInfo.getShopUser().getId();

                // The flag request needs the owner's id, so it can only be sent once the details
                // reply has been read.
                mCallBack.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG, mCallBack, shopUserId);
                initViewData();
            } else if (code == TransactionUsrContext.JUDGE_DISTANCE_ABOUT) {//判断是否收藏
                mCallBack.removeRequestCode(TransactionUsrContext.JUDGE_DISTANCE_ABOUT);
                // isAbout 0 clears the flag and 1 sets it; any other value leaves it unchanged,
                // and the icon is redrawn from it either way.
                int resultCode = ((JSONObject) mTaskResult.getObj()).optInt("isAbout");
                if (resultCode == 0) {//0未收藏
                    isCollect = false;
                } else if (resultCode == 1) {//1收藏
                    isCollect = true;
                }
                mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);
            } else if (code == TransactionUsrContext.DISTANCE_ABOUT) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_ABOUT);
                // Repeats the icon already set optimistically in onClick, then confirms with a
                // toast.
                mIvCollect.setImageResource(R.drawable.nav_collect_active);
                UIUtil.showToast(EndTourDetailsActivity.this, "收藏线路");
            } else if (code == TransactionUsrContext.DISTANCE_CANCEL) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_CANCEL);
                mIvCollect.setImageResource(R.drawable.nav_collect);
                UIUtil.showToast(EndTourDetailsActivity.this, "取消收藏线路");
            } else if (code == TransactionUsrContext.DAREN_FLAG) {
                mCallBack.removeRequestCode(code);
                JSONObject jsonObject = (JSONObject) mTaskResult.getObj();
                int authFlags = jsonObject.optInt("authFlags");
                // Bit 0 of authFlags marks the owner as daren: authFlags 3 gives 3 & 1 = 1, true;
                // 2 gives 0, false.
                isDaren = (authFlags & 1) == 1;
                mIvVip.setVisibility(isDaren ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult error, Object item) {
            // Undoes the optimistic toggle: a failed collect (DISTANCE_ABOUT) sets isCollect back
            // to false, and a failed cancel sets it back to true. code is checked for null first
            // because it is compared as an Integer.
            if (code != null && (code == TransactionUsrContext.DISTANCE_ABOUT || code == TransactionUsrContext.DISTANCE_CANCEL)) {
                isCollect = code == TransactionUsrContext.DISTANCE_CANCEL;
                mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);
            }
            // Errors for every request code show the server message, but only when it is not
            // empty.
            if (!TextUtils.isEmpty(error.getMessage())) {
                UIUtil.showToast(EndTourDetailsActivity.this, error.getMessage());
            }
        }
    };

    //响应返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) while the popup is visible is consumed,
        // closing the popup instead of leaving the screen; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
