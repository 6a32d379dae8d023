/*
 * Invite-reward screen. loadData requests a configuration through HttpDataEngine. On success the
 * callback stores the rules link, loads the intro image into the background with Glide, and builds
 * the ShareInfo used by the two share buttons. Until that response arrives mShareInfo is null, so
 * share taps are ignored, while the rules entry still opens and passes a null link. The callback
 * is handed to removeCallBack in onDestroy.
 */
package com.pelveza.taotu.UI.own;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Utils;

import org.json.JSONObject;

public class AskVpFriendActivity extends MyBaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    /**
     * Built only in onHttpSuccess. While it is null, both share cases do nothing.
     */
    ShareInfo mShareInfo;
    /**
     * Forwarded to AskVpFriendRuleActivity as the "rewardUrl" extra. It is null until the config
     * response arrives.
     */
    String rewardUrl;
    String introImgUrl;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Only the DAREN_CONFIG response is handled. Missing keys become empty strings through
            // optString, so Glide gets an empty URL rather than null.
            if (code == TransactionUsrContext.DAREN_CONFIG) {
                JSONObject jsonObj = (JSONObject) taskResult.getObj();
                rewardUrl = jsonObj.optString("rewardUrl");
                introImgUrl = jsonObj.optString("introImgUrl");
                Glide.with((Context) mContext).load(introImgUrl).asBitmap().into(mIvBg);
                mShareInfo = new ShareInfo();
                mShareInfo.setDes(jsonObj.optString("des"));
                mShareInfo.setImgUrl(jsonObj.optString("imgUrl"));
                mShareInfo.setTitle(jsonObj.optString("title"));
                // The response's "url" key becomes the share link.
                mShareInfo.setLinkUrl(jsonObj.optString("url"));
            }
        }

        // Failures are ignored: the background stays empty and sharing stays disabled.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_vp_friend);
        ButterKnife.bind(this);
        initHead();

        loadData();
    }

    private void loadData() {
        // The code is registered on mCallBack before the request so the response carries
        // DAREN_CONFIG, the value onHttpSuccess checks.
        mCallBack.addRequestCode(TransactionUsrContext.DAREN_CONFIG);
        HttpDataEngine.getInstance().getDarenConfig(TransactionUsrContext.DAREN_CONFIG, mCallBack);
    }


    private void initHead() {
        mTvTitle.setText("邀请有奖");
    }

    @OnClick({R.id.ll_weixin_share, R.id.ll_quan_share, R.id.ll_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin_share:
                // Both share buttons need Utils.filter() to return true and the config to be
                // loaded.
                if (Utils.filter() && mShareInfo != null) {
                    shareInfo(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.ll_quan_share:
                if (Utils.filter() && mShareInfo != null) {
                    shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.ll_rule:
                // Opens whether or not the config has loaded. Before that, the extra is null.
                Intent rule = new Intent(mContext, AskVpFriendRuleActivity.class);
                rule.putExtra("rewardUrl", rewardUrl);
                startActivity(rule);
                break;
        }
    }

    private void shareInfo(SHARE_MEDIA shareMedia) {
        // Delegates to Utils.weiXinShare with the chosen platform, WEIXIN for friends or
        // WEIXIN_CIRCLE for the moments feed.
        Utils.weiXinShare(shareMedia, mShareInfo, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCallBack is handed to the engine's removeCallBack after super.onDestroy, pairing with
        // loadData's request.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
