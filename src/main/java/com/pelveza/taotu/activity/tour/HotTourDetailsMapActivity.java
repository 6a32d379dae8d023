/*
 * Shows a hot tour's route on a Baidu map, with a swipeable pager of its daily entries. onCreate
 * reads articleId, path and position from the launching intent and then draws markers from path
 * and position. If articleId is present, the HTTP engine is also asked for the article's route
 * entries. On success the callback parses the JSON array into mArticleRouteList and posts
 * MSG_ARTICLE_ROUTE to mHandler. The handler hides the pager when there are no entries, or else
 * fills it with one page per entry. The menu opens the publish screen with an ArticleDetails built
 * from the same intent data, and the map view is paused, resumed and destroyed along with the
 * activity.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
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

import java.util.List;

import org.json.JSONArray;

/**
 * 显示热门线路详单（具体步骤）
 */
public class HotTourDetailsMapActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_about_tour)
    RelativeLayout mRlAboutTour;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.vp_route)
    ViewPager mVpRoute;

    // 文章id
    private int articleId = -1;

    /**
     * Position string from the "position" extra, null when absent; it goes to the marker overlay
     * and to the publish screen.
     */
    String postion;
    /**
     * Path string from the "path" extra; the marker overlay draws from it and the publish screen
     * receives it as goalWay.
     */
    String path;

    /**
     * Stays null until initLocationList runs, which is why the lifecycle methods check it before
     * forwarding calls.
     */
    private TextureMapView tMapView;
    private BaiduMap baiduMap;

    MarkerOverlayManager overlayManager;

    private static final int MSG_ARTICLE_ROUTE = 20; // 行程

    /**
     * Created on the thread that builds the activity, so the pager is updated on that thread, not
     * in the HTTP callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ARTICLE_ROUTE:
                    // A null list (no response yet) and an empty list are treated the same: the
                    // pager is hidden.
                    if (mArticleRouteList == null || mArticleRouteList.size() == 0) {
                        mVpRoute.setVisibility(View.GONE);
                    } else {
                        mVpRoute.setVisibility(View.VISIBLE);
                        // A new adapter is set on each message, so the pager is rebuilt whenever
                        // the list arrives again.
                        mVpRoute.setAdapter(new PagerAdapter() {
                            @Override
                            public int getCount() {
                                // Reads the field at call time, so it reflects whatever list the
                                // last response stored.
                                return mArticleRouteList == null ? 0 : mArticleRouteList.size();
                            }

                            @Override
                            public boolean isViewFromObject(View view, Object object) {
                                // instantiateItem returns the page view itself as the key object,
                                // so identity comparison is enough.
                                return view == object;
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, int position) {
                                // Inflated without a parent, then added to the container below;
                                // destroyItem removes it again.
                                View itemView = View.inflate(HotTourDetailsMapActivity.this, R.layout.item_recycler_view_article_route, null);
                                ArticleRoute route = mArticleRouteList.get(position);
                                TextView mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                                TextView mTvIndex = (TextView) itemView.findViewById(R.id.tv_index);
                                WebView mTvContent = (WebView) itemView.findViewById(R.id.tv_content);
                                mTvTitle.setText(route.getTitle());
                                // The day label is "D" followed by the entry's order index, e.g.
                                // orderIndex 3 shows "D3".
                                mTvIndex.setText("D" + route.getOrderIndex());
                                // When an entry has no content, the WebView is left unloaded and
                                // JavaScript stays off for that page.
                                if (route.getArtContent() != null) {
                                    mTvContent.loadDataWithBaseURL(null, route.getArtContent(), "text/html", "utf-8", null);
                                    mTvContent.getSettings().setJavaScriptEnabled(true);
                                }
                                container.addView(itemView);
                                return itemView;
                            }

                            @Override
                            public void destroyItem(ViewGroup container, int position, Object object) {
                                container.removeView((View) object);
                            }
                        });
                    }
                    break;
            }
        }
    };

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Only the article-details code is handled; other codes that reach this callback are
            // ignored.
            if (code == TransactionUsrContext.ARTICLE_DETAILS_LIST) {
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Replaces the list, then leaves all view work to the handler message.
                mArticleRouteList = JsonUtils.executeJsonArray(jsonArray, ArticleRoute.class);
                mHandler.obtainMessage(MSG_ARTICLE_ROUTE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Any failed request only shows the server message as a toast; the pager keeps its
            // current state.
            UIUtil.showToast(HotTourDetailsMapActivity.this, result.getMessage());
        }
    };

    List<ArticleRoute> mArticleRouteList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_tour_details_map);
        // Binding must come before the other init steps, because they use the bound title, menu
        // and layout fields.
        ButterKnife.bind(this);
        // Runs before initView, because initLocationList needs the path and position read here.
        getIntentData();
        initToolBar();
        initView();
    }

    /**
     * path and position are read whether or not an id is given; the route request is sent only
     * when articleId is not -1.
     */
    private void getIntentData() {
        Intent data = this.getIntent();
        if (data != null) {
            articleId = data.getIntExtra("articleId", -1);
            if (articleId != -1) {
                // The request code is registered on the callback before the request that uses it
                // is sent.
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_DETAILS_LIST);
                HttpDataEngine.getInstance().getArticleDetailsList(TransactionUsrContext.ARTICLE_DETAILS_LIST, mCallBack, articleId);
            }
            path = data.getStringExtra("path");
            postion = data.getStringExtra("position");
        }
    }

    private void initLocationList() {
        //获取地图控件引用
        tMapView = (TextureMapView) findViewById(R.id.tMapView);
        baiduMap = tMapView.getMap();
        // The overlay gets its data and adds its markers before zoomToSpan, so the zoom covers the
        // markers just placed.
        overlayManager = new MarkerOverlayManager(baiduMap);
        overlayManager.setData(HotTourDetailsMapActivity.this, postion, path);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
    }

    private void initView() {
        // The "about tour" block is hidden from the start.
        mRlAboutTour.setVisibility(View.GONE);
        initLocationList();
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, this.getResources().getColor(R.color.statusColor));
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
        // Unregisters the callback from the shared engine before the activity is torn down.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (tMapView != null) {
            tMapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //activity 暂停时同时暂停地图控件
        if (tMapView != null) {
            tMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //activity 恢复时同时恢复地图控件
        if (tMapView != null) {
            tMapView.onResume();
        }
    }

    @Override
    @OnClick({R.id.tv_about_tour, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows a toast saying no related information is available yet.
            case R.id.rl_about_tour:
                UIUtil.showToast(this, "暂无相关信息");
                break;
            // articleId may still be -1 here when the intent had no id.
            case R.id.tv_menu:
                Intent intent = new Intent(this, PublishTourActivity.class);
                // The publish screen takes the article as "article_details"; path is its goalWay.
                ArticleDetails article = new ArticleDetails();
                article.setGoalWay(path);
                article.setId(articleId);
                article.setPosition(postion);
                intent.putExtra("article_details", article);
                startActivity(intent);
                break;
        }
    }
}
