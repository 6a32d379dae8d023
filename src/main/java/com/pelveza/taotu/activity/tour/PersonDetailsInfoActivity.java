/*
 * Shows a user's profile page for the user id passed in the launch intent, which may be the
 * signed-in user or someone else. Once the views are bound, it requests the profile, the user's
 * chat uid and, for other users only, whether they are already followed. Each reply lands in
 * mCallBack, which stores its data in fields and posts a message to mHandler, and the handler
 * updates the views from those fields. Toggling follow changes the icon and flag at once, and the
 * error callback puts them back if the request fails.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.bean.ShopUserLevel;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import org.json.JSONObject;

/**
 * 他人/自己详细信息页面
 */
public class PersonDetailsInfoActivity extends BaseActivity {
    /**
     * The what-codes for mHandler. The last two are also reused by the error path to restore the
     * follow icon.
     */
    private static final int MSG_JUDGE_CARS = 1;
    private static final int MSG_GET_SHOPUSER_INFO = 2;
    private static final int MSG_CARE_DISTANCE = 17;
    private static final int MSG_CARE_CANCEL_DISTANCE = 18;


    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate and are only valid after that
     * call.
     */
    @Bind(R.id.civ_user_icon)
    ImageView mCivUserIcon;
    @Bind(R.id.iv_sex)
    ImageView mIvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_per_tag)
    TextView mTvPerTag;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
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
    @Bind(R.id.rv_distance)
    RecyclerView mRvDistance;
    @Bind(R.id.rl_letter)
    RelativeLayout mRlLetter;
    @Bind(R.id.rl_collect)
    RelativeLayout mRlCollect;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.ll_played_place)
    LinearLayout mLlPlayedPlace;
    @Bind(R.id.ll_distance)
    LinearLayout mLlDistance;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.iv_star1)
    ImageView mIvStar1;
    @Bind(R.id.iv_star2)
    ImageView mIvStar2;
    @Bind(R.id.iv_star3)
    ImageView mIvStar3;
    @Bind(R.id.iv_star4)
    ImageView mIvStar4;
    @Bind(R.id.iv_star5)
    ImageView mIvStar5;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.ll_user_sex_age)
    LinearLayout mLlUserSexAge;
    /**
     * Set when the profile shown belongs to the signed-in user; it hides the bottom action bar and
     * skips the follow-state query.
     */
    private boolean isMine;
    /**
     * -1 marks a missing id extra and stops every request in initData.
     */
    int shopUserId;
    /**
     * The follow state, first set from the 257 reply and then flipped locally on each accepted
     * click.
     */
    boolean isCollect;
    /**
     * playedPart, distanceLine, starLevel and effect are filled from the user-info reply and shown
     * by the MSG_GET_SHOPUSER_INFO case.
     */
    int playedPart;
    int distanceLine;
    int starLevel;
    String effect;
    /**
     * The chat uid stays null until its reply arrives, so until then a tap on the letter button
     * does nothing.
     */
    String imUid;
    ShopUserExt userExt;
    ShopUserLevel userLevel;
    Distance distance;


    /**
     * The layout has to be set before ButterKnife.bind so the ids resolve, and binding has to come
     * before initData, which can hide mLlBottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_details_info);
        ButterKnife.bind(this);
        initToolBar();
        initData();

    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            shopUserId = intent.getIntExtra("shopUserId", -1);
        }
        // Each request code is registered on mCallBack before its request is sent, and
        // onHttpSuccess removes it once that reply has been handled.
        if (shopUserId != -1) {
            mCallBack.addRequestCode(TransactionUsrContext.GET_USER_INFO);
            HttpDataEngine.getInstance().getUserInfo(TransactionUsrContext.GET_USER_INFO, mCallBack, shopUserId);

            //获取对方百川id
            mCallBack.addRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
            HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.BAICHUAN_USER_UID,mCallBack,shopUserId);
            ShopUser myInfo = TaoTuApplication.getInstance(this).getShopUser();
            // Comparing against the signed-in user decides whether the follow controls apply to
            // this profile.
            if (myInfo.getId() == shopUserId) {
                isMine = true;
                mLlBottom.setVisibility(View.GONE);
            } else {
                isMine = false;
            }
            if (!isMine) {
                // 257 is the request code that routes the follow-state reply to the first branch
                // of onHttpSuccess.
                mCallBack.addRequestCode(257);
                HttpDataEngine.getInstance().judgeIsCareAbout(257, mCallBack, shopUserId);
            }
        }
    }

    /**
     * Rebuilds five 12dp star icons, each with a 3dp left gap, and marks the first starLevel of
     * them active; for example, 3 gives three active stars and two plain ones. A value of 0 or
     * less shows no active star, and 5 or more shows all five. The existing children are removed
     * first so that repeated calls do not add more stars.
     */
    private void initStar(int starLevel) {
        mLlEvaluate.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(TaoTuApplication.mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(TaoTuApplication.mContext, 12.0F), SizeUtils.dp2px
                    (TaoTuApplication.mContext, 12.0F));
            params.leftMargin = SizeUtils.dp2px(TaoTuApplication.mContext, 3.0F);
            if (i < starLevel) {
                imageView.setImageResource(R.drawable.star_active);
            } else {
                imageView.setImageResource(R.drawable.star_normal);
            }
            mLlEvaluate.addView(imageView, params);
        }
    }

    /**
     * A Handler created with no arguments uses the looper of the thread that builds the activity,
     * so the view updates below run on that thread whichever thread the callback ran on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_JUDGE_CARS:
                    // A plain icon when not followed, the active one when followed.
                    mIvCollect.setImageResource(!isCollect ? R.drawable.personal_collect_normal : R.drawable
                            .personal_collect_active);
                    break;
                case MSG_GET_SHOPUSER_INFO:
                    initViewData();
                    mTvTouredPlace.setText(playedPart + "个");
                    mTvPath.setText(distanceLine + "条");
                    // Commas in the impression list become spaces; for example, "a,b,c" is shown
                    // as "a b c".
                    mTvImpression.setText(effect.replace(",", " "));
                    initStar(starLevel);
                    break;
                case MSG_CARE_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.personal_collect_active);
                    break;
                case MSG_CARE_CANCEL_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.personal_collect_normal);
                    break;
            }
        }
    };

    /**
     * Needs userExt from the user-info reply, so it is only called from the MSG_GET_SHOPUSER_INFO
     * case. Empty profile text is shown as the placeholder "未填写".
     */
    private void initViewData() {

        mTvName.setText(userExt.getNickName());
        int proTag = userExt.getProfession();
        // The numeric profession code is turned into a label using the list held by the
        // application; an empty result gets the placeholder.
        String proStr = Utils.getTagArrName(proTag, TaoTuApplication.getInstance(this).getProfessionList());
        if (TextUtils.isEmpty(proStr)) {
            mTvJob.setText("未填写");
        } else {
            mTvJob.setText(proStr);
        }
        String tagStr=userExt.getPerTag();
        String tag=Utils.parseTag(tagStr, TaoTuApplication.getInstance(this).getPersonalityList());
        if (TextUtils.isEmpty(tag)){
            mTvPerTag.setText("未填写");
        }else{
            mTvPerTag.setText(tag);
        }
        String address = userExt.getComefrom();
        if (TextUtils.isEmpty(address)) {
            mTvAddress.setText("未填写");
        } else {
            mTvAddress.setText(address);
        }
        String sign = userExt.getIntro();
        if (TextUtils.isEmpty(sign)) {
            mTvSign.setText("未填写");
        } else {
            mTvSign.setText(sign);
        }
        mTvAge.setText(userExt.getAge()+"岁");
        // Only 1 and 0 change the badge colour and icon, and any other value leaves the layout as
        // it is. The avatar placeholder and error image use the boy default only when the gender
        // is 1.
        int gender = userExt.getGender();

        if (1 == gender) {
            mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_boy));
            mIvSex.setImageResource(R.drawable.boy);
        } else if (gender == 0) {
            mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_gril));
            mIvSex.setImageResource(R.drawable.gril);
        }

        //对方的头像
        Glide.with(this)
                .load("http://img.example" + userExt.getUserImg())
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(mCivUserIcon) {
                    // Each loaded bitmap is wrapped in a circular drawable before it is set, so
                    // the avatar is always drawn as a circle.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Replies are told apart by the request code they were sent with, not by transID.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == 257) {
                mCallBack.removeRequestCode(257);
                // The reply carries 0 for not followed and 1 for followed; any other value leaves
                // isCollect unchanged, but the icon is still refreshed.
                int resultCode = (Integer) taskResult.getObj();
                if (resultCode == 0) {
                    isCollect = false;
                } else if (resultCode == 1) {
                    isCollect = true;
                }
                mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
            } else if (code == TransactionUsrContext.GET_USER_INFO) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_USER_INFO);
                // optInt falls back to 0 and optString to an empty string when a key is missing,
                // so absent counts show as zero.
                JSONObject json = ( JSONObject )   taskResult.getObj();
                JSONObject extJson = json.optJSONObject("shopUserExt");
                JSONObject userLevelJson=json.optJSONObject("shopUserLevel");

                userExt = JsonUtils.executeObject(String.valueOf(extJson), ShopUserExt.class);
                userLevel = JsonUtils.executeObject(String.valueOf(userLevelJson), ShopUserLevel.class);

                playedPart=json.optInt("playedPart");
                distanceLine=json.optInt("distanceLine");
                starLevel=json.optInt("starLevel");
                effect=json.optString("effect");

                mHandler.obtainMessage(MSG_GET_SHOPUSER_INFO).sendToTarget();
            } else if (code == 259) {
                UIUtil.showToast(PersonDetailsInfoActivity.this, "关注成功");
                mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
            } else if (code == 260) {
                UIUtil.showToast(PersonDetailsInfoActivity.this, "取消关注");
                mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
            }else if (code==TransactionUsrContext.BAICHUAN_USER_UID){
                mCallBack.removeRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                imUid=(String)taskResult.getObj();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            if (code != null && code == 259) {
                isCollect = false;
                mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
            } else if (code != null && code == 260) {
                isCollect = true;
                mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
            }
            if (result.getMessage() != null) {
                UIUtil.showToast(PersonDetailsInfoActivity.this, result.getMessage());
            }
        }
    };

    /**
     * A single handler for every clickable view, dispatched on the view's id.
     */
    @OnClick({R.id.iv_back, R.id.ll_played_place, R.id.ll_distance, R.id.tv_see_all_evaluate, R.id.rl_letter, R.id
                    .rl_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_played_place:

                // Each detail screen receives the same shopUserId extra this page was opened with.
                Intent playedDis = new Intent(this, PlayedDistanceActivity.class);
                playedDis.putExtra("shopUserId", shopUserId);
                startActivity(playedDis);
                break;
            case R.id.ll_distance:
                Intent intent = new Intent(this, OnesDistanceActivity.class);
                intent.putExtra("shopUserId",shopUserId);
                startActivity(intent);
                break;
            case R.id.tv_see_all_evaluate:
                Intent evaluate = new Intent(this, EvaluateActivity.class);
                evaluate.putExtra("shopUserId", shopUserId);
                startActivity(evaluate);
                break;
            case R.id.rl_letter:
                // Private messages are only opened for another user with a valid id; your own
                // profile or a missing id shows the "can't message yourself" toast.
                if (shopUserId!=TaoTuApplication.getInstance(this).getShopUser().getId()&&shopUserId!=-1){
                    if (TextUtils.isEmpty(imUid)) {
                        break;
                    }
                    YWIMKit mIMKit = TaoTuApplication.getmIMKit();
                    Intent chartIntent = mIMKit.getChattingActivityIntent(imUid, "YOUR_APP_KEY");
                    mIMKit.hideCustomView();
                    startActivity(chartIntent);
                }else{
                    UIUtil.showToast(this,"暂不支持跟自己私信");
                }
                break;
            case R.id.rl_collect:
                if (Utils.filter()) {
                    // The icon and flag change before the server replies, and onHttpError reverts
                    // them if the request fails. Nothing happens when Utils.filter() returns
                    // false.
                    if (!isCollect) {
                        mCallBack.addRequestCode(259);
                        HttpDataEngine.getInstance().careAboutPerson(259,
                                mCallBack, shopUserId);
                        mIvCollect.setImageResource(R.drawable.personal_collect_active);
                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(260);
                        HttpDataEngine.getInstance().cancelAboutPerson(260,
                                mCallBack, shopUserId);
                        mIvCollect.setImageResource(R.drawable.personal_collect_normal);
                        isCollect = false;
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is detached before super.onDestroy, so that replies still in flight are no
        // longer handed to this activity's mCallBack.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }

}
