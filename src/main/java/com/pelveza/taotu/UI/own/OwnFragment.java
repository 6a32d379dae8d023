/*
 * Shows the signed-in user's profile screen, with avatar, gender, age, nickname and an
 * achievement-level progress bar, plus rows that open other screens. On first view creation it
 * sends two HTTP requests, one for the table of achievement levels and one for the user's own
 * level, and binds the profile fields from the user cached in the application. The callback parses
 * each reply into a field and posts a message to a Handler. The progress bar is filled only once
 * both replies are in, in either order, with its maximum taken from the next level's experience.
 * Tapping the personal-info row starts an editor for result, and a 4097 result rebinds the profile
 * views.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.framework.mvp.fragment.BaseFragment;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.AABillListActivity;
import com.pelveza.taotu.UI.own.bean.MyAchvLevel;
import com.pelveza.taotu.UI.own.bean.ShopUserAchvLevel;
import com.pelveza.taotu.UI.tour.activity.OnesDistanceActivity;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OwnFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view kept across view recreations, so the layout is inflated and the requests are sent
     * only once per fragment instance.
     */
    View mView;
    private LinearLayout ll_user_sex_age, ll_my_tour, ll_my_states, ll_photo_ablum, ll_aa_bill, ll_my_settings, ll_my_collect, ll_my_credit, ll_my_wallet, ll_my_tour_line;
    private ImageView civ_icon, iv_sex;
    private TextView tv_age, tv_user_name, tv_level_num, tv_level_str;
    /**
     * Experience needed for the next level. It stays -1 until both replies are in and a next-level
     * entry is found, and it is passed to the achievement screen as it stands.
     */
    int max = -1;
    private RelativeLayout rl_personal_info, rl_achievement;
    private ImageView iv_title;
    private ProgressBar pb_tour_level;
    private TextView tv_tour_level_value;
    /**
     * User taken from the application; when it is null the whole screen stays unbound.
     */
    ShopUser myInfo;
    MyAchvLevel myAchvLevel;
    /**
     * Level table parsed from the first reply; null until that reply arrives.
     */
    List<ShopUserAchvLevel> mShopUserAchvLevelList;
    private static final int REQUEST_CODE_PERSON_INFO = 0x1;
    private static final int MSG_GET_ACHV_LEVEL_LIST = 0x1;
    private static final int MSG_GET_MY_ACHV_LEVEL = 0x2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sends requests; later calls hand back the same view
        // with its content and listeners intact.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_personal, container, false);
            //请求数据
            initData();
            //初始化view
            initMyView();
        } else {
            // A reused view may still be attached to the container of the previous view, and
            // Android throws IllegalStateException when a view that has a parent is added again.
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        }
        return mView;
    }

    /**
     * Each request is registered on the callback by transaction code and also carries a string
     * tag, "101" or "202", which onHttpSuccess checks to route the reply; the two replies may
     * arrive in either order.
     */
    private void initData() {
        //获取成就等级的请求
        mCallBack.addRequestCode(TransactionUsrContext.OWN_ONE);
        HttpDataEngine.getInstance().getAchievementLevel(TransactionUsrContext.OWN_ONE, mCallBack, "101");
        //获取自己成就的请求
        mCallBack.addRequestCode(TransactionUsrContext.OWN_TWO);
        HttpDataEngine.getInstance().getMyAchievementLevel(TransactionUsrContext.OWN_TWO, mCallBack, "202");
    }

    protected void initMyView() {
        // If the application holds no user, no views are looked up and no listeners set, so taps
        // do nothing and the handler skips UI updates because pb_tour_level stays null.
        myInfo = TaoTuApplication.getInstance(getActivity()).getShopUser();
        if (myInfo != null) {
            ShopUserExt ext = myInfo.getShopUserExt();

            civ_icon = (ImageView) mView.findViewById(R.id.civ_user_icon);
            int gender = ext.getGender();
            // Loads the avatar as a bitmap from the CDN host plus the stored relative path; gender
            // 1 picks the boy default for placeholder and error, any other value the girl one.
            Glide.with(getActivity())
                    .load("http://cdn.example" + ext.getUserImg())
                    .asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(civ_icon) {
                        @Override
                        protected void setResource(Bitmap resource) {

                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            civ_icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            iv_sex = (ImageView) mView.findViewById(R.id.iv_sex);
            iv_sex.setImageResource(gender == 0 ? R.drawable.gril : R.drawable.boy);
            ll_user_sex_age = (LinearLayout) mView.findViewById(R.id.ll_user_sex_age);
            ll_user_sex_age.setBackgroundColor(gender == 1 ? getResources().getColor(R.color.bg_boy) : getResources().getColor(R.color.bg_gril));
            tv_age = (TextView) mView.findViewById(R.id.tv_age);
            // Age followed by the Chinese character for years, e.g. 25岁.
            tv_age.setText(ext.getAge() + "岁");
            tv_user_name = (TextView) mView.findViewById(R.id.tv_user_name);
            tv_user_name.setText(ext.getNickName());

            // Every entry row sends its taps to onClick, which switches on the view id.
            ll_my_tour = (LinearLayout) mView.findViewById(R.id.ll_my_tour);
            ll_my_tour.setOnClickListener(this);
            ll_my_states = (LinearLayout) mView.findViewById(R.id.ll_my_states);
            ll_my_states.setOnClickListener(this);
            ll_photo_ablum = (LinearLayout) mView.findViewById(R.id.ll_photo_album);
            ll_photo_ablum.setOnClickListener(this);
            ll_my_tour_line = (LinearLayout) mView.findViewById(R.id.ll_my_tour_line);
            ll_my_tour_line.setOnClickListener(this);
            ll_aa_bill = (LinearLayout) mView.findViewById(R.id.ll_aa_bill);
            ll_aa_bill.setOnClickListener(this);
            ll_my_collect = (LinearLayout) mView.findViewById(R.id.ll_my_collect);
            ll_my_collect.setOnClickListener(this);
            ll_my_settings = (LinearLayout) mView.findViewById(R.id.ll_my_settings);
            ll_my_settings.setOnClickListener(this);
            ll_my_credit = (LinearLayout) mView.findViewById(R.id.ll_my_credit);
            ll_my_credit.setOnClickListener(this);
            ll_my_wallet = (LinearLayout) mView.findViewById(R.id.ll_my_wallet);
            ll_my_wallet.setOnClickListener(this);
            rl_personal_info = (RelativeLayout) mView.findViewById(R.id.rl_personal_info);
            rl_personal_info.setOnClickListener(this);
            rl_achievement = (RelativeLayout) mView.findViewById(R.id.rl_achievement);
            rl_achievement.setOnClickListener(this);
            // These four views are filled only by the handler, once both achievement replies are
            // in.
            pb_tour_level = (ProgressBar) mView.findViewById(R.id.pb_tour_level);
            tv_tour_level_value = (TextView) mView.findViewById(R.id.tv_tour_level_value);
            tv_level_num = (TextView) mView.findViewById(R.id.tv_level_num);
            tv_level_str = (TextView) mView.findViewById(R.id.tv_tour_level);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_achievement:
                // Passes the current max, -1 if not yet resolved, and the user's level object,
                // which is still null if its reply hasn't arrived.
                Intent mIntent = new Intent(getActivity(), AchievementActivity.class);
                mIntent.putExtra("max", max);
                mIntent.putExtra("achvLevel", myAchvLevel);
                startActivity(mIntent);
                break;

            case R.id.ll_my_tour:
                startActivity(new Intent(getActivity(), OwnTourActivity2.class));
                break;
            case R.id.ll_my_states:
                startActivity(new Intent(getActivity(), OwnStatesActivity.class));
                break;
            case R.id.ll_photo_album:
                startActivity(new Intent(getActivity(), TourPhotoAlbumActivity.class));

                break;
            case R.id.ll_my_wallet:
                startActivity(new Intent(getActivity(), OwnWalletActivity.class));
                break;
            case R.id.rl_personal_info:
                // Request code 4096 is the one onActivityResult matches; a different number here
                // would stop the refresh.
                startActivityForResult(new Intent(getActivity(), PersonalInfoActivity.class), 4096);
                break;
            case R.id.ll_my_tour_line:
                Intent ownDistance = new Intent(getActivity(), OnesDistanceActivity.class);
                // myInfo is non-null here because this listener is set only when initMyView found
                // a user.
                ownDistance.putExtra("shopUserId", myInfo.getId());
                startActivity(ownDistance);
                break;
            case R.id.ll_aa_bill:
                startActivity(new Intent(getActivity(), AABillListActivity.class));
                break;
            case R.id.ll_my_collect:
                Intent collect = new Intent(getActivity(), OwnCollectActivity.class);
                startActivity(collect);
                break;
            case R.id.ll_my_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 4097 from the personal-info screen counts as a change; any other result
        // leaves the views as they are.
        if (requestCode == 4096 && resultCode == 4097) {
            //更新个人信息界面
            initMyView();
        }
    }

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * fragment and applies the replies there, whatever thread the callback ran on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // When the user's level is already known, this case falls through into the next so
                // the bar fills now; otherwise it waits for the user's level message.
                case MSG_GET_ACHV_LEVEL_LIST:
                    if (myAchvLevel == null) {
                        break;
                    }
                case MSG_GET_MY_ACHV_LEVEL:
                    // max is resolved once both the level list and the user's level have arrived,
                    // whichever comes last. It becomes the experience of the level one above the user's. For
                    // example, at level 3 it takes the experience of the level-4 entry. If no such
                    // entry exists, max keeps its previous value.
                    if (mShopUserAchvLevelList != null && myAchvLevel != null) {

                        for (ShopUserAchvLevel level : mShopUserAchvLevelList) {
                            if (myAchvLevel.getLevel() + 1 == level.getLevel()) {
                                max = level.getExperience();
                            }
                        }
                    }
                    // Null when initMyView found no user, so there are no views to fill.
                    if (pb_tour_level == null) {
                        break;
                    }
                    // myAchvLevel is non-null here: the user's level message is sent only after it
                    // has been assigned, and the level list's message stops above without it.
                    pb_tour_level.setMax(max);
                    pb_tour_level.setProgress(myAchvLevel.getMyExperience());
                    // Shows progress as current over needed, e.g. 350/500 when max is 500.
                    tv_tour_level_value.setText(myAchvLevel.getMyExperience() + "/" + max);
                    tv_level_num.setText("LV" + myAchvLevel.getLevel());
                    tv_level_str.setText(myAchvLevel.getLevelName());
                    break;
            }
        }
    };

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object obj) {
        }

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object obj) {
            // code carries the transaction code from initData and obj the string tag; both must
            // match before the payload is parsed.
            if (code == TransactionUsrContext.OWN_ONE) {
                if (obj == "101") {            //获取成就级别列表
                    // A reply whose payload is not a JSON array is dropped without a message, so
                    // the bar is never filled from it.
                    if (Utils.getJsonType(taskResult.getObj()) == Utils.JSON_TYPE.JSON_TYPE_ARRAY) {
                        JSONArray jsonArray = (JSONArray) taskResult.getObj();
                        // A fresh list replaces any earlier one; fields missing from an entry
                        // become 0 or an empty string through the opt getters.
                        mShopUserAchvLevelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            ShopUserAchvLevel shopUserAchvLevel = new ShopUserAchvLevel();
                            shopUserAchvLevel.setLevel(jo.optInt("level"));
                            shopUserAchvLevel.setExperience(jo.optInt("experience"));
                            shopUserAchvLevel.setLevelName(jo.optString("levelName"));
                            mShopUserAchvLevelList.add(shopUserAchvLevel);
                        }
                        // Posting here instead of touching views hands all UI work to the handler.
                        mHandler.obtainMessage(MSG_GET_ACHV_LEVEL_LIST).sendToTarget();
                    }
                }
            } else if (code == TransactionUsrContext.OWN_TWO) {
                if (obj == "202") {       //获取我成就 级别
                    // A payload that is not a JSON object leaves myAchvLevel unset, so the
                    // level-list message stops early as well.
                    if (Utils.getJsonType(taskResult.getObj()) == Utils.JSON_TYPE.JSON_TYPE_OBJECT) {
                        JSONObject jo = (JSONObject) taskResult.getObj();
                        // Assigned before the message is sent, which the handler's non-null
                        // assumption relies on.
                        myAchvLevel = new MyAchvLevel();
                        myAchvLevel.setLevelName(jo.optString("levelName"));
                        myAchvLevel.setLevel(jo.optInt("level"));
                        myAchvLevel.setMyExperience(jo.optInt("myExperience"));
                        mHandler.obtainMessage(MSG_GET_MY_ACHV_LEVEL).sendToTarget();
                    }
                }
            }
        }
    };

}
