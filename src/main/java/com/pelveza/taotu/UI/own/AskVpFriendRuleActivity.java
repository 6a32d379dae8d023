package com.pelveza.taotu.UI.own;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * The rules of the invitation reward: the web page in the extra "rewardUrl". Without one (the
 * inviting screen had no answer yet) the page stays empty.
 */
public class AskVpFriendRuleActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_vp_friend_rule);
        ((TextView) findViewById(R.id.tv_title)).setText("活动规则");
        String rewardUrl = getIntent().getStringExtra("rewardUrl");
        if (!TextUtils.isEmpty(rewardUrl)) {
            ((WebView) findViewById(R.id.web)).loadUrl(rewardUrl);
        }
    }
}
