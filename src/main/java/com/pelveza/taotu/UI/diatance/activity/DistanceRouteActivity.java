/*
 * Shows an article's route, passed in the intent as a parcelable. It has two parts: a Baidu map
 * with markers built from the article's position and path strings, and a pager with one page per
 * route entry fetched from the server. getIntentData runs first in onCreate because the map setup
 * in initView reads the postion and path it sets. The fetch callback stores the parsed entries and
 * posts to mHandler, which hides the pager or builds a new adapter for it. The map view receives
 * the activity's pause, resume and destroy calls only when it was created.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.UI.tour.bean.ArticleRoute;
import com.pelveza.taotu.bean.ArticleDetails;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.map.MarkerOverlayManager;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.util.List;

import org.json.JSONArray;

public class DistanceRouteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the intent lacks the extra. It is then also passed along as null by the menu
     * click.
     */
    ArticleDetails mArticleDetails;
    @Bind(R.id.vp_route)
    ViewPager mVpRoute;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.rl_about_tour)
    RelativeLayout mRlAboutTour;
    private TextureMapView tMapView;
    private BaiduMap baiduMap;
    MarkerOverlayManager overlayManager;
    private static final int MSG_ARTICLE_ROUTE = 20;

    /**
     * Stays -1 without the extra. An article id of 0 skips the route request.
     */
    private int articleId = -1;
    List<ArticleRoute> mArticleRouteList;
    /**
     * path comes from the article's goal way and postion from its position. Both go to the marker
     * manager.
     */
    String path;
    String postion;
    String content;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ARTICLE_ROUTE:
                    // A null or empty route list hides the pager. Otherwise each message builds
                    // and sets a fresh adapter.
                    if (mArticleRouteList == null || mArticleRouteList.size() == 0) {
                        mVpRoute.setVisibility(View.GONE);
                    } else {
                        mVpRoute.setVisibility(View.VISIBLE);
                        PagerAdapter adapter = new PagerAdapter() {
                            @Override
                            public int getCount() {
                                // Reads the field at call time, so the count follows whatever list
                                // the callback stored last.
                                return mArticleRouteList == null ? 0 : mArticleRouteList.size();
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                // Each page's key object is its own item view, so identity
                                // comparison is enough.
                                return view == object;
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                // Inflated without a parent and added to the container by hand.
                                // destroyItem removes it the same way.
                                View itemView = View.inflate(DistanceRouteActivity.this, R.layout.item_recycler_view_article_route, null);
                                ArticleRoute route = mArticleRouteList.get(position);
                                TextView mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                                TextView mTvIndex = (TextView) itemView.findViewById(R.id.tv_index);
                                WebView webView = (WebView) itemView.findViewById(R.id.web_content);
                                mTvTitle.setText(route.getTitle());
                                // The day label is "D" followed by the order index, so index 2
                                // shows "D2".
                                mTvIndex.setText("D" + route.getOrderIndex());
                                container.addView(itemView);
                                // Only entries with HTML content load the web view, using no base
                                // URL. Entries without content leave it blank.
                                if(route.getArtContent() != null){
                                    webView.loadDataWithBaseURL(null, route.getArtContent(), "text/html", "utf-8",null);
                                    webView.getSettings().setJavaScriptEnabled(true);
                                    webView.setWebViewClient(new WebViewClient() {

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            view.loadUrl(url);
                                            return true;
                                        }
                                        @Override
                                        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, String host, String realm) {
                                            // Uses stored credentials for the host and realm only
                                            // when the handler allows it. It proceeds only with a
                                            // non-null username and password pair and cancels
                                            // otherwise.
                                            String[] credentials = handler.useHttpAuthUsernamePassword() ? view.getHttpAuthUsernamePassword(host, realm) : null;
                                            if (credentials != null && credentials.length == 2 && credentials[0] != null && credentials[1] != null) {
                                                handler.proceed(credentials[0], credentials[1]);
                                            } else {
                                                handler.cancel();
                                            }
                                        }

                                    });
                                }
                                return itemView;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                container.removeView((View) object);
                            }
                        };
                        mVpRoute.setAdapter(adapter);
                    }
                    break;
            }
        }
    };


    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Only the route-list result is handled, and any other code is ignored.
            if (code == TransactionUsrContext.ARTICLE_DETAILS_LIST) {
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mArticleRouteList = JsonUtils.executeJsonArray(jsonArray, ArticleRoute.class);
                mHandler.obtainMessage(MSG_ARTICLE_ROUTE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Every error code shows the result's message as a toast.
            UIUtil.showToast(DistanceRouteActivity.this, result.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_tour_details_map);
        ButterKnife.bind(this);

        getIntentData();
        initToolBar();
        initView();
    }

    private void getIntentData() {
        Intent data = getIntent();
        // Without the extra, nothing is fetched and path and postion stay null, so initView skips
        // the map.
        if (data != null && data.hasExtra("article_details")) {
            mArticleDetails = data.getParcelableExtra("article_details");
            articleId = mArticleDetails.getId();
            if (articleId != 0) {
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_DETAILS_LIST);
                HttpDataEngine.getInstance().getArticleDetailsList(TransactionUsrContext.ARTICLE_DETAILS_LIST, mCallBack, articleId);
            }
            path = mArticleDetails.getGoalWay();
            postion = mArticleDetails.getPosition();
        }
    }

    private void initLocationList() {
        // An empty or null position leaves tMapView null. That is why the lifecycle methods check
        // it before forwarding.
        if(!TextUtils.isEmpty(postion)){
            tMapView = (TextureMapView) findViewById(R.id.tMapView);
            baiduMap = tMapView.getMap();
            overlayManager = new MarkerOverlayManager(baiduMap);
            // The marker manager takes both strings. It adds its markers and then zooms so they
            // all fit.
            overlayManager.setData(this,postion,path);
            overlayManager.addToMap();
            overlayManager.zoomToSpan();
        }
    }

    private void initView() {
        // The about-tour row is hidden on this screen.
        mRlAboutTour.setVisibility(View.GONE);
        initLocationList();
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getToolBar().setNavigationIcon(R.drawable.back);
        mTvTitle.setText(R.string.route_map);
        mTvMenu.setText("发起拼游");
    }


    @Override
    protected void onDestroy() {
        // Detaches the callback before teardown. The map view is destroyed after super.onDestroy.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
        if (tMapView != null) {
            tMapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tMapView != null) {
            tMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tMapView != null) {
            tMapView.onResume();
        }
    }

    @OnClick({R.id.tv_menu, R.id.tv_about_tour})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
                // The publish screen opens only when Utils.filter() returns true, and it receives
                // the same article details.
                if (Utils.filter()) {
                    Intent publish = new Intent(this, PublishTourActivity.class);
                    publish.putExtra("article_details",mArticleDetails);
                    startActivity(publish);
                }
                break;
            case R.id.tv_about_tour:
                // The about-tour click only shows a toast.
                UIUtil.showToast(this,"暂无相关信息");
                break;
        }
    }
}
