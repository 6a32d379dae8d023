/*
 * Opens a URL from the intent in a JavaScript-enabled WebView, adds the client key as a query
 * parameter when one is given, and keeps every link the page follows inside the same WebView.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Buys the route of an article on its seller's page: the extra "outUrl", opened with the app's
 * client key (extra "clientKey") as the query parameter "clientKey".
 */
public class BuyDistanceActivity extends MyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_distance);
        ((TextView) findViewById(R.id.tv_title)).setText("购买线路");
        String outUrl = getIntent().getStringExtra("outUrl");
        String clientKey = getIntent().getStringExtra("clientKey");
        // Without a URL the screen keeps only its title and a WebView that never loads anything.
        if (TextUtils.isEmpty(outUrl)) {
            return;
        }
        // buildUpon keeps the existing query, so p?a=1 with key k becomes p?a=1&clientKey=k.
        Uri.Builder builder = Uri.parse(outUrl).buildUpon();
        if (!TextUtils.isEmpty(clientKey)) {
            builder.appendQueryParameter("clientKey", clientKey);
        }
        WebView web = (WebView) findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        web.loadUrl(builder.build().toString());
    }
}
