/*
 * Shows a vertical list of articles: it loads the first page when the view is first created,
 * appends further pages when the user scrolls to the end, and reloads the first page on pull-down.
 * Each request registers a request code on the shared mCallBack before calling HttpDataEngine. The
 * callback parses the returned JSON array into articleList or moreInfo, unregisters the code and
 * posts a message, so every adapter update happens inside mHandler. The inflated view is kept in
 * mView and reused whenever the view is recreated, so loading and setup run once per fragment
 * instance. onDestroy detaches the callback from the engine.
 */
package com.pelveza.taotu.fragment.states;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.mvp.fragment.BaseFragment;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.HotTourDetailsActivity;
import com.pelveza.taotu.activity.tour.adapter.ArticleDetailsAdapter;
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

public class StatesFragment extends BaseFragment {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_artList)
    RecyclerView mRvArtList;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.iv_edit_states)
    ImageView mIvEditStates;
    /**
     * Inflated root, kept after onDestroyView; a non-null value makes onCreateView skip inflation
     * and reloading.
     */
    View mView;
    ArticleDetailsAdapter mAdapter;
    /**
     * Full list given to the adapter: replaced on first load and on sync, extended on load-more.
     * Its size is also the offset sent for the next page.
     */
    List<Article> articleList;
    /**
     * Category id sent with every request; getData sets it to -1 and nothing changes it
     * afterwards.
     */
    int articleCatId;
    /**
     * Holds a freshly fetched page until the handler appends it to articleList.
     */
    List<Article> moreInfo;
    /**
     * Message codes for mHandler; the first-load and sync cases share one branch because both
     * replace articleList outright.
     */
    public final int MSG_GET_ART_LIST = 0x01;
    public final int MSG_GET_ART_LIST_MORE = 0x02;
    public final int MSG_GET_ART_LIST_SYNC = 0x03;


    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_ART_LIST:
                case MSG_GET_ART_LIST_SYNC:
                    // The callback assigned a new list object, so the adapter must be handed the
                    // new reference, not just notified.
                    mAdapter.setData(articleList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ART_LIST_MORE:
                    // Appends the page and then empties moreInfo, e.g. 20 shown plus 20 fetched
                    // leaves 40 in articleList.
                    articleList.addAll(moreInfo);
                    moreInfo.removeAll(moreInfo);
                    mAdapter.setData(articleList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Each branch matches the code passed with the request, unregisters the code that was added
     * before sending, and parses the result, which is expected to be a JSONArray of articles.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.ARTICLE_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                articleList = JsonUtils.executeJsonArray(
                        jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreInfo = JsonUtils.executeJsonArray(
                        jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_MORE).sendToTarget();
            } else if (code == TransactionUsrContext.SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                articleList = JsonUtils.executeJsonArray(
                        jsonArray, Article.class);
                mHandler.obtainMessage(MSG_GET_ART_LIST_SYNC).sendToTarget();
                // Ends the pull-to-refresh header animation. onHttpError does the same for 4103 so
                // the header never stays stuck. mView is kept across onDestroyView, so the layout
                // is reached through it even while the bound field is null.
                if (mView != null) {
                    ((PtrFrameLayout) mView.findViewById(R.id.refresh_layout)).refreshComplete();
                }
            }


        }

        // Only sync failures are handled: the code is unregistered and the refresh header is
        // stopped. Failed first loads or page loads leave the list unchanged.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            if (code == TransactionUsrContext.SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                if (mView != null) {
                    ((PtrFrameLayout) mView.findViewById(R.id.refresh_layout)).refreshComplete();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup order: bind, request data, then build the adapter. The handler message that
        // touches mAdapter is handled only after this method returns on the handler's looper, so
        // the adapter exists by then.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_states, container, false);
            ButterKnife.bind(this, mView);
            getData();
            initToolBar();
            initMyView();
        } else {
            // A kept view can still be attached to the previous container; returning it without
            // detaching would fail with a "child already has a parent" error.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Rebinds the fields that onDestroyView nulled. On first creation this binds the same view
        // a second time.
        ButterKnife.bind(this, mView);

        return mView;
    }

    private void initToolBar() {
        StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.statusColor));
        mTvTitle.setText("动态");
    }

    protected void initMyView() {
        // The edit icon is hidden, so its onClick handler cannot be reached from the screen.
        mIvEditStates.setVisibility(View.GONE);
        mRvArtList.setHasFixedSize(false);
        // articleList may still be null here; the loaded list reaches the adapter later through
        // setData in the handler.
        mAdapter = new ArticleDetailsAdapter(articleList);
        mRvArtList.setAdapter(mAdapter);
        mRvArtList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRvArtList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvArtList.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setListener(new ArticleDetailsAdapter.OnItemClickListener() {

            @Override
            public void onClick(View v, int position) {
                // Position indexes articleList, the same list last passed to the adapter. The
                // article's id, comment count, praise count and praise flag go to the details
                // screen under these extra keys.
                Intent intent = new Intent(getActivity(), HotTourDetailsActivity.class);
                Article art = articleList.get(position);
                int articleId = art.getId();
                intent.putExtra("articleId", articleId);
                int commentNum = art.getArticleComments();
                intent.putExtra("commentNum", commentNum);
                int praiseNum = art.getZan();
                intent.putExtra("praiseNum", praiseNum);
                int praiseFlag = art.getZanFlag();
                intent.putExtra("praiseFlag", praiseFlag);
                startActivity(intent);
            }
        });
        mRvArtList.addOnScrollListener(rvosl);

        // The classic header serves as both the header view and a UI handler, so it animates with
        // the pull progress.
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(getActivity());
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
                // The callback ends the header animation on both success and failure of this
                // request.
                sync();
            }
        });

    }

    /**
     * Reloads from offset 0 for the same category; on success articleList is replaced, which drops
     * pages that were appended earlier.
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.SYNC, mCallBack, articleCatId, 0);

    }

    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // True when the last scroll step had positive dy, meaning the list moved toward its end.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // More is requested only when scrolling has stopped at the bottom, the last
                // movement was toward the end, and at least one full page is already shown.
                if (isSlideToBottom(mRvArtList)) {
                    if (isSlidingToLast) {
                        if (articleList.size() >= Constants.PAGE_MAX) {
                            lodeMore();
                        }

                    }
                }

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }

        }
    };

    private void lodeMore() {
        // A size that is not an exact multiple of the page size means the last page came back
        // short, so there is nothing further to fetch. With page size P, 2P items request offset
        // 2P, while 2P+3 items send no request.
        if (articleList.size() % Constants.PAGE_MAX == 0) {
            mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
            HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.ARTICLE_LIST_MORE, mCallBack, articleCatId, articleList.size());
        }

    }

    @OnClick(R.id.iv_edit_states)
    public void onClick() {
    }

    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Visible extent plus scroll offset reaching the total range means the bottom of the
        // viewport is at the end of the content.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; mView itself is kept for reuse.
        ButterKnife.unbind(this);
    }

    public void getData() {
        articleCatId = -1;
        // Registered before the request so the callback's branch for this code handles the
        // response.
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST);
        HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.ARTICLE_LIST, mCallBack, articleCatId, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback from the engine when the fragment itself is destroyed, not when
        // only its view is.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
