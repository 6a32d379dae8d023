/*
 * Shows a paged list of articles for a category id taken from the launching intent, with
 * pull-to-refresh and load-more when scrolling stops at the bottom. Each request registers its
 * code on mCallBack before calling HttpDataEngine. The callback unregisters the code, parses the
 * JSON into articleList or moreInfo and posts a message to mHandler. The handler then updates the
 * empty-state views and the adapter on the thread that created it, the main thread. The first
 * load, refresh and load-more all query the same category, and isLoadingMore keeps load-more
 * requests from overlapping.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelveza.taotu.UI.diatance.adapter.DistanceListAdapter;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;

public class DistanceListActivity extends BaseActivity {

    @Bind(R.id.rv_artList)
    RecyclerView mRvArtList;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;

    /**
     * This is the list shown and indexed by item clicks. The first load and each refresh replace
     * it, load-more appends to it, and it is null until the first success.
     */
    List<Article> articleList;

    /**
     * Holds one load-more page between the callback and the handler, and is emptied once appended
     * to articleList.
     */
    List<Article> moreInfo;

    String countryName;

    /**
     * Category id from the intent, left at -1 when the extra is absent. In that case no first
     * request is made.
     */
    int articleCatId;
    DistanceListAdapter mAdapter;

    /**
     * The first-load and refresh codes share one handler branch, since both replace the whole
     * list.
     */
    public final int MSG_GET_ART_LIST = 0x01;
    public final int MSG_GET_ART_LIST_MORE = 0x02;
    public final int MSG_GET_ART_LIST_SYNC = 0x03;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_ART_LIST_SYNC:
                case MSG_GET_ART_LIST:
                    // A null or empty list shows the placeholder image and text and hides the
                    // recycler view. Otherwise the placeholder is hidden, and the adapter gets the
                    // list in either case.
                    if (articleList == null || articleList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mTvDefault.setText("暂时还未有人在此发起线路");
                        mRvArtList.setVisibility(View.GONE);
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRvArtList.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setData(articleList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ART_LIST_MORE:
                    // Appends the new page and then empties moreInfo. Clearing isLoadingMore
                    // afterwards lets the next stop at the bottom request another page.
                    articleList.addAll(moreInfo);
                    moreInfo.removeAll(moreInfo);
                    mAdapter.setData(articleList);
                    mAdapter.notifyDataSetChanged();
                    isLoadingMore = false;
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // code is an Integer that is unboxed against the int constants. Each branch
            // unregisters its own request code before parsing.
            if (code == TransactionUsrContext.ARTICLE_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                articleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreInfo = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_MORE).sendToTarget();
            } else if (code == TransactionUsrContext.SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                articleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_SYNC).sendToTarget();
                // The refresh indicator stops only after a successful refresh here. onHttpError
                // stops it on failure.
                mRefreshLayout.refreshComplete();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failed refresh stops the indicator, and a failed load-more clears the guard so the
            // user can try again. A failed first load changes nothing on screen.
            if (code == TransactionUsrContext.SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                mRefreshLayout.refreshComplete();
            } else if (code == TransactionUsrContext.ARTICLE_LIST_MORE) {
                isLoadingMore = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        // Views must be bound before initView and initToolBar touch them.
        ButterKnife.bind(this);
        initView();
        initToolBar();
        // Runs after initView so that mAdapter exists before the first result reaches the handler.
        getIntentData();
    }

    /**
     * Bound to the menu view, which initToolBar hides, and has an empty body.
     */
    @OnClick({R.id.tv_menu})
    public void onClick() {

    }

    public void getIntentData() {
        Intent data = getIntent();
        articleCatId = data.getIntExtra("articleCatId", -1);
        if (articleCatId != -1) {
            mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST);
            // The last argument is the number of articles already held. It is 0 for the first load
            // and for refresh, and articleList.size() for load-more.
            HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.ARTICLE_LIST, mCallBack, articleCatId, 0);
            countryName = data.getStringExtra("name");
            mTvTitle.setText(countryName);
        }
    }

    private void initView() {
        mAdapter = new DistanceListAdapter();
        mAdapter.setListener(new DistanceListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(DistanceListActivity.this, DistanceDetailsActivity.class);
                // position indexes articleList, the same list last handed to the adapter.
                Article art = articleList.get(position);
                int articleId = art.getId();
                intent.putExtra("articleId",articleId);
                startActivity(intent);
            }
        });
        mRvArtList.setLayoutManager(new LinearLayoutManager(DistanceListActivity.this, LinearLayoutManager.VERTICAL, false));
        mRvArtList.setAdapter(mAdapter);

        mRvArtList.addOnScrollListener(rvosl);
        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvMenu.setText(R.string.select);
        // The menu gets its label but stays hidden.
        mTvMenu.setVisibility(View.GONE);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reloads from offset 0. The success branch replaces articleList and stops the refresh
     * indicator.
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.SYNC, mCallBack, articleCatId, 0);
    }

    private boolean isLoadingMore = false;

    private void lodeMore() {
        // A second call while a page is in flight returns at once. The flag is cleared in the
        // handler or in onHttpError.
        if (isLoadingMore) return;
        isLoadingMore = true;
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
        // The offset equals the count already shown: with 20 articles loaded, the request starts
        // at 20.
        HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.ARTICLE_LIST_MORE, mCallBack, articleCatId, articleList.size());
    }


    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Records whether the latest scroll delta moved the content toward the end of the list.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isSlideToBottom(mRvArtList) && isSlidingToLast) {
                    // A size that is an exact multiple of PAGE_MAX means every page came back
                    // full, so more may exist. With PAGE_MAX p, a size of 2p requests more, and a
                    // size of 2p-3 does not.
                    if (articleList != null && articleList.size() % Constants.PAGE_MAX == 0) {
                        lodeMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only a positive dy counts as moving toward the end, so a zero delta clears the flag.
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The bottom is reached when visible extent plus offset covers the full range. For
        // example, extent 400 plus offset 600 against range 1000 gives true.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback so results that arrive after destruction are not delivered to this
        // activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
