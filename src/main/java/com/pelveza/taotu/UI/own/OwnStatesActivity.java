/*
 * Shows the signed-in shop user's own posts in a list that supports pull-to-refresh, paging on
 * scroll and delete by long-press. Each request goes through HttpDataEngine with the shared
 * mCallBack, which tells the replies apart by their code and drops that code before acting on it.
 * A first-page reply (offset 0) replaces the list. A load-more reply appends to it, and a delete
 * reply removes the stored position. The fields mStatesInfoBeanList, isLoading, deleteIndex and
 * mDialog are shared between the request methods and the callback. For that reason the views and
 * dialog must exist before initData sends its first request.
 */
package com.pelveza.taotu.UI.own;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.states.activity.StateDetailsActivity;
import com.pelveza.taotu.UI.states.adapter.MasterStatesAdapter;
import com.pelveza.taotu.UI.states.bean.StatesInfoBean;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;

public class OwnStatesActivity extends MyBaseActivity implements MasterStatesAdapter.OnLongClickListener{
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.rv_my_states)
    RecyclerView mRvMyStates;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    /**
     * Taken from the application's shop user in initData. A value of -1 stops only the initial
     * request there.
     */
    int shopUserId;
    /**
     * Handed to the adapter on each first-page reply. Load-more appends to this list and delete
     * removes from it, and both then notify the adapter.
     */
    List<StatesInfoBean> mStatesInfoBeanList;
    MasterStatesAdapter mMasterStatesAdapter;
    // Request codes: 4395 refresh, 4396 load more, 4441 delete
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.ONES_STATES){
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_STATES);
                mRefreshLayout.refreshComplete();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // The JSON array is turned back into a string and parsed into beans. A null or
                // empty result shows the placeholder panel in place of the list.
                mStatesInfoBeanList = JsonUtils.executeJsonArray(String.valueOf(jsonArray), StatesInfoBean.class);
                if(mStatesInfoBeanList==null || mStatesInfoBeanList.size()==0){
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_states);
                    mTvDefault.setText("暂时没有任何任何动态");
                }else {
                    mLlDefault.setVisibility(View.GONE);
                }
                // The adapter is given the new list even when it is empty or null, so rows from an
                // earlier load disappear.
                mMasterStatesAdapter.setStatesInfoBeanList(mStatesInfoBeanList);
                mMasterStatesAdapter.notifyDataSetChanged();
            }else if (code == TransactionUsrContext.ONES_STATES_MORE){
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_STATES_MORE);
                isLoading = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<StatesInfoBean> moreInfo = JsonUtils.executeJsonArray(String.valueOf(jsonArray), StatesInfoBean.class);
                // The next page continues where the list ended, because loadMore used the list
                // size as the offset. For example, with 20 posts shown, the request asks for posts
                // starting at offset 20.
                mStatesInfoBeanList.addAll(moreInfo);
                mMasterStatesAdapter.notifyDataSetChanged();
            }else if (code == TransactionUsrContext.DELETE_STATES){
                mCallBack.removeRequestCode(code);
                // -1 means no delete is waiting. Resetting it after the removal stops a second
                // reply from removing another row.
                if(deleteIndex!=-1){
                    mStatesInfoBeanList.remove(deleteIndex);
                    mMasterStatesAdapter.notifyDataSetChanged();
                    deleteIndex = -1;
                }
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Every error closes the progress dialog and clears whatever its request left behind.
            // Code 4396 clears the loading flag, code 4395 clears the refresh header, and code 4441
            // drops a pending delete position.
            mDialog.dismiss();
            // A toast appears only when the server sent a non-empty message. The cleanup checks
            // after it run either way.
            if (!TextUtils.isEmpty(result.getMessage())){
                UIUtil.showToast(mContext,result.getMessage());
            }if (code == TransactionUsrContext.ONES_STATES_MORE) {
                isLoading = false;
            }if (code == TransactionUsrContext.ONES_STATES) {
                mRefreshLayout.refreshComplete();
            }if (code == TransactionUsrContext.DELETE_STATES) {
                deleteIndex = -1;
            }
        }
    };
    /**
     * Blocks a second load-more while one is in flight. loadMore sets it, and the callback clears
     * it on success or error.
     */
    boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_states);
        ButterKnife.bind(this);
        initHead();
        initView();
        initData();
    }

    /**
     * Requests the first page: offset 0, size Constants.PAGE_MAX.
     */
    private void initData() {
        shopUserId = TaoTuApplication.getInstance(mContext).getShopUser().getId();
        if (shopUserId!=-1){
            mCallBack.addRequestCode(TransactionUsrContext.ONES_STATES);
            HttpDataEngine.getInstance().onesStates(TransactionUsrContext.ONES_STATES,mCallBack,shopUserId,0,Constants.PAGE_MAX);
        }
    }

    private void initView() {
        // Created here, before any request, because every callback path dismisses it.
        mDialog = new BaseProgressDialog(mContext,"加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mMasterStatesAdapter = new MasterStatesAdapter();
        mMasterStatesAdapter.setOnLongClickListener(this);
        mRvMyStates.setHasFixedSize(false);
        mRvMyStates.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMyStates.setAdapter(mMasterStatesAdapter);
        // Paging is driven by scrolling: the listener's onLoadMore goes through loadMore's guards.
        mRvMyStates.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        // The pull starts only when the content can be pulled down, as checkContentCanBePulledDown
        // decides. The header stays open until the callback calls refreshComplete on success or
        // error.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler(){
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
     * Repeats the first-page request from initData without the -1 check or the progress dialog,
     * because the pull header already shows progress.
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.ONES_STATES);
        HttpDataEngine.getInstance().onesStates(TransactionUsrContext.ONES_STATES,mCallBack,shopUserId,0,Constants.PAGE_MAX);
    }

    private void initHead() {
        mTvTitle.setText("我的动态");
    }

    /**
     * Does nothing while a page is loading, or when no first page has been loaded, since there is
     * no offset to continue from.
     */
    private void loadMore(){
        if(!isLoading) {
            if (mStatesInfoBeanList!=null && mStatesInfoBeanList.size()>0){
                mDialog.show();
                isLoading = true;
                mCallBack.addRequestCode(TransactionUsrContext.ONES_STATES_MORE);
                HttpDataEngine.getInstance().onesStates(TransactionUsrContext.ONES_STATES_MORE, mCallBack, shopUserId, mStatesInfoBeanList.size(), Constants.PAGE_MAX);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so replies that arrive after destruction no longer reach this
        // activity's views.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
    /**
     * Position of the post being deleted. It is set when the user confirms and reset to -1 after
     * the reply.
     */
    int deleteIndex;
    @Override
    public void onLongClick(View v, final int pos) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false)
                .content("是否确定删除该动态?")
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The position is saved before the request so the success branch knows which row
                // to remove. The post id is read from the list at that same position.
                deleteIndex = pos;
                mDialog.show();
                int statesId = mStatesInfoBeanList.get(pos).getId();
                mCallBack.addRequestCode(TransactionUsrContext.DELETE_STATES);
                HttpDataEngine.getInstance().deleteStates(TransactionUsrContext.DELETE_STATES,mCallBack,statesId);
            }
        });
    }
    @Override
    public void onClickItem(View v,int id,int shopUserId,int pos) {
        Intent details = new Intent(this, StateDetailsActivity.class);
        details.putExtra("statesId", id);
        details.putExtra("shopUserId", shopUserId);
        details.putExtra("distanceId", pos);
        startActivity(details);
    }

    @Override
    public void onClickUserIcon(View v, int shopUserId, boolean isDaren) {
        Intent details;
        if (isDaren) {
            details = new Intent(mContext, MasterDetailsActivity.class);
        } else {
            details = new Intent(mContext, PersonDetailsInfoActivity.class);
        }
        details.putExtra("shopUserId", shopUserId);
        startActivity(details);
    }

}
