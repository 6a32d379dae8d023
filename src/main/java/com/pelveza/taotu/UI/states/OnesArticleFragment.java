/*
 * Lists one user's articles, with an empty-state panel when none come back and paged loading while
 * scrolling. onCreateView sets up the view once, then loadData reads the user id from the
 * arguments and requests the first page. Replies land in mCallBack, which replaces mArticleList
 * for the first page or appends later pages. loadMore uses isLoading so only one further request
 * is in flight, cleared on both success and error. Tapping an item opens the article detail screen
 * with the article's id and counts.
 */
package com.pelveza.taotu.UI.states;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.diatance.activity.DistanceDetailsActivity;
import com.pelveza.taotu.UI.diatance.adapter.DistanceListAdapter;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

import org.json.JSONArray;

/**
 * 个人主页的文章界面
 */
public class OnesArticleFragment extends Fragment implements DistanceListAdapter.OnItemClickListener {

    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.rv_article)
    RecyclerView mRvArticle;
    BaseProgressDialog mDialog;
    /**
     * Null until the first reply arrives; onClick indexes into it by adapter position.
     */
    List<Article> mArticleList;
    //用户的id
    int shopUserId;

    DistanceListAdapter mDistanceListAdapter;

    View mView;

    //请求状态标记（防止重交多次）点击多此的原因
    boolean isLoading = false;

    /**
     * The first-page branch never dismisses the dialog because loadData does not show it; only the
     * more-branch and the error path close it.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {

            switch (code) {
                case TransactionUsrContext.ONES_ARTICLE_LIST:
                    mCallBack.removeRequestCode(code);
                    JSONArray jsonArray = (JSONArray) taskResult.getObj();
                    mArticleList = JsonUtils.executeJsonArray(jsonArray, Article.class);
                    //默认界面
                    if (mArticleList == null || mArticleList.size() == 0) {
                        //显示默认界面
                        mLlDefault.setVisibility(View.VISIBLE);
                        // A null or empty first page shows the empty-state panel with the
                        // no-article picture and text.
                        mIvDefault.setImageResource(R.drawable.pic_default_no_article);
                        mTvDefault.setText(R.string.no_article_default);
                    } else {
                        // With articles present the panel is removed from the layout so the list
                        // shows.
                        mLlDefault.setVisibility(View.GONE);
                    }

                    // The adapter receives the list even when null or empty, so old rows are
                    // replaced.
                    mDistanceListAdapter.setData(mArticleList);
                    mDistanceListAdapter.notifyDataSetChanged();
                    break;
                case TransactionUsrContext.ONES_ARTICLE_LIST_MORE:
                    mDialog.dismiss();
                    // Cleared before parsing, so the next scroll to the end can send another
                    // request.
                    isLoading = false;
                    mCallBack.removeRequestCode(code);
                    JSONArray jsonArray1 = (JSONArray) taskResult.getObj();
                    List<Article> moreInfo = JsonUtils.executeJsonArray(jsonArray1, Article.class);
                    // mArticleList is non-null here, because loadMore only sends 4438 when it
                    // holds items.
                    mArticleList.addAll(moreInfo);
                    mDistanceListAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Also cleared on error, otherwise loadMore would refuse every later request.
            isLoading = false;
        }

    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ones_article, container, false);
            ButterKnife.bind(this, mView);
            initView();
            loadData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        ButterKnife.bind(this, mView);

        return mView;
    }

    /**
     * 加载用户的文章
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so the -1 check only skips an explicit
            // -1, not an absent id.
            shopUserId = bundle.getInt("userId");
            if (shopUserId != -1) {
                //请求用户的文章列表
                mCallBack.addRequestCode(TransactionUsrContext.ONES_ARTICLE_LIST);
                // Offset 0 asks for the first page of this user's articles.
                HttpDataEngine.getInstance().getArticleListByUserId(TransactionUsrContext.ONES_ARTICLE_LIST, mCallBack, shopUserId, 0);
            }
        }

    }

    private void initView() {
        mDialog = new BaseProgressDialog(getContext(), "加载中...");
        //点击空白处不可取消
        mDialog.setCanceledOnTouchOutside(false);
        mDistanceListAdapter = new DistanceListAdapter();
        mDistanceListAdapter.setListener(this);
        // The list may change its own size as its content changes.
        mRvArticle.setHasFixedSize(false);
        mRvArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvArticle.setAdapter(mDistanceListAdapter);

        mRvArticle.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Skips while a page request is still pending, so repeated scroll events send at most one
        // request.
        if (!isLoading) {
            // A full page leaves the count a multiple of PAGE_MAX; if PAGE_MAX were 10, 30
            // articles ask for more from offset 30, while 27 articles stop paging.
            if (mArticleList != null && mArticleList.size() > 0 && mArticleList.size() % Constants.PAGE_MAX == 0) {
                isLoading = true;
                mDialog.show();
                //添加请求码
                mCallBack.addRequestCode(TransactionUsrContext.ONES_ARTICLE_LIST_MORE);
                // Only the current count is sent as the offset; unlike the feed request, no page
                // size is passed.
                HttpDataEngine.getInstance().getArticleListByUserId(TransactionUsrContext.ONES_ARTICLE_LIST_MORE, mCallBack, shopUserId, mArticleList.size());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches mCallBack from HttpDataEngine before unbind nulls the bound views.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        ButterKnife.unbind(this);
    }

    /**
     * 文章item被点击
     * @param v
     * @param position
     */
    @Override
    public void onClick(View v, int position) {
        Intent intent = new Intent(getActivity(), DistanceDetailsActivity.class);
        // Position must index mArticleList, which the adapter shows.
        Article art = mArticleList.get(position);
        int articleId = art.getId();
        intent.putExtra("articleId", articleId);
        //文章评论数
        int commentNum = art.getArticleComments();
        // The counts and the zan flag travel with the id, each under its own int extra key.
        intent.putExtra("commentNum", commentNum);
        //点赞的人数
        int praiseNum = art.getZan();
        intent.putExtra("praiseNum", praiseNum);
        //点否点赞
        int praiseFlag = art.getZanFlag();
        intent.putExtra("praiseFlag", praiseFlag);
        startActivity(intent);
    }
}
