/*
 * Shows a list of articles in a RecyclerView with pull-to-refresh and paging when the list is
 * scrolled to the bottom. onCreateView inflates and caches the view once, then starts the first
 * article-list request and the category request. All responses arrive through the shared
 * mCallBack, which switches on the request code to replace or extend articleList and then refresh
 * the adapter. Pull-to-refresh sends a SYNC request at offset 0, and reaching the bottom while
 * scrolling down requests more at an offset equal to the current list size. Tapping an item opens
 * a details screen with the article's id and counters, and the edit icon opens an editing screen.
 */
package com.pelveza.taotu.UI.diatance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pelveza.taotu.UI.diatance.activity.DistanceDetailsActivity;
import com.pelveza.taotu.UI.diatance.adapter.DistanceListAdapter;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.UI.states.activity.EditStatesActivity;
import com.pelveza.taotu.bean.ArticleCat;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DistanceFragment extends BaseFragment implements DistanceListAdapter.OnItemClickListener{
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_artList)
    RecyclerView mRvArtList;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.iv_edit_states)
    ImageView mIvEditStates;


    List<ArticleCat> articleCats ;
    List<Article> articleList;
    DistanceListAdapter mAdapter;
    BaseProgressDialog mDialog;
    int articleCatId;

    View mView;
    /**
     * One callback serves every request this fragment makes. Each handled branch removes the
     * request code that was added before that request, and the progress dialog is dismissed on any
     * response.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // ARTICLE_LIST and SYNC replace articleList with a freshly parsed list and pass it to
            // setData. ARTICLE_LIST_MORE instead appends in place to articleList, the list last
            // passed to setData, and only notifies the adapter.
            if (code==TransactionUsrContext.ARTICLE_LIST){
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
              articleList = JsonUtils.executeJsonArray(jsonArray,Article.class);
                mAdapter.setData(articleList);
                mAdapter.notifyDataSetChanged();

            }
            else if (code==TransactionUsrContext.ARTICLE_LIST_MORE){
                mCallBack.removeRequestCode(code);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<Article> moreInfo = JsonUtils.executeJsonArray(jsonArray,Article.class);
                articleList.addAll(moreInfo);
                mAdapter.notifyDataSetChanged();
            }else if (code == TransactionUsrContext.SYNC){
                // mRefreshLayout is nulled by unbind when the view is destroyed, so a response
                // that arrives afterwards must not touch it.
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                articleList = JsonUtils.executeJsonArray(jsonArray,Article.class);
                mAdapter.setData(articleList);
                mAdapter.notifyDataSetChanged();

            }else if (code==TransactionUsrContext.ARTICLE_CAT){
                mCallBack.removeRequestCode(code);
                // The category response is a JSON object whose "category" array becomes
                // articleCats. lodeMore will not page until this list is non-empty.
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray catArray = jsonObject.optJSONArray("category");
                articleCats = JsonUtils.executeJsonArray(catArray,ArticleCat.class);
                mAdapter.setArticleCatsList(articleCats);
                mAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // On error only SYNC needs cleanup: refreshComplete must still be called, or the pull
            // header stays in its refreshing state.
            if (code == TransactionUsrContext.SYNC){
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                if (mRefreshLayout != null) {
                    mRefreshLayout.refreshComplete();
                }
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view destruction, so loading and setup run only on the
        // first call. On later calls the cached view is detached from its old parent before it is
        // returned again.
        if (mView==null){
            mView = inflater.inflate(R.layout.fragment_my_states,container,false);
            ButterKnife.bind(this,mView);
            loadData();
            initToolBar();
            initMyView();
        }else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent!=null){
                parent.removeView(mView);
            }
        }
        // Binding runs on every call because onDestroyView unbinds and nulls the fields even when
        // mView is reused.
        ButterKnife.bind(this,mView);
        return mView;
    }

    private void initToolBar() {
        StatusBarCompat.compat(getActivity(),getResources().getColor(R.color.statusColor));
        mTvTitle.setText("线路");
    }

    protected void initMyView() {
        mAdapter = new DistanceListAdapter();
        // Paging is driven by rvosl. The classic header serves as both the header view and its UI
        // handler, and a refresh starts only when the content can be pulled down.
        mRvArtList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mRvArtList.setAdapter(mAdapter);
        mAdapter.setListener(this);
        mAdapter.setShowTip(true);
        mRvArtList.addOnScrollListener(rvosl);
        mRefreshLayout.disableWhenHorizontalMove(true);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(getActivity());
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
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

    public void loadData(){
        mDialog = new BaseProgressDialog(getContext(),"加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // A category id of -1 with offset 0 requests the first page. sync and lodeMore reuse
        // articleCatId, and nothing else in this class changes it.
        articleCatId = -1;
        int offset = 0;
        // Each code is registered before its request so the callback recognises it and can remove
        // it afterwards.
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST);
        HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.ARTICLE_LIST,mCallBack,articleCatId,offset);
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT,mCallBack,0);

    }
    private void sync(){
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        // A refresh always reloads from offset 0 for the current category, and its result replaces
        // the whole list.
        HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.SYNC,mCallBack,articleCatId,0);
    }
    private void lodeMore() {
        // Paging waits until both initial loads have produced data. A list size that is an exact
        // multiple of Constants.PAGE_MAX is taken to mean the last page was full. For example,
        // with a page size of 10, 20 items fetch again from offset 20, while 23 items request
        // nothing. An empty list also passes this check (0 % n is 0) and requests offset 0.
        if (articleList!=null&&articleCats!=null&&articleCats.size()>0){
            if ((articleList.size() % Constants.PAGE_MAX==0)){
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_LIST_MORE);
                HttpDataEngine.getInstance().getArticleListById(TransactionUsrContext.ARTICLE_LIST_MORE,mCallBack,articleCatId,articleList.size());
            }
        }
    }

    @OnClick(R.id.iv_edit_states)
    public void onClick() {
        Intent editIntent = new Intent(getActivity(), EditStatesActivity.class);
        startActivity(editIntent);
    }


    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Records whether the last scroll moved downward (positive dy). Loading more requires it,
        // so reaching the bottom while scrolling up does not trigger a request.
        boolean isSlidingToLast = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlideToBottom(mRvArtList) && isSlidingToLast) {
                lodeMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy>0){
                //向下滚动
                isSlidingToLast = true;
            }else{
                //向上滚动
                isSlidingToLast = false;
            }
        }
    };

    public static boolean isSlideToBottom(RecyclerView recyclerView){
        // True when the visible extent plus the offset reaches the total range, meaning nothing
        // remains below. For example, extent 800 plus offset 1200 against a range of 2000 gives
        // 2000 >= 2000. A null view counts as not at the bottom.
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is detached only when the fragment itself is destroyed. While only the view
        // is gone, responses can still arrive, which is why the callback null-checks
        // mRefreshLayout.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onClick(View v, int position) {
        Intent intent = new Intent(getActivity(), DistanceDetailsActivity.class);
        // position indexes articleList directly, so it must match the order in which the adapter
        // shows that list. The extras carry the article id, comment count, praise count and praise
        // flag.
        Article art = articleList.get(position);
        int articleId = art.getId();
        intent.putExtra("articleId",articleId);
        int commentNum  = art.getArticleComments();
        intent.putExtra("commentNum",commentNum);
        int praiseNum = art.getZan();
        intent.putExtra("praiseNum",praiseNum);
        int praiseFlag = art.getZanFlag();
        intent.putExtra("praiseFlag",praiseFlag);
        startActivity(intent);
    }


}
