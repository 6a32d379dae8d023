/*
 * Shows the user's collected routes and articles in one RecyclerView with two tabs, where
 * isShowDistance picks which list the adapter renders and which list the empty-state view
 * reflects. onCreate sends the first-page request for both lists. Responses reach mCallBack, which
 * parses the JSON into fields and posts a message so handleMessage swaps the data into the adapter
 * and toggles the empty state. Pull-to-refresh reloads only the visible tab, and stopping a
 * downward scroll at the bottom asks for the next page, with isLoadIng holding back a second page
 * request while one is pending. Each request code is registered on mCallBack before sending, and
 * the callback is detached from the engine in onDestroy.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.diatance.activity.DistanceDetailsActivity;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.UI.own.adapter.MyCollectAdapter;
import com.pelveza.taotu.UI.own.bean.OwnCollectDistance;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OwnCollectActivity extends BaseActivity {
    @Bind(R.id.tv_left)
    TextView mTvDistance;
    @Bind(R.id.tv_right)
    TextView mTvArticle;
    @Bind(R.id.rv_my_collect)
    RecyclerView mRvMyCollect;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    /**
     * Selected tab: true shows routes and false shows articles. It gates the empty-state logic in
     * handleMessage and the branch taken by sync, lodeMore and item clicks.
     */
    private boolean isShowDistance = true;
    MyCollectAdapter mAdapter;
    BaseProgressDialog mDialog;
    /**
     * The first-page lists are replaced wholesale by each full or sync response. The more* lists
     * hold one fetched page until handleMessage appends it to its first-page list and empties the
     * buffer.
     */
    List<OwnCollectDistance> mCollectDistanceList;
    List<OwnCollectDistance> moreDistanceList;
    List<Article> mArticleList;
    List<Article> moreArticleList;

    /**
     * Created on the thread building the activity, so handleMessage runs on that thread's looper.
     * The callback posts here after storing parsed lists, which keeps every adapter update and
     * visibility change in this one method.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_DISTANCE_COLLECT:
                    if (isShowDistance){
                        if (mCollectDistanceList == null || mCollectDistanceList.size() == 0){
                            mLlDefault.setVisibility(View.VISIBLE);
                            mIvDefault.setImageResource(R.drawable.default_no_distance);
                            mTvDefault.setText(R.string.no_collect_tip);
                            mRvMyCollect.setVisibility(View.GONE);
                        }else {
                            mLlDefault.setVisibility(View.GONE);
                            mRvMyCollect.setVisibility(View.VISIBLE);
                        }
                    }
                    // The list and tab flag reach the adapter even while the article tab is
                    // showing, so switching back later displays the routes without a new request.
                    mAdapter.setCollectDistanceList(mCollectDistanceList);
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ART_LIST:
                    // The empty-state view is only toggled while the article tab is visible. The
                    // adapter is redrawn either way.
                    if (!isShowDistance){
                        if (mArticleList == null || mArticleList.size() == 0){
                            mLlDefault.setVisibility(View.VISIBLE);
                            mIvDefault.setImageResource(R.drawable.default_no_distance);
                            mRvMyCollect.setVisibility(View.GONE);
                        }else {
                            mLlDefault.setVisibility(View.GONE);
                            mRvMyCollect.setVisibility(View.VISIBLE);
                        }
                    }
                    // Stored in the adapter regardless of the current tab, so a later switch to
                    // articles can show it at once.
                    mAdapter.setArticleList(mArticleList);
                    mAdapter.notifyDataSetChanged();
                    break;
                // A user-info message takes the same append path as a route page.
                case MSG_GET_USER_INFOS:
                case MSG_GET_DISTANCE_COLLECT_MORE:
                    // lodeMore sends this page request only after reading
                    // mCollectDistanceList.size(), so the first-page list exists by the time the
                    // page is appended.
                    mCollectDistanceList.addAll(moreDistanceList);
                    // removeAll with the list itself as argument empties the buffer, so the same
                    // page cannot be appended twice.
                    moreDistanceList.removeAll(moreDistanceList);
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ART_LIST_MORE:
                    mArticleList.addAll(moreArticleList);
                    moreArticleList.removeAll(moreArticleList);
                    // The adapter is pointed at articles directly, even if the user switched tabs
                    // while this page was loading.
                    mAdapter.setShowDistance(false);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Message codes run 1 to 5 in declaration order; the switch in handleMessage relies only on
     * their being distinct.
     */
    private static final int MSG_GET_DISTANCE_COLLECT = 0X001;
    private static final int MSG_GET_ART_LIST = MSG_GET_DISTANCE_COLLECT + 1;
    private static final int MSG_GET_USER_INFOS = MSG_GET_ART_LIST + 1;
    private static final int MSG_GET_DISTANCE_COLLECT_MORE = MSG_GET_USER_INFOS + 1;
    private static final int MSG_GET_ART_LIST_MORE = MSG_GET_DISTANCE_COLLECT_MORE + 1;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.OWN_DISTANCE || code == TransactionUsrContext.OWN_DISTANCE_SYNC) {
                mDialog.dismiss();
                if (code == TransactionUsrContext.OWN_DISTANCE_SYNC) {
                    mRefreshLayout.refreshComplete();
                }
                // Route responses wrap the items in a JSONObject under "list", while article
                // responses below are a bare JSONArray, so the casts differ between the branches.
                JSONObject obj = (JSONObject) taskResult.getObj();
                JSONArray disJsonArray = obj.optJSONArray("list");
                mCollectDistanceList = JsonUtils.executeJsonArray(disJsonArray, OwnCollectDistance.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE_COLLECT).sendToTarget();
            } else if (code == TransactionUsrContext.OWN_ARTICLE || code == TransactionUsrContext.OWN_ARTICLE_SYNC){
                // Both first-page requests dismiss the same dialog, so whichever response arrives
                // first hides it.
                mDialog.dismiss();
                if (code == TransactionUsrContext.OWN_ARTICLE_SYNC) {
                    mRefreshLayout.refreshComplete();
                }
                JSONArray jsonArray = (JSONArray)taskResult.getObj();
                mArticleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.OWN_ARTICLE_MORE){
                // Load-more codes are unregistered once answered and are added again by the next
                // lodeMore call.
                mCallBack.removeRequestCode(TransactionUsrContext.OWN_ARTICLE_MORE);
                // Clearing the flag here is what lets the scroll listener trigger the next page.
                isLoadIng = false;
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray)taskResult.getObj();
                moreArticleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_MORE).sendToTarget();
            } else if (code == TransactionUsrContext.OWN_DISTANCE_MORE){
                mCallBack.removeRequestCode(TransactionUsrContext.OWN_DISTANCE_MORE);
                isLoadIng = false;
                mDialog.dismiss();
                JSONObject obj = (JSONObject) taskResult.getObj();
                JSONArray disJsonArray = obj.optJSONArray("list");
                moreDistanceList = JsonUtils.executeJsonArray(disJsonArray, OwnCollectDistance.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE_COLLECT_MORE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Any error dismisses the dialog. Sync errors stop the refresh spinner, and page
            // errors release isLoadIng so the page can be requested again by scrolling. The toast
            // text comes from the TaskResult.
            mDialog.dismiss();
            if (code == TransactionUsrContext.OWN_DISTANCE_SYNC || code == TransactionUsrContext.OWN_ARTICLE_SYNC){
                mRefreshLayout.refreshComplete();
            }else if (code == TransactionUsrContext.OWN_ARTICLE_MORE || code == TransactionUsrContext.OWN_DISTANCE_MORE){
                isLoadIng = false;
            }
            UIUtil.showToast(OwnCollectActivity.this, result.getMessage());
        }
    };
    /**
     * True from the moment lodeMore sends a page request until its response or error arrives. The
     * scroll listener checks it to avoid a second page request in flight.
     */
    boolean isLoadIng = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Views must be bound before initToolBar sets the tab labels, and initToolBar creates
        // mDialog, which initData then shows, so these calls must stay in this order.
        ButterKnife.bind(this);
        initToolBar();
        initData();
        initView();
    }

    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvDistance.setText("线路");
        mTvArticle.setText("文章");
    }

    private void initData() {
        mDialog.show();
        // Both first pages are requested at offset 0, the same offset sync uses for a reload.
        mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE);
        HttpDataEngine.getInstance().getMyCollectDistance(TransactionUsrContext.OWN_DISTANCE, mCallBack, 0);
        mCallBack.addRequestCode(TransactionUsrContext.OWN_ARTICLE);
        HttpDataEngine.getInstance().getMyCollectArticle(TransactionUsrContext.OWN_ARTICLE, mCallBack, 0);
    }

    private void initView() {
        // The adapter starts without lists and is filled from handleMessage as responses are
        // posted.
        mAdapter = new MyCollectAdapter();
        mRvMyCollect.setHasFixedSize(false);
        mRvMyCollect.setLayoutManager(new LinearLayoutManager(this));
        mRvMyCollect.setItemAnimator(new DefaultItemAnimator());
        mRvMyCollect.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvMyCollect.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyCollectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index whichever list the current tab displays.
                if (isShowDistance) {
                    // Each link from the list item through getDistanceLike() to getDistance() is
                    // null-checked, and the click is ignored if any of them is missing.
                    if (mCollectDistanceList != null && mCollectDistanceList.get(position) != null
                            && mCollectDistanceList.get(position).getDistanceLike() != null
                            && mCollectDistanceList.get(position).getDistanceLike().getDistance() != null) {
                        int distanceId = mCollectDistanceList.get(position).getDistanceLike().getDistance().getId();
                        int status = mCollectDistanceList.get(position).getDistanceLike().getDistance().getStatus();
                        // Status picks the detail screen: 0 waiting, 1 in progress, 2 ended, while
                        // 9 shows a toast that the route no longer exists. Any other status does
                        // nothing.
                        if (status == 0){
                            Intent distance = new Intent(OwnCollectActivity.this, WaitingTourDetailsActivity.class);
                            distance.putExtra("distanceId",distanceId);
                            startActivity(distance);
                        }else if (status == 1){
                            Intent distance = new Intent(OwnCollectActivity.this, DoingTourDetailsActivity.class);
                            distance.putExtra("distanceId",distanceId);
                            startActivity(distance);
                        }else if (status == 2){
                            Intent distance = new Intent(OwnCollectActivity.this, EndTourDetailsActivity.class);
                            distance.putExtra("distanceId",distanceId);
                            startActivity(distance);
                        }else if (status == 9){
                            UIUtil.showToast(OwnCollectActivity.this,"该线路已经不存在");
                        }
                    }
                } else {
                    // The article screen receives id, comment count, like count and like flag as
                    // extras, all read from the collected Article.
                    Intent intent  = new Intent(OwnCollectActivity.this, DistanceDetailsActivity.class);
                    Article art = mArticleList.get(position);
                    int articleId = art.getId();
                    intent.putExtra("articleId",articleId);
                    int commentNum = art.getArticleComments();
                    intent.putExtra("commentNum",commentNum);
                    int praiseNum = art.getZan();
                    intent.putExtra("praiseNum",praiseNum);
                    int praiseFlag = art.getZanFlag();
                    intent.putExtra("praiseFlag",praiseFlag);
                    startActivity(intent);
                }
            }
        });

        mRvMyCollect.addOnScrollListener(rvosl);
        // 加载动画
        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up, as decided
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });
    }

    /**
     * Reloads only the visible tab at offset 0 under a SYNC code, so the success branch both
     * replaces the list and ends the refresh animation.
     */
    private void sync() {
        if (isShowDistance) {
            mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE_SYNC);
            HttpDataEngine.getInstance().getMyCollectDistance(TransactionUsrContext.OWN_DISTANCE_SYNC, mCallBack, 0);
        } else {
            mCallBack.addRequestCode(TransactionUsrContext.OWN_ARTICLE_SYNC);
            HttpDataEngine.getInstance().getMyCollectArticle(TransactionUsrContext.OWN_ARTICLE_SYNC, mCallBack, 0);
        }
    }

    /**
     * isLoadIng is set only when a request goes out. It is then only cleared by a load-more
     * response or error.
     */
    private void lodeMore() {
        if (isShowDistance) {
            // A next page is requested only when the list length is a multiple of PAGE_MAX,
            // meaning the last page came back full, and the current size is sent as the offset.
            // For example, with a page size of 10, 20 items request offset 20, while 23 items mean
            // the end was reached. An empty list also passes, since 0 % n == 0, and sends a
            // request at offset 0.
            if (mCollectDistanceList.size() % Constants.PAGE_MAX == 0){
                isLoadIng = true;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE_MORE);
                HttpDataEngine.getInstance().getMyCollectDistance(TransactionUsrContext.OWN_DISTANCE_MORE, mCallBack, mCollectDistanceList.size());
            }
        } else {
            if (mArticleList.size() % Constants.PAGE_MAX == 0){
                isLoadIng = true;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.OWN_ARTICLE_MORE);
                HttpDataEngine.getInstance().getMyCollectArticle(TransactionUsrContext.OWN_ARTICLE_MORE, mCallBack, mArticleList.size());
            }
        }
    }

    /**
     * Each case acts only when moving away from the other tab. It swaps the label colors, flips
     * isShowDistance and recomputes the empty state from already loaded data, without sending any
     * request.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left://切换到线路
                if (!isShowDistance) {
                    mTvDistance.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvDistance.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvArticle.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvArticle.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    isShowDistance = true;
                    if (mCollectDistanceList == null || mCollectDistanceList.size() == 0){
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mRvMyCollect.setVisibility(View.GONE);
                    }else {
                        mLlDefault.setVisibility(View.GONE);
                        mRvMyCollect.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_right://切换到文章
                if (isShowDistance) {
                    mTvArticle.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvArticle.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvDistance.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvDistance.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    isShowDistance = false;
                    if (mArticleList == null || mArticleList.size() == 0){
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mRvMyCollect.setVisibility(View.GONE);
                    }else {
                        mLlDefault.setVisibility(View.GONE);
                        mRvMyCollect.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches mCallBack from the shared engine before the activity is torn down.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }

    /**
     * 判断某控件是否滑动到最底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The bottom is reached when the visible height plus the scroll offset covers the full
        // content height. For example, range 2000, extent 800 and offset 1200 give 2000 ≥ 2000.
        // Content shorter than the view also counts, since its extent equals its range at offset
        // 0.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {

        // Remembers the direction of the latest scroll step, so a stop at the bottom only counts
        // after scrolling down.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当滑动停止时，才去请求新数据
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRvMyCollect) && isSlidingToLast && !isLoadIng){
                    lodeMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A dy of zero also takes the else branch and clears the flag.
            if (dy > 0) {// 大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else { // 小于0表示。正在向上滚动
                isSlidingToLast = false;
            }
        }
    };
}
