/*
 * Shows two collected lists, distance entries and articles, in one RecyclerView whose adapter
 * renders whichever tab isShowDistance selects. Each request goes through HttpDataEngine with a
 * request code for its purpose: initial load, pull-to-refresh sync, or next page. mCallBack parses
 * each response into a list field and posts a message to mHandler, which updates the adapter and
 * the empty-state panel on the main thread. Pull-to-refresh reloads the selected tab from offset
 * 0, and scrolling to the bottom requests the next page at the current list size, guarded by
 * isLoadIng.
 */
package com.pelveza.taotu.activity.own;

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
import com.pelveza.taotu.activity.own.adapter.MyCollectAdapter;
import com.pelveza.taotu.activity.own.bean.OwnCollectDistance;
import com.pelveza.taotu.activity.tour.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.activity.tour.HotTourDetailsActivity;
import com.pelveza.taotu.activity.tour.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.diatance.bean.Article;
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

/**
 * View fields are filled by ButterKnife.bind; the rest of the state is shared by the click
 * handlers, the network callback and the Handler. That state is the two current lists, the two
 * pending page lists, and the tab and loading flags.
 */
@SuppressWarnings("unused")
public class OwnCollectActivity extends BaseActivity {
    @Bind(R.id.tv_distance)         TextView mTvDistance;
    @Bind(R.id.tv_article)          TextView mTvArticle;
    @Bind(R.id.rv_my_collect)       RecyclerView mRvMyCollect;
    @Bind(R.id.iv_default)          ImageView mIvDefault;
    @Bind(R.id.tv_default)          TextView mTvDefault;
    @Bind(R.id.ll_default)          LinearLayout mLlDefault;
    @Bind(R.id.refresh_layout)      PtrFrameLayout mRefreshLayout;
    MyCollectAdapter mAdapter;
    /**
     * True while the distance tab is selected; it decides which list the adapter renders, which
     * list item clicks index into, and which request sync and lodeMore send.
     */
    private boolean isShowDistance = true;
    BaseProgressDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Views must be bound before initToolBar and initView use them, and initToolBar must run
        // before initData because it creates the mDialog that initData shows. Adapter updates
        // happen only inside mHandler, whose messages the main looper handles after onCreate
        // returns, so the mAdapter built in initView exists by then.
        ButterKnife.bind(this);
        initToolBar();
        initData();
        initView();
    }

    private void initToolBar() {
        mDialog = new BaseProgressDialog(this,"加载中...");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The current contents of each tab: initial and sync responses replace a list wholesale, while
     * page responses are appended in mHandler.
     */
    List<OwnCollectDistance> mCollectDistanceList;
    List<Article> mArticleList;
    private static final int MSG_GET_DISTANCE_COLLECT = 1;
    private static final int MSG_GET_ART_LIST = 2;
    private static final int MSG_GET_USER_INFOS = 3;
    private static final int MSG_GET_DISTANCE_COLLECT_MORE = 4;
    private static final int MSG_GET_ART_LIST_MORE = 5;
    /**
     * A Handler created without a Looper is bound to the thread that constructs the activity, the
     * main thread, so the list and view changes here run on the UI thread whatever thread
     * delivered the response.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_GET_DISTANCE_COLLECT:
                    // This check covers only the placeholder and list visibility below; the new
                    // list is passed to the adapter in either tab, and setShowDistance keeps the
                    // adapter on the selected tab.
                    if(isShowDistance)
                        if(mCollectDistanceList == null || mCollectDistanceList.size() == 0){
                            mLlDefault.setVisibility(View.VISIBLE);
                            mIvDefault.setImageResource(R.drawable.default_no_distance);
                            mRvMyCollect.setVisibility(View.GONE);
                        }else{
                            mLlDefault.setVisibility(View.GONE);
                            mRvMyCollect.setVisibility(View.VISIBLE);
                        }
                    mAdapter.setCollectDistanceList(mCollectDistanceList);
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                    break;
                // Stores the article list without a notify; it is drawn the next time the adapter
                // is refreshed, for example when the article tab is selected.
                case MSG_GET_ART_LIST:
                    mAdapter.setArticleList(mArticleList);

                    break;
                case MSG_GET_USER_INFOS:
                // Appends the fetched page to the current distance list, then empties the page
                // list. For example, 10 items plus a page of 10 gives 20, so the next lodeMore
                // asks for offset 20.
                case MSG_GET_DISTANCE_COLLECT_MORE:
                    mCollectDistanceList.addAll(moreDistanceList);
                    moreDistanceList.removeAll(moreDistanceList);
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                    break;
                // setShowDistance(false) keeps the adapter on articles, since only the article tab
                // sends article page requests.
                case MSG_GET_ART_LIST_MORE:
                    mArticleList.addAll(moreArticleList);
                    moreArticleList.removeAll(moreArticleList);
                    mAdapter.setShowDistance(false);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Requests the first page (offset 0) of both lists. Each request code is registered with
     * mCallBack before the call that answers with it, and the dialog is dismissed as soon as
     * either response succeeds.
     */
    private void initData() {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE);
        HttpDataEngine.getInstance().getMyCollectDistance(TransactionUsrContext.OWN_DISTANCE, mCallBack,0);
        mCallBack.addRequestCode(TransactionUsrContext.OWN_ARTICLE);
        HttpDataEngine.getInstance().getMyCollectArticle(TransactionUsrContext.OWN_ARTICLE, mCallBack,0);
    }

    private void initView() {
        mAdapter = new MyCollectAdapter();
        mRvMyCollect.setHasFixedSize(false);
        mRvMyCollect.setLayoutManager(new LinearLayoutManager(this));
        mRvMyCollect.setItemAnimator(new DefaultItemAnimator());
        mRvMyCollect.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvMyCollect.setAdapter(mAdapter);
        // position indexes the selected tab's list. Distance items open a tour detail screen
        // chosen by the route's status; articles open HotTourDetailsActivity.
        mAdapter.setOnItemClickListener(new MyCollectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(isShowDistance) {
                    // Each level (entry, like, distance) is null-checked, so a click on an entry
                    // that lacks any of them is ignored.
                    if(mCollectDistanceList != null) {
                        if (mCollectDistanceList.get(position) != null) {
                            if (mCollectDistanceList.get(position).getDistanceLike() != null) {
                                if (mCollectDistanceList.get(position).getDistanceLike().getDistance() != null) {
                                    int distanceId = mCollectDistanceList.get(position).getDistanceLike().getDistance().getId();
                                    int status = mCollectDistanceList.get(position).getDistanceLike().getDistance().getStatus();
                                    // Status 0 opens WaitingTourDetailsActivity, 1 opens
                                    // DoingTourDetailsActivity and 2 opens EndTourDetailsActivity,
                                    // each receiving the id as distanceId. Status 9 only shows a
                                    // toast, and any other value does nothing.
                                    if(status == 0) {
                                        Intent distance = new Intent(OwnCollectActivity.this, WaitingTourDetailsActivity.class);
                                        distance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        distance.putExtra("distanceId",distanceId);
                                        startActivity(distance);
                                    }else if(status == 1) {
                                        Intent distance = new Intent(OwnCollectActivity.this, DoingTourDetailsActivity.class);
                                        distance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        distance.putExtra("distanceId",distanceId);
                                        startActivity(distance);
                                    }else if(status == 2) {
                                        Intent distance = new Intent(OwnCollectActivity.this, EndTourDetailsActivity.class);
                                        distance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        distance.putExtra("distanceId",distanceId);
                                        startActivity(distance);
                                    }else if(status == 9) {
                                        UIUtil.showToast(OwnCollectActivity.this, "该线路已经不存在");
                                    }
                                }
                            }
                        }
                    }
                }else{
                    // The article screen receives id, comment count, like count and like flag as
                    // int extras read from the clicked Article.
                    Intent intent = new Intent(OwnCollectActivity.this, HotTourDetailsActivity.class);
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

        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        // A pull may start only when the library's default check lets the content be pulled down;
        // it then reloads the selected tab through sync.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });
    }

    /**
     * Reloads only the selected tab from offset 0; the other tab keeps its data. The SYNC codes
     * make mCallBack call refreshComplete on success or error.
     */
    private void sync(){
        if(isShowDistance){
            mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE_SYNC);
            HttpDataEngine.getInstance().getMyCollectDistance(TransactionUsrContext.OWN_DISTANCE_SYNC, mCallBack, 0);
        }else{
            mCallBack.addRequestCode(TransactionUsrContext.OWN_ARTICLE_SYNC);
            HttpDataEngine.getInstance().getMyCollectArticle(TransactionUsrContext.OWN_ARTICLE_SYNC, mCallBack, 0);
        }
    }

    /**
     * Requests the next page of the selected tab, using the list size as the offset, but only when
     * the size is a multiple of Constants.PAGE_MAX. With a page size of 10, 20 items ask for
     * offset 20, while 23 items mean the last page was short, so nothing is fetched.
     */
    private void lodeMore(){
        if(isShowDistance){
            if(mCollectDistanceList.size() % Constants.PAGE_MAX == 0 ) {
                // Set before the request so that later scroll-end events are ignored until
                // mCallBack clears the flag, on the page response or on an error.
                isLoadIng = true;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE_MORE);
                HttpDataEngine.getInstance().getMyCollectDistance(TransactionUsrContext.OWN_DISTANCE_MORE, mCallBack, mCollectDistanceList.size());
            }
        }else{
            if(mArticleList.size() % Constants.PAGE_MAX == 0 ) {
                isLoadIng = true;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.OWN_ARTICLE_MORE);
                HttpDataEngine.getInstance().getMyCollectArticle(TransactionUsrContext.OWN_ARTICLE_MORE, mCallBack, mArticleList.size());
            }
        }
    }

    /**
     * Acts only when the tapped tab is not already selected. It swaps the two headers' colours,
     * updates isShowDistance, shows the empty panel or the list for the newly selected list, and
     * re-renders the adapter.
     */
    @OnClick({R.id.tv_distance,R.id.tv_article})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.tv_distance:
                if(!isShowDistance){
                    mTvDistance.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvDistance.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvArticle.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvArticle.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    isShowDistance = true;
                    if(mCollectDistanceList == null || mCollectDistanceList.size() == 0){
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mRvMyCollect.setVisibility(View.GONE);
                    }else{
                        mLlDefault.setVisibility(View.GONE);
                        mRvMyCollect.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_article:
                if(isShowDistance){
                    mTvArticle.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvArticle.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvDistance.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvDistance.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    isShowDistance = false;
                    if(mArticleList == null || mArticleList.size() == 0){
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mRvMyCollect.setVisibility(View.GONE);
                    }else{
                        mLlDefault.setVisibility(View.GONE);
                        mRvMyCollect.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setShowDistance(isShowDistance);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Pages parsed by mCallBack that are waiting for mHandler to append them to the current lists.
     */
    List<Article> moreArticleList;
    List<OwnCollectDistance> moreDistanceList;
    /**
     * Dispatches on the request code. Distance responses are a JSON object whose list array holds
     * the items, while article responses are a bare JSON array. Initial and sync results replace
     * the tab's list, and page results fill the pending lists. Every branch dismisses the dialog
     * and leaves adapter updates to mHandler.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if(code == TransactionUsrContext.OWN_DISTANCE || code == TransactionUsrContext.OWN_DISTANCE_SYNC){
                mDialog.dismiss();
                if (code == TransactionUsrContext.OWN_DISTANCE_SYNC) {
                    mRefreshLayout.refreshComplete();
                }
                JSONArray disJsonArray = ( (JSONObject) taskResult.getObj()).optJSONArray("list");
                mCollectDistanceList = JsonUtils.executeJsonArray(disJsonArray, OwnCollectDistance.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE_COLLECT).sendToTarget();
            }else if(code == TransactionUsrContext.OWN_ARTICLE || code == TransactionUsrContext.OWN_ARTICLE_SYNC){
                mDialog.dismiss();
                if (code == TransactionUsrContext.OWN_ARTICLE_SYNC) {
                    mRefreshLayout.refreshComplete();
                }
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mArticleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST).sendToTarget();
            }else if(code == TransactionUsrContext.OWN_DISTANCE_MORE){
                // Page request codes are unregistered once answered; the initial and sync codes
                // stay registered.
                mCallBack.removeRequestCode(TransactionUsrContext.OWN_DISTANCE_MORE);
                isLoadIng = false;
                mDialog.dismiss();
                JSONArray disJsonArray = ( (JSONObject) taskResult.getObj()).optJSONArray("list");
                moreDistanceList = JsonUtils.executeJsonArray(disJsonArray, OwnCollectDistance.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE_COLLECT_MORE).sendToTarget();
            }else if(code == TransactionUsrContext.OWN_ARTICLE_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.OWN_ARTICLE_MORE);
                isLoadIng = false;
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreArticleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_MORE).sendToTarget();
            }
        }

        // Every failure dismisses the dialog and shows the result's message. Sync failures also
        // end the refresh animation, and page failures clear isLoadIng so that reaching the bottom
        // again can retry.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if(code == TransactionUsrContext.OWN_DISTANCE_SYNC || code == TransactionUsrContext.OWN_ARTICLE_SYNC){
                mRefreshLayout.refreshComplete();
            }else if(code == TransactionUsrContext.OWN_DISTANCE_MORE || code == TransactionUsrContext.OWN_ARTICLE_MORE){
                isLoadIng = false;
            }
            UIUtil.showToast(OwnCollectActivity.this, result.getMessage());
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters mCallBack from the engine returned by getInstance before the base class
        // tears the activity down.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }

    boolean isLoadIng = false;
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Remembers whether the latest scroll moved toward the end (positive dy), so settling
        // after an upward scroll loads nothing.
        boolean isSlidingToLast = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads a page only when scrolling has stopped, the list is at its bottom, the last
            // movement was downward and no page request is pending.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRvMyCollect) && isSlidingToLast && !isLoadIng){
                lodeMore();
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(dy > 0){
                isSlidingToLast = true;
            }else{
                isSlidingToLast = false;
            }
        }
    };

    /**
     * The list is at its bottom when the visible extent plus the scrolled offset reaches the total
     * range: extent 800 plus offset 1200 against range 2000 gives true, and offset 1100 gives
     * false. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange());
    }
}
