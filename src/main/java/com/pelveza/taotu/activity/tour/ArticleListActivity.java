/*
 * Lists the articles of one category, passed in by intent, and loads them from HttpDataEngine a
 * page at a time. onCreate binds views, builds the adapter, scroll listener and pull-to-refresh
 * header, then requests the first page at offset 0. Each response reaches mCallBack, which parses
 * the JSON into Article lists and posts a message to mHandler, where the adapter and the
 * empty-state layout are updated. Pull-to-refresh asks for offset 0 again and replaces the list.
 * Scrolling to the bottom asks for the next page at offset articleList.size() and appends it, with
 * isLoadingMore preventing overlapping load-more requests.
 */
package com.pelveza.taotu.activity.tour;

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
import com.pelveza.taotu.activity.tour.adapter.ArticleDetailsAdapter;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;

public class ArticleListActivity extends BaseActivity{
    @Bind(R.id.rv_artList)
    RecyclerView mRvArtList;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    /**
     * Category id from the intent, or -1 when none was passed; every request uses it.
     */
    int articleCatId;

    String countryName;
    /**
     * Null until the first response arrives; replaced on first load and on refresh, appended to on
     * load-more.
     */
    List<Article> articleList;
    ArticleDetailsAdapter mAdapter;
    /**
     * Holds one load-more page only between the callback and the handler merging it.
     */
    List<Article> moreInfo;

    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        // Must run before initView and initToolBar, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initToolBar();
        // Runs after initView because its request's result reaches mAdapter, which initView
        // creates.
        getIntentData();
    }

    /**
     * 从文章活动获取文章数据
     * */
    public void getIntentData(){

        Intent data = getIntent();
        articleCatId = data.getIntExtra("articleCatId", -1);
        // With -1 no request is sent and the title stays unset, so the screen stays empty.
        if(articleCatId != -1){
            // The code is registered before the request and removed in onHttpSuccess once the
            // matching result arrives.
            mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST);
            HttpDataEngine.getInstance().getArticleListById(
                    TransactionUsrContext.ARTICLE_LIST, mCallBack, articleCatId,0);
            countryName = data.getStringExtra("name");
            mTvTitle.setText(countryName);
        }
    }
    public final int MSG_GET_ART_LIST = 1;
    public final int MSG_GET_ART_LIST_MORE = 2;
    public final int MSG_GET_ART_LIST_SYNC = 3;
    /**
     * Created during construction, so it uses the Activity's UI-thread looper; list and view
     * changes from responses are applied here.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_ART_LIST:
                case MSG_GET_ART_LIST_SYNC:
                    // A null or empty result shows the default layout and hides the list.
                    if(articleList == null || articleList.size() == 0){
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRvArtList.setVisibility(View.GONE);
                    }else{
                        mLlDefault.setVisibility(View.GONE);
                        mRvArtList.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setData(articleList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ART_LIST_MORE:
                    // Assumes articleList already exists, which holds because load-more only
                    // starts once it has at least DEFAULT_AMOUNT items; e.g. 20 loaded plus a page
                    // of 20 gives 40.
                    articleList.addAll(moreInfo);
                    // Empties moreInfo so the page is not merged twice.
                    moreInfo.removeAll(moreInfo);
                    mAdapter.setData(articleList);
                    mAdapter.notifyDataSetChanged();
                    // Reset only after the merge, so articleList.size() is current when the next
                    // load-more computes its offset.
                    isLoadingMore = false;
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack(){

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if(code == TransactionUsrContext.ARTICLE_LIST){
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Parsing happens here; the UI update is left to mHandler through the message
                // below.
                articleList = JsonUtils.executeJsonArray(jsonArray,Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST).sendToTarget();
            }else if(code == TransactionUsrContext.ARTICLE_LIST_MORE){
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreInfo = JsonUtils.executeJsonArray(jsonArray,Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_MORE).sendToTarget();
            }else if(code == TransactionUsrContext.SYNC){
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // A refresh replaces the whole list, dropping any pages appended by load-more.
                articleList = JsonUtils.executeJsonArray(jsonArray,Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_SYNC).sendToTarget();
                // Releases the pull header once the refreshed data has been handed to the handler.
                mRefreshLayout.refreshComplete();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failed refresh releases the pull header instead of spinning, and a failed
            // load-more allows another attempt.
            if(code == TransactionUsrContext.SYNC){
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                mRefreshLayout.refreshComplete();
            }else if(code == TransactionUsrContext.ARTICLE_LIST_MORE){
                isLoadingMore = false;
            }
        }
    };

    private void initView() {

        mRvArtList.setHasFixedSize(false);
        // articleList is still null here; the adapter gets its data later through setData.
        mAdapter = new ArticleDetailsAdapter(articleList);
        mRvArtList.setAdapter(mAdapter);
        mRvArtList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvArtList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvArtList.setItemAnimator(new DefaultItemAnimator());

        mAdapter.setListener(new ArticleDetailsAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(ArticleListActivity.this, HotTourDetailsActivity.class);
                // The click position indexes articleList, the same list passed to the adapter by
                // setData.
                Article art = articleList.get(position);
                int articleId = art.getId();
                intent.putExtra("articleId",articleId);
                startActivity(intent);
            }
        });
        mRvArtList.addOnScrollListener(rvosl);

        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may only start when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });
    }

    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        /**
         * boolean值用于判断是否滑动到最后,最后的位置为正，向下滚动。
         */
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRvArtList) &&
                    isSlidingToLast && articleList.size() >= DEFAULT_AMOUNT) {
                lodeMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy > 0 表示向下滑动
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                // dy of 0 also counts as not moving downward.
                isSlidingToLast = false;
            }
        }
    };

    private void initToolBar() {
        // The toolbar's own title is hidden; mTvTitle shows the category name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));

        mTvMenu.setText(R.string.select);
        mTvMenu.setVisibility(View.GONE);

        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_menu)
    public void onClick() {
    }
    /**
     * Page size threshold: fewer items than this means no more pages are expected.
     */
    private final int DEFAULT_AMOUNT = 20;
    /**
     * volatile so the value written on the handler or callback side is seen by the next lodeMore
     * check.
     */
    private volatile boolean isLoadingMore = false;
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        HttpDataEngine.getInstance().getArticleListById(
                TransactionUsrContext.SYNC, mCallBack, articleCatId, 0);
    }

    private void lodeMore() {
        // Drops the call while a previous load-more is still pending.
        if (isLoadingMore) return;
        isLoadingMore = true;
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
        HttpDataEngine.getInstance().getArticleListById(
                TransactionUsrContext.ARTICLE_LIST_MORE, mCallBack, articleCatId, articleList.size());
    }

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The bottom is reached when visible extent plus scroll offset covers the whole range,
        // e.g. 800 + 1200 >= 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters mCallBack from the engine when the Activity is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
