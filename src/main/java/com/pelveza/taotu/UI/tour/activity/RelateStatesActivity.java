/*
 * Shows a paged list of states linked to one distance, chosen by the integer distanceId intent
 * extra. onCreate binds the views, sets the title, and installs the adapter, the pull-to-refresh
 * header and an endless-scroll listener, then requests the first page. A refresh asks again from
 * offset 0, and load-more asks from an offset equal to the current list size. Every request
 * registers its code on mCallback before it calls HttpDataEngine, and mCallback handles replies by
 * code: first-page replies replace mStatesDetailsBeanList and toggle the empty placeholder, and
 * load-more replies append to it. isLoading prevents overlapping load-more requests.
 */
package com.pelveza.taotu.UI.tour.activity;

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

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.states.adapter.RelateStatesAdapter;
import com.pelveza.taotu.UI.states.bean.StatesDetailsBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;

public class RelateStatesActivity extends MyBaseActivity {

    @Bind(R.id.rv_states)
    RecyclerView mRvStates;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;

    /**
     * Stays 0 unless the intent carries a distanceId extra. loadData skips the request only when
     * the value is -1.
     */
    private int mDistanceId;

    RelateStatesAdapter mRelateStatesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate_states);
        // Binding must come before initHead and initView, because both use the bound fields.
        ButterKnife.bind(this);

        initHead();
        initView();
        loadData();
    }

    private void initHead() {
        mTvTitle.setText("关联动态");
    }

    private void initView() {
        mRvStates.setLayoutManager(new LinearLayoutManager(mContext));
        mRelateStatesAdapter = new RelateStatesAdapter();
        mRvStates.setAdapter(mRelateStatesAdapter);

        // The header is both the header view and a UI handler, so it animates as the pull state
        // changes.
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });

        mRvStates.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                lodeMore();
            }
        });
    }

    /**
     * Set when a load-more request is sent and cleared on its success or error. It stops a second
     * request for the same page.
     */
    boolean isLoading = false;

    private void lodeMore() {
        // A full page means there may be more. For example, if PAGE_MAX were 10, a 20-item list
        // would request from offset 20, while a 25-item list means the last page came back short,
        // so nothing is requested.
        if (!isLoading && mStatesDetailsBeanList != null && mStatesDetailsBeanList.size() > 0 && mStatesDetailsBeanList.size() % Constants.PAGE_MAX == 0) {
            isLoading = true;
            mDialog.show();
            mCallback.addRequestCode(TransactionUsrContext.DISTANCE_STATE_MORE);
            // The offset is the current list size, so each page continues where the previous one
            // ended.
            HttpDataEngine.getInstance().loadDistanceStates(TransactionUsrContext.DISTANCE_STATE_MORE, mCallback, mDistanceId, Constants.PAGE_MAX, mStatesDetailsBeanList.size());
        }
    }

    /**
     * Shows no dialog, because the refresh header shows progress. The reply lands in the
     * DISTANCE_STATE branch and replaces the whole list.
     */
    private void sync() {
        mCallback.addRequestCode(TransactionUsrContext.DISTANCE_STATE);
        HttpDataEngine.getInstance().loadDistanceStates(TransactionUsrContext.DISTANCE_STATE, mCallback, mDistanceId, Constants.PAGE_MAX, 0);
    }

    private void loadData() {
        Intent data = getIntent();
        if (data != null && data.hasExtra("distanceId")) {
            // getIntExtra returns -1 when the extra exists but does not hold an int.
            mDistanceId = data.getIntExtra("distanceId", -1);
        }
        if (mDistanceId != -1) {
            mDialog.show();
            mCallback.addRequestCode(TransactionUsrContext.DISTANCE_STATE);
            HttpDataEngine.getInstance().loadDistanceStates(TransactionUsrContext.DISTANCE_STATE, mCallback, mDistanceId, Constants.PAGE_MAX, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallback);
    }

    List<StatesDetailsBean> mStatesDetailsBeanList;
    /**
     * Shared by the first load, the refresh and load-more. The request code tells onHttpSuccess
     * which branch applies.
     */
    BasePtlCallBack mCallback = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();

            if (code == TransactionUsrContext.DISTANCE_STATE) {
                mCallback.removeRequestCode(code);
                // The first load and a refresh share DISTANCE_STATE, so this branch ends the
                // refresh animation for both.
                mRefreshLayout.refreshComplete();

                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Replaces the list rather than appending, so a refresh discards any pages that
                // were loaded earlier.
                mStatesDetailsBeanList = JsonUtils.executeJsonArray(jsonArray, StatesDetailsBean.class);

                // A null or empty result shows the no-states placeholder. Otherwise the
                // placeholder is hidden.
                if (mStatesDetailsBeanList == null || mStatesDetailsBeanList.size() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_states);
                    mTvDefault.setText("暂无任何动态");
                } else {
                    mLlDefault.setVisibility(View.GONE);
                }
                mRelateStatesAdapter.setStatesDetailsBeanList(mStatesDetailsBeanList);
                mRelateStatesAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.DISTANCE_STATE_MORE) {
                mCallback.removeRequestCode(code);
                // Cleared before parsing, so the next scroll to the end can request again.
                isLoading = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<StatesDetailsBean> moreInfo = JsonUtils.executeJsonArray(jsonArray, StatesDetailsBean.class);
                // Appends the new page and refreshes the adapter. The next lodeMore offset grows
                // by the number of items added.
                mStatesDetailsBeanList.addAll(moreInfo);
                mRelateStatesAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Shows the server message only when it is non-empty.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }

            // Stops the refresh animation or clears isLoading, so the user can retry the same
            // gesture.
            if (code == TransactionUsrContext.DISTANCE_STATE) {
                mRefreshLayout.refreshComplete();
            }
            if (code == TransactionUsrContext.DISTANCE_STATE_MORE) {
                isLoading = false;
            }
        }
    };
}
