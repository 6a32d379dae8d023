/*
 * Shows a received red package. The amount and remark come from the launch extras and appear at
 * once, and the sender's profile is then fetched by the uid extra. When the profile arrives it is
 * parsed into a ShopUserExt, the avatar is loaded as a circle with a gender-based fallback, and
 * the nickname is filled in. If the sender is the current user, the reply button and the line are
 * hidden and the wallet button is disabled. Clicks close the screen or open the sender's profile
 * or the wallet.
 */
package com.pelveza.taotu.im.redPackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.own.OwnWalletActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import org.json.JSONObject;

public class RedPackageDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.tv_reward_money_num)
    TextView mTvRewardMoneyNum;
    @Bind(R.id.tv_reply)
    TextView mTvReply;
    @Bind(R.id.tv_see_wallet)
    TextView mTvSeeWallet;
    @Bind(R.id.view_line)
    View mViewLine;
    Context mContext;
    String uid;
    double amount;
    String remark;
    BaseProgressDialog mDialog;

    ShopUserExt shopUserExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_red_package);
        ButterKnife.bind(this);

        mContext = this;
        // initToolBar must run first because it creates mDialog, which getIntentData shows before
        // sending the request.
        initToolBar();
        getIntentData();
    }

    private void getIntentData() {
        Intent data = getIntent();
        // Without an amount extra nothing is shown or requested, and the progress dialog never
        // opens.
        if (data != null && data.hasExtra("amount")) {
            amount = data.getDoubleExtra("amount", 0);
            remark = data.getStringExtra("remark");
            uid = data.getStringExtra("uid");
            mTvRemark.setText(remark);
            // Concatenation prints the double as Double.toString does, so 5 shows as 5.0.
            mTvRewardMoneyNum.setText("" + amount);
            if (!TextUtils.isEmpty(uid)) {
                // The profile is requested only when a uid was passed; otherwise the sender area
                // stays empty.
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.GET_USERS_INFO_BY_BAIUID);
                HttpDataEngine.getInstance().getUsersByBaiUid(TransactionUsrContext.GET_USERS_INFO_BY_BAIUID, mCallBack, uid);
            }
        }
    }

    private void initToolBar() {
        mDialog = new BaseProgressDialog(mContext, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        StatusBarCompat.compat(this, Color.parseColor("#FFE1524C"));
        mTvTitle.setText(R.string.taotu_red_package);
    }

    private void initViewData() {
        // the current user is the sender
        if (shopUserExt.getShopUserId() == TaoTuApplication.getInstance(mContext).getShopUser().getId()) {
            mTvReply.setVisibility(View.GONE);
            mTvSeeWallet.setText("已成功发送");
            mTvSeeWallet.setEnabled(false);
            mViewLine.setVisibility(View.GONE);
        }
        int gender = shopUserExt.getGender();
        // The image path is appended to a fixed host. If loading fails, gender 0 shows the girl
        // default and any other value shows the boy default.
        Glide.with(mContext)
                .load("http://img.example" + shopUserExt.getUserImg())
                .asBitmap()
                .error(gender == 0 ? R.drawable.girl_default : R.drawable.boy_default)
                .into(new BitmapImageViewTarget(mIvUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
        mTvUserName.setText(shopUserExt.getNickName());
        mTvRemark.setText(remark);
        mTvRewardMoneyNum.setText("" + amount);
    }

    @OnClick({R.id.iv_back, R.id.iv_user_icon, R.id.tv_see_wallet, R.id.tv_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_user_icon:
                // The profile is null until the request succeeds, so taps on the avatar before
                // then do nothing.
                if (shopUserExt == null) {
                    break;
                }
                Intent person = new Intent(mContext, PersonDetailsInfoActivity.class);
                person.putExtra("shopUserId", shopUserExt.getShopUserId());
                startActivity(person);
                finish();
                break;
            case R.id.tv_see_wallet:
                Intent wallet = new Intent(mContext, OwnWalletActivity.class);
                startActivity(wallet);
                finish();
                break;
            case R.id.tv_reply:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The progress dialog is closed on success and on error, whatever request code
            // arrives.
            mDialog.dismiss();
            if (code == TransactionUsrContext.GET_USERS_INFO_BY_BAIUID) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_USERS_INFO_BY_BAIUID);
                // The result is cast to JSONObject and turned back into text so that JsonUtils can
                // map it onto ShopUserExt.
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                shopUserExt = JsonUtils.executeObject(String.valueOf(jsonObject), ShopUserExt.class);
                initViewData();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };
}
