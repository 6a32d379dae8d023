/*
 * Shows another user's profile: name, job, tags, origin, intro, age and gender, visit and route
 * counts, impressions, a five-slot star rating and a circular avatar. It also offers actions to
 * follow or unfollow, open a chat, and open the distance, played-place and evaluation screens.
 * onCreate binds the views and builds the progress dialog. initData then reads shopUserId from the
 * intent and starts the user-info and IM-uid requests, plus the follow-state request unless the id
 * is the signed-in user's. Every response reaches the one BasePtlCallBack, which dispatches on the
 * request code. isCollect is shared: the click handler flips it before the server answers, and the
 * callback sets or restores it.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.bean.ShopUserLevel;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import org.json.JSONObject;

public class PersonDetailsInfoActivity extends BaseActivity {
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
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    /**
     * Parsed in the GET_USER_INFO branch and null until then, which is why initViewData is only
     * called from that branch.
     */
    ShopUserExt userExt;
    ShopUserLevel userLevel;
    /**
     * -1 when the extra is absent, which skips every request; the same id is passed on to each
     * child screen.
     */
    int shopUserId;
    BaseProgressDialog mDialog;
    /**
     * True when the shown profile belongs to the signed-in user; this hides the bottom bar, skips
     * request 257 and blocks messaging.
     */
    private boolean isMine;
    /**
     * Set from request 257, flipped by rl_collect taps before the server answers, and reset in
     * onHttpError when request 259 or 260 fails.
     */
    boolean isCollect;//判断是否已关注
    /**
     * Copied from the user-info JSON with optInt, so a missing key yields 0.
     */
    int playedPart, distanceLine, starLevel;
    /**
     * Read with optString, which gives an empty string rather than null for a missing key, so the
     * replace in initViewData has a value to work on.
     */
    String effect;
    /**
     * Stays null until the BAICHUAN_USER_UID response delivers a String; the rl_letter branch
     * refuses to open a chat while it is empty.
     */
    String imUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_details_info);
        // The views must be bound before initData runs, because it changes the visibility of
        // mLlBottom.
        ButterKnife.bind(this);
        // Builds mDialog, which initData shows and every callback dismisses, so this call has to
        // come before initData.
        initToolBar();
        initData();
    }

    //初始化状态栏
    private void initToolBar() {
        // Touches outside the dialog do not close it, so only a response or onDestroy dismisses
        // it.
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }


    //初始化
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent is null, this line is skipped and shopUserId keeps its field default
            // of 0, not -1.
            shopUserId = intent.getIntExtra("shopUserId", -1);
        }
        if (shopUserId != -1) {
            // Shown once, but onHttpSuccess and onHttpError dismiss it on the first response of
            // any kind, so it closes after the fastest of the two or three requests.
            mDialog.show();
            //基本信息
            mCallBack.addRequestCode(TransactionUsrContext.GET_USER_INFO);
            HttpDataEngine.getInstance().getUserInfo(TransactionUsrContext.GET_USER_INFO, mCallBack, shopUserId);
            mCallBack.addRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
            HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.BAICHUAN_USER_UID, mCallBack, shopUserId);
            // Compares the signed-in user's id with the viewed id; for example, viewing id 42
            // while signed in as 42 makes isMine true and hides the follow and message bar.
            isMine = TaoTuApplication.getInstance(TaoTuApplication.mContext).getShopUser().getId() == shopUserId;
            mLlBottom.setVisibility(isMine ? View.GONE : View.VISIBLE);
            if (!isMine) {
                mCallBack.addRequestCode(257);
                HttpDataEngine.getInstance().judgeIsCareAbout(257, mCallBack, shopUserId);
            }
        }
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // A 257 result of 0 clears isCollect and 1 sets it; any other value keeps the current
            // state. The result object must unbox to an int.
            if (code == 257) {
                mCallBack.removeRequestCode(257);
                int result = (int) taskResult.getObj();
                if (result == 0) {
                    isCollect = false;
                } else if (result == 1) {
                    isCollect = true;
                }
                mIvCollect.setImageResource(isCollect ? R.drawable.personal_collect_active : R.drawable.personal_collect_normal);
                mTvCollect.setText(isCollect ? "取消关注" : "关注");


            } else if (code == TransactionUsrContext.GET_USER_INFO) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_USER_INFO);
                // The response nests shopUserExt and shopUserLevel objects next to the top-level
                // playedPart, distanceLine, starLevel and effect values.
                JSONObject json = (JSONObject) taskResult.getObj();
                JSONObject userExtJson = json.optJSONObject("shopUserExt");
                JSONObject userLevelJson = json.optJSONObject("shopUserLevel");

                userExt = JsonUtils.executeObject(String.valueOf(userExtJson), ShopUserExt.class);
                userLevel = JsonUtils.executeObject(String.valueOf(userLevelJson), ShopUserLevel.class);
                playedPart = json.optInt("playedPart");
                distanceLine = json.optInt("distanceLine");
                starLevel = json.optInt("starLevel");
                effect = json.optString("effect");
                // Every value it reads has just been set above, so this must stay the last step of
                // this branch.
                initViewData();
            } else if (code == 259) {
                // isCollect was already set by the tap, so a successful follow only confirms the
                // icon and switches the label.
                UIUtil.showToast(PersonDetailsInfoActivity.this, "关注成功");
                mIvCollect.setImageResource(R.drawable.personal_collect_active);
                mTvCollect.setText("取消关注");

            } else if (code == 260) {
                UIUtil.showToast(PersonDetailsInfoActivity.this, "取消关注");
                mIvCollect.setImageResource(R.drawable.personal_collect_normal);
                mTvCollect.setText("关注");

            } else if (code == TransactionUsrContext.BAICHUAN_USER_UID) {
                mCallBack.removeRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                Object obj = taskResult.getObj();
                // Only a String result is accepted; any other type leaves imUid null, and
                // messaging then shows the unsupported-user toast.
                if (obj != null && obj instanceof String) {
                    try {
                        String str = (String) taskResult.getObj();
                        imUid = str;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // A failed follow or unfollow restores the state that was shown before the tap.
            if (code != null && (code == 259 || code == 260)) {
                // 260 was an unfollow, so the prior state was followed and isCollect becomes true;
                // for 259 it becomes false. The label text is not touched here.
                isCollect = code == 260;
                mIvCollect.setImageResource(isCollect ? R.drawable.personal_collect_active : R.drawable.personal_collect_normal);
            }
            // Any non-empty server message is shown as a toast, whatever the request code.
            if (!TextUtils.isEmpty(result.getMessage()))
                UIUtil.showToast(PersonDetailsInfoActivity.this, result.getMessage());
        }
    };

    /**
     * Rebuilds the row each call; removeAllViews keeps repeated responses from adding more stars.
     * It adds five 12dp icons with a 3dp left margin. For starLevel 3, slots 0 to 2 are active and
     * slots 3 and 4 are normal; 0 or less gives five normal stars, and 5 or more gives five active
     * ones.
     */
    private void initStar(int starLevel) {
        mLlEvaluate.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(TaoTuApplication.mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(TaoTuApplication.mContext, 12), SizeUtils.dp2px(TaoTuApplication.mContext, 12));
            params.leftMargin = SizeUtils.dp2px(TaoTuApplication.mContext, 3);
            if (i < starLevel) {
                imageView.setImageResource(R.drawable.star_active);
            } else {
                imageView.setImageResource(R.drawable.star_normal);
            }
            mLlEvaluate.addView(imageView, params);
        }
    }

    //绑定数据
    private void initViewData() {
        // The counts are shown with a unit character appended, for example 7 becomes "7个".
        mTvTouredPlace.setText(playedPart + "个");
        mTvPath.setText(distanceLine + "条");
        // The impressions arrive comma-separated and are shown space-separated, so "a,b,c" becomes
        // "a b c".
        mTvImpression.setText(effect.replace(",", " "));
        initStar(starLevel);
        mTvName.setText(userExt.getNickName());
        int proTag = userExt.getProfession();
        // The numeric profession is looked up in the application's profession list; an empty
        // result shows the not-filled placeholder.
        String proStr = Utils.getTagArrName(proTag, TaoTuApplication.getInstance(this).getProfessionList());
        if (TextUtils.isEmpty(proStr)) {
            mTvJob.setText("未填写");
        } else {
            mTvJob.setText(proStr);
        }
        String tagStr = userExt.getPerTag();
        // The raw tag string is resolved against the personality list the same way, with the same
        // placeholder when nothing is found.
        String tag = Utils.parseTag(tagStr, TaoTuApplication.getInstance(this).getPersonalityList());
        if (TextUtils.isEmpty(tag)) {
            mTvPerTag.setText("未填写");
        } else {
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
        mTvAge.setText(userExt.getAge() + "岁");
        // Only gender 1 and 0 change the background and the icon; any other value keeps the
        // layout's defaults.
        int sex = userExt.getGender();
        if (1 == sex) {
            mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_boy));
            mIvSex.setImageResource(R.drawable.boy);
        } else if (sex == 0) {
            mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_gril));
            mIvSex.setImageResource(R.drawable.gril);
        }
        // The avatar URL is a fixed host prefix plus userImg. The placeholder and error images use
        // the boy default only when sex is 1 and the girl default for any other value.
        Glide.with(this)
                .load("http://img-cdn.example" + userExt.getUserImg())
                .asBitmap()
                .placeholder(sex == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(sex == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(mCivUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.ll_distance, R.id.tv_see_all_evaluate, R.id.rl_letter, R.id.rl_collect, R.id.ll_played_place})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_distance:
                // Each child screen receives the same shopUserId extra, so it shows data for the
                // user being viewed.
                Intent intent = new Intent(this, OnesDistanceActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            case R.id.ll_played_place:
                Intent played = new Intent(this, PlayedDistanceActivity.class);
                played.putExtra("shopUserId", shopUserId);
                startActivity(played);
                break;
            case R.id.tv_see_all_evaluate:
                Intent evaluateIntent = new Intent(this, EvaluateActivity.class);
                evaluateIntent.putExtra("shopUserId", shopUserId);
                startActivity(evaluateIntent);
                break;
            case R.id.rl_letter:
                // The else branch shows the no-self-messaging toast both for the user's own
                // profile and when shopUserId is -1.
                if (!isMine && shopUserId != -1) {
                    YWIMKit mIMKit = TaoTuApplication.getmIMKit();
                    if (TextUtils.isEmpty(imUid)) {
                        UIUtil.showToast(TaoTuApplication.mContext, "该用户暂时不支持通信功能");
                        return;
                    } else {
                        // The chat is addressed by the IM uid from the BAICHUAN_USER_UID response,
                        // not by shopUserId.
                        Intent chatintent = mIMKit.getChattingActivityIntent(imUid, Constants.APP_KEY);
                        mIMKit.hideCustomView();
                        startActivity(chatintent);
                    }
                } else {
                    UIUtil.showToast(this, "暂不支持跟自己私信");
                }
                break;
            case R.id.rl_collect:

                // A tap proceeds only when Utils.filter() returns true.
                if (Utils.filter()) {
                    // The update is optimistic: the icon and isCollect change at once, the label
                    // changes only in the success branch, and onHttpError restores isCollect and
                    // the icon.
                    if (!isCollect) {
                        mCallBack.addRequestCode(259);
                        HttpDataEngine.getInstance().careAboutPerson(259, mCallBack, shopUserId);
                        mIvCollect.setImageResource(R.drawable.personal_collect_active);
                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(260);
                        HttpDataEngine.getInstance().cancelAboutPerson(260, mCallBack, shopUserId);
                        mIvCollect.setImageResource(R.drawable.personal_collect_normal);
                        isCollect = false;
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first keeps late responses from touching views after destruction;
        // the dialog is dismissed so no window is left open by a finished activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        mDialog.dismiss();
        super.onDestroy();
    }
}
