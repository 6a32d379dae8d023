/*
 * Shows a user's profile page: header details, follow and private-message actions, and a
 * three-page pager of that user's states, articles and tours. onCreate must bind views, read the
 * shopUserId extra and build the dialog and pages, and only then fire the network requests in
 * getData, because each step reads what the previous one set. Every request registers its code on
 * mCallBack before the HttpDataEngine call, and onHttpSuccess branches on that code to fill fields
 * and views. Tab-row clicks and swipes share currentFragmentIndex, and the page listener moves the
 * underline indicator. onDestroy detaches the page listener and removes the callback from the
 * engine.
 */
package com.pelveza.taotu.UI.states.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelveza.taotu.UI.states.OnesArticleFragment;
import com.pelveza.taotu.UI.states.OnesStatesFragment;
import com.pelveza.taotu.UI.states.OnesToursFragment;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.UI.tour.activity.PlayedDistanceActivity;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MasterDetailsActivity extends BaseActivity {
    /**
     * Page count reported to the pager adapter. It has to match the three fragments added in
     * initView, since getItem indexes straight into mFragmentList.
     */
    private final int PAGE_NUM = 3;
    @Bind(R.id.civ_user_icon)
    ImageView mCivUserIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_master_level)
    TextView mTvMasterLevel;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_certification)
    TextView mTvCertification;
    @Bind(R.id.tv_played_places)
    TextView mTvPlayedPlaces;
    @Bind(R.id.tv_follow_num)
    TextView mTvFollowNum;
    @Bind(R.id.view1)
    View mView1;
    @Bind(R.id.view2)
    View mView2;
    @Bind(R.id.view3)
    View mView3;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.tv_follow)
    TextView mTvFollow;
    @Bind(R.id.ll_follow_and_letter)
    LinearLayout mLlFollowAndLetter;
    @Bind(R.id.tv_states_title)
    TextView mTvStatesTitle;
    @Bind(R.id.tv_distance_title)
    TextView mTvDistanceTitle;
    @Bind(R.id.tv_help_num)
    TextView mTvHelpNum;
    BaseProgressDialog mDialog;
    OnesStatesFragment mOnesStatesFragment;
    OnesArticleFragment mOnesArticleFragment;
    OnesToursFragment mOnesToursFragment;
    List<Fragment> mFragmentList;
    //控制切换fragment
    int currentFragmentIndex = 0;
    /**
     * Holds -1 when the launching intent lacks the extra. In that case getData sends no request,
     * and the three pages receive -1 as their userId.
     */
    int shopUserId;
    /**
     * Set from the IS_FOLLOW reply and flipped by the follow and unfollow replies. The follow
     * button reads it to decide which of the two requests to send.
     */
    boolean isFollow;
    ShopUserExt userExt;
    /**
     * True when the shown profile belongs to the logged-in user. It is decided in getData by
     * comparing IDs.
     */
    boolean isMine;
    String tag;
    /**
     * Starts from the auth_flags extra in getData and is overwritten by the DAREN_INFO reply. Bit
     * 0 marks real-name verification.
     */
    int authFlags = 0;
    Context mContext;
    int helpNum;
    /**
     * Messaging ID from the BAICHUAN_USER_UID reply. It stays null until that reply arrives, and
     * while it is empty the private-letter button only shows a toast.
     */
    String imUid;

    /**
     * The call order matters. ButterKnife.bind fills the view fields that initView uses, and
     * initIntentData sets shopUserId, which initView puts into the page arguments. initView
     * creates mDialog, which getData shows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_details);
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        initIntentData();
        initView();
        getData();
    }

    /**
     * Defaults to -1 when the extra is missing; getData treats -1 as "no user to load".
     */
    private void initIntentData() {
        shopUserId = getIntent().getIntExtra("shopUserId", -1);
    }

    /**
     * Does nothing when shopUserId is -1. Otherwise it sends up to four requests: user info,
     * messaging ID, follow state (only for someone else's page) and expert info. All of them share
     * one progress dialog and mCallBack, and addRequestCode precedes each call so the callback can
     * recognise the reply.
     */
    public void getData() {
        if (shopUserId != -1) {
            authFlags = getIntent().getIntExtra("auth_flags", 0);
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.GET_USER_INFO);
            HttpDataEngine.getInstance().getUserInfo(TransactionUsrContext.GET_USER_INFO, mCallBack,
                    shopUserId);

            mCallBack.addRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
            HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.BAICHUAN_USER_UID, mCallBack, shopUserId);//获取baichuanUid
            ShopUser myInfo = TaoTuApplication.getInstance(this).getShopUser();
            // On one's own page the follow/message row is hidden and two tab titles are changed to
            // "my" wording. The follow-state request is skipped, since following yourself is not
            // offered.
            if (myInfo.getId() == shopUserId) {
                isMine = true;
            } else {
                isMine = false;
            }
            if (!isMine) {
                mCallBack.addRequestCode(TransactionUsrContext.IS_FOLLOW);
                HttpDataEngine.getInstance().judgeIsCareAbout(TransactionUsrContext.IS_FOLLOW, mCallBack,
                        shopUserId);
            } else {
                mLlFollowAndLetter.setVisibility(View.GONE);
                mTvDistanceTitle.setText("我的线路");
                mTvStatesTitle.setText("我的动态");
            }
            mCallBack.addRequestCode(TransactionUsrContext.DAREN_INFO);//获取达人信息
            HttpDataEngine.getInstance().getDarenInfo(TransactionUsrContext.DAREN_INFO, mCallBack, shopUserId);
        }
    }

    /**
     * All three pages share one Bundle that carries shopUserId under "userId", so this must run
     * after initIntentData. The progress dialog is created here because getData shows it right
     * afterwards.
     */
    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        Bundle bundle = new Bundle();
        bundle.putInt("userId", shopUserId);//这里用shopUserId
        mOnesStatesFragment = new OnesStatesFragment();
        mOnesStatesFragment.setArguments(bundle);
        mOnesArticleFragment = new OnesArticleFragment();
        mOnesArticleFragment.setArguments(bundle);
        mOnesToursFragment = new OnesToursFragment();
        mOnesToursFragment.setArguments(bundle);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(mOnesStatesFragment);
        mFragmentList.add(mOnesArticleFragment);
        mFragmentList.add(mOnesToursFragment);

        mVp.setAdapter(mFragmentPagerAdapter);
        mVp.setOnPageChangeListener(onPageChangeListener);
        // With three pages, an offscreen limit of 2 keeps every page alive whichever one is
        // current, so switching tabs does not recreate them.
        mVp.setOffscreenPageLimit(2);
    }

    private void initToolBar() {
        // 单独处理状态栏
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    /**
     * Each time this screen comes back from the stopped state, the states page is asked to refresh
     * through sync.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mOnesStatesFragment.sync();
    }

    /**
     * Needs userExt from the GET_USER_INFO reply. Gender 1 selects the boy placeholder and error
     * image, and any other value, including 0, selects the girl one.
     */
    private void initUserInfo() {
        mTvName.setText(userExt.getNickName());
        mTvSign.setText(userExt.getIntro());
        mTvFollowNum.setText(userExt.getFollowNum() + "");
        int gender = userExt.getGender();
        Glide.with(this).load("http://img.example" + userExt.getUserImg()).asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop().into(new BitmapImageViewTarget(mCivUserIcon) {
            // Replaces the default bitmap handling so the loaded, center-cropped image is drawn as
            // a circle rather than a square.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                mCivUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    /**
     * A single handler serves all eight clickable IDs and branches on the clicked view's ID.
     */
    @OnClick({R.id.iv_back, R.id.rl_states, R.id.rl_article, R.id.rl_distance, R.id.civ_user_icon,
            R.id.tv_follow, R.id.tv_private_letter, R.id.ll_played_places})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.civ_user_icon:
                Intent intent = new Intent(mContext, PersonDetailsInfoActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            case R.id.ll_played_places:
                Intent played = new Intent(mContext, PlayedDistanceActivity.class);
                played.putExtra("shopUserId", shopUserId);
                startActivity(played);
                break;
            // Sends follow or unfollow depending on isFollow. The button is restyled only when the
            // reply arrives in onHttpSuccess, not here.
            case R.id.tv_follow:
                if (Utils.filter()) {
                    if (!isFollow) {
                        mCallBack.addRequestCode(TransactionUsrContext.CARE_ABOUT_ONES);
                        HttpDataEngine.getInstance().careAboutPerson(TransactionUsrContext.CARE_ABOUT_ONES, mCallBack,
                                shopUserId);
                    } else {
                        mCallBack.addRequestCode(TransactionUsrContext.CANCEL_CARE_ABOUT_ONES);
                        HttpDataEngine.getInstance().cancelAboutPerson(TransactionUsrContext.CANCEL_CARE_ABOUT_ONES, mCallBack,
                                shopUserId);
                    }
                }
                break;
            case R.id.tv_private_letter:
                /**
                 * 私信
                 */
                if (shopUserId != TaoTuApplication.getInstance(this).getShopUser().getId() && shopUserId != -1) {
                    YWIMKit mIMKit = TaoTuApplication.getmIMKit();//获取IMKIt单例
                    String target = imUid;//单聊必填，接收消息的旺旺id
                    // imUid is still empty if the messaging-ID request failed or has not answered
                    // yet. In that case a toast is shown and the switch is left.
                    if (TextUtils.isEmpty(target)) {
                        UIUtil.showToast(mContext, "该用户暂时不支持通信功能");
                        break;
                    }
                    //创建“聊天”界面的Intent
                    Intent chartIntent = mIMKit.getChattingActivityIntent(target, Constants.APP_KEY);
                    mIMKit.hideCustomView();
                    //打开“聊天”界面
                    startActivity(chartIntent);
                } else {
                    UIUtil.showToast(this, "暂不支持跟自己私信");
                }
                break;
            // A tab row moves the pager only when a different page is chosen. onPageSelected then
            // updates the indicator, and it also keeps currentFragmentIndex in step when the user
            // swipes.
            case R.id.rl_states:
                if (currentFragmentIndex != 0) {
                    mVp.setCurrentItem(0);
                    currentFragmentIndex = 0;
                }
                break;
            case R.id.rl_article:
                if (currentFragmentIndex != 1) {
                    mVp.setCurrentItem(1);
                    currentFragmentIndex = 1;
                }
                break;
            case R.id.rl_distance:
                if (currentFragmentIndex != 2) {
                    mVp.setCurrentItem(2);
                    currentFragmentIndex = 2;
                }
                break;
        }
    }

    /**
     * Handles the replies to every request this screen sends, told apart by the code passed to
     * addRequestCode. Every success and every error dismisses the shared progress dialog, so the
     * dialog closes on the first reply even while others are still pending.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {

            mDialog.dismiss();
            if (code == TransactionUsrContext.IS_FOLLOW) {
                mCallBack.removeRequestCode(TransactionUsrContext.IS_FOLLOW);
                // The follow-state reply carries an integer. 1 means the user is already followed,
                // and any other value means not followed.
                int resultCode = (int) taskResult.getObj();
                isFollow = resultCode == 1 ? true : false;
                mTvFollow.setText(isFollow ? "已关注" : "+关注");
                mTvFollow.setTextColor(isFollow ? getResources().getColor(R.color.white) :
                        getResources().getColor(R.color.txt_color_deep));
                mTvFollow.setBackgroundResource(isFollow ? R.drawable.shape_rect_bg_color_2a8aba :
                        R.drawable.shape_rect_whit_normal_2a8ab6);
            } else if (code == TransactionUsrContext.GET_USER_INFO) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_USER_INFO);
                JSONObject json = (JSONObject) taskResult.getObj();
                // The profile is nested under "shopUserExt" and is mapped to ShopUserExt through
                // JsonUtils. "playedPart" gives the visited-places count, and optInt yields 0 when
                // it is absent.
                JSONObject extJson = json.optJSONObject("shopUserExt");
                json.optJSONObject("shopUserLevel");
                userExt = JsonUtils.executeObject(String.valueOf(extJson), ShopUserExt.class);
                int playedPart = json.optInt("playedPart");
                mTvPlayedPlaces.setText(playedPart + "");
                initUserInfo();
            } else if (code == TransactionUsrContext.BAICHUAN_USER_UID) {//获取baiChuanUid
                mCallBack.removeRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                Object obj = taskResult.getObj();
                // Only a String result is kept. A null or non-String result leaves imUid as it
                // was.
                if (obj != null && obj instanceof String) {
                    try {
                        imUid = (String) taskResult.getObj();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (code == TransactionUsrContext.CARE_ABOUT_ONES) {//关注
                UIUtil.showToast(mContext, "关注成功");
                isFollow = true;
                mTvFollow.setText("已关注");
                mTvFollow.setTextColor(getResources().getColor(R.color.white));
                mTvFollow.setBackgroundResource(R.drawable.shape_rect_bg_color_2a8aba);
            } else if (code == TransactionUsrContext.CANCEL_CARE_ABOUT_ONES) {//取消关注
                UIUtil.showToast(mContext, "取消关注");
                isFollow = false;
                mTvFollow.setText("+关注");
                mTvFollow.setTextColor(getResources().getColor(R.color.txt_color_deep));
                mTvFollow.setBackgroundResource(R.drawable.shape_rect_whit_normal_2a8ab6);
            } else if (code == TransactionUsrContext.DAREN_INFO) {
                mCallBack.removeRequestCode(code);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // authFlags is a bit set. For example, 5 is binary 101, so 5 & 1 == 1 and the
                // verified label is set, while 4 leaves the label untouched. "replyNum" fills the
                // help count.
                authFlags = jsonObject.optInt("authFlags");
                helpNum = jsonObject.optInt("replyNum");
                mTvHelpNum.setText(helpNum + "");
                // 最低位表示实名认证
                if ((authFlags & 1) == 1) {
                    mTvCertification.setText("已实名认证");
                }
                String tagStr = jsonObject.optString("tags");
                // An empty string and the literal text "null" both mean no tags, and in that case
                // the level text is left unchanged.
                if (!TextUtils.isEmpty(tagStr) && !"null".equals(tagStr)) {
                    // Tags arrive either as numeric IDs or as names. If the first comma-separated
                    // piece parses as an integer, parseTag2List maps the string against the app's
                    // expert-sign list and the names are joined with single spaces, trailing space
                    // trimmed, so names A and B become "A B". Otherwise the catch branch turns
                    // commas and ideographic commas into spaces, so "x,y、z" shows as "x y z".
                    String test = tagStr.split(",")[0];
                    try {
                        Integer.valueOf(test);
                        List<String> tagStrList = Utils.parseTag2List(tagStr, TaoTuApplication.getInstance(mContext).getDarenSignList());
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < tagStrList.size(); i++) {
                            sb.append(tagStrList.get(i) + " ");
                        }
                        String result = "";
                        if (sb.length() > 0) {
                            result = sb.substring(0, sb.length() - 1);
                        }
                        mTvMasterLevel.setText(result);
                    } catch (NumberFormatException e) {
                        mTvMasterLevel.setText(tagStr.replace(",", " ").replace("、", " "));
                    }
                }
            }
        }

        // Shows the server message as a toast only when one is present. All other state is left as
        // it was.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };

    /**
     * Serves pages from mFragmentList in order 0 states, 1 articles, 2 tours, with the count fixed
     * at PAGE_NUM.
     */
    FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return PAGE_NUM;
        }
    };
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Fires both for swipes and for setCurrentItem calls from the tab rows. It makes exactly
        // one of the three underline views visible, and any position outside 0 to 2 falls back to
        // the first.
        @Override
        public void onPageSelected(int position) {
            currentFragmentIndex = position;
            switch (currentFragmentIndex) {
                case 0:
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.INVISIBLE);
                    mView3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mView1.setVisibility(View.INVISIBLE);
                    mView2.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mView1.setVisibility(View.INVISIBLE);
                    mView2.setVisibility(View.INVISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                    break;
                default:
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.INVISIBLE);
                    mView3.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * After the base teardown, the page listener is detached if the pager was bound, and mCallBack
     * is removed from HttpDataEngine.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVp != null) {
            mVp.removeOnPageChangeListener(onPageChangeListener);
        }
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
