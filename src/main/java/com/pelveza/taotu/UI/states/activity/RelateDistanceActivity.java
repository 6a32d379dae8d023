/*
 * Lists the user's distances for picking one to link, with pull-to-refresh and scroll-triggered
 * paging through HttpDataEngine.loadMyDistanceSort. Each request adds its code to mCallBack; the
 * callback turns each entry's "distance" object into a RelateDistanceBean and either replaces
 * mRelateDistanceList or appends to it. Tapping add returns the chosen distanceId and goalWay with
 * result code 2 and finishes; tapping a row opens its details. isLoading is shared between
 * lodeMore and the callback to keep paging requests from overlapping.
 */
package com.pelveza.taotu.UI.states.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.states.adapter.RelateDistanceAdapter;
import com.pelveza.taotu.UI.states.bean.RelateDistanceBean;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelateDistanceActivity extends MyBaseActivity implements RelateDistanceAdapter.OnClickItemListener {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_relate_distance)
    RecyclerView mRvRelateDistance;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    RelateDistanceAdapter mRelateDistanceAdapter;
    List<RelateDistanceBean> mRelateDistanceList;
    /**
     * True from the moment a more-pages request is sent until its success or error reply; lodeMore
     * does nothing while it is set.
     */
    boolean isLoading = false;
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object requestInfo) {
            mDialog.dismiss();
            // The first load and pull-to-refresh share this code, so both end the refresh
            // animation and rebuild the list from scratch.
            if (code == TransactionUsrContext.LOAD_MY_DISTANCE_SORT) {
                mCallBack.removeRequestCode(code);
                mRefreshLayout.refreshComplete();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mRelateDistanceList = new ArrayList<RelateDistanceBean>();
                // Reads indexes 0 to 19 only; optJSONObject returns null past the end of a shorter
                // array, and those indexes are skipped.
                for(int i=0;i<20;i++){
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if(jsonObject!=null) {
                        Log.e("tzh",jsonObject.toString());
                        // The entry's "distance" object is parsed into a Distance, then copied
                        // field by field: intro to content, id to distanceId, goalWay and status.
                        Distance distance = JsonUtils.executeObject(jsonObject.optJSONObject("distance").toString(), Distance.class);
                        RelateDistanceBean bean = new RelateDistanceBean();
                        bean.setContent(distance.getIntro());
                        bean.setDistanceId(distance.getId());
                        bean.setGoalWay(distance.getGoalWay());
                        bean.setStatus(distance.getStatus());
                        mRelateDistanceList.add(bean);
                    }

                }
                mRelateDistanceAdapter.setRelateDistanceBeanList(mRelateDistanceList);
                mRelateDistanceAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.LOAD_MY_DISTANCE_SORT_MORE) {
                mCallBack.removeRequestCode(code);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<RelateDistanceBean> moreInfo = new ArrayList<RelateDistanceBean>();
                // The more-pages loop covers the whole array instead of a fixed count.
                for(int i=0;i<jsonArray.length();i++){
                    Distance distance = JsonUtils.executeObject(jsonArray.optJSONObject(i).optJSONObject("distance").toString(),Distance.class);
                    RelateDistanceBean bean = new RelateDistanceBean();
                    bean.setContent(distance.getIntro());
                    bean.setDistanceId(distance.getId());
                    bean.setGoalWay(distance.getGoalWay());
                    bean.setStatus(distance.getStatus());
                    moreInfo.add(bean);
                }
                // Appends to the same list object that was handed to the adapter at the last full
                // load, so a notify is enough.
                mRelateDistanceList.addAll(moreInfo);
                mRelateDistanceAdapter.notifyDataSetChanged();
                // The flag is cleared only after appending, so the next scroll sees the new size
                // when it computes the offset.
                isLoading = false;
            }
        }


        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object requestObj) {
            mDialog.dismiss();
            // A failed page clears isLoading so a later scroll can retry, and a failed full load
            // still stops the refresh animation.
            if (code == TransactionUsrContext.LOAD_MY_DISTANCE_SORT_MORE) {
                isLoading = false;
            }
            if (code == TransactionUsrContext.LOAD_MY_DISTANCE_SORT) {
                mRefreshLayout.refreshComplete();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relate_distance);
        ButterKnife.bind(this);

        initHead();
        initView();
        loadData();
    }

    private void initView() {
        mRelateDistanceAdapter = new RelateDistanceAdapter();
        mRelateDistanceAdapter.setOnClickItemListener(this);
        mRvRelateDistance.setHasFixedSize(false);
        mRvRelateDistance.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRelateDistance.setAdapter(mRelateDistanceAdapter);
        mRvRelateDistance.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                lodeMore();
            }
        });

        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                sync();
            }
        });
    }

    /**
     * 更新数据
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.LOAD_MY_DISTANCE_SORT);
        // Pull-to-refresh reloads from offset 0 with no dialog, since the header shows progress.
        HttpDataEngine.getInstance().loadMyDistanceSort(Integer.valueOf(TransactionUsrContext.LOAD_MY_DISTANCE_SORT), mCallBack, 0);
    }

    /**
     * 加载更多数据
     */
    private void lodeMore() {
        // Checks are ordered: a request already in flight, then an empty list, then a short last
        // page.
        if (isLoading) return;
        if (mRelateDistanceList == null || mRelateDistanceList.size() <= 0) return;
        // If PAGE_MAX were 20, a list of 20 requests offset 20, while a list of 15 ended on a
        // short page and requests nothing.
        if (mRelateDistanceList.size() % Constants.PAGE_MAX == 0) {
            mDialog.show();
            isLoading = true;
            mCallBack.addRequestCode(TransactionUsrContext.LOAD_MY_DISTANCE_SORT_MORE);
            HttpDataEngine.getInstance().loadMyDistanceSort(Integer.valueOf(TransactionUsrContext.LOAD_MY_DISTANCE_SORT_MORE), mCallBack,
                    mRelateDistanceList.size());
        }
    }

    /**
     * 获取数据
     */
    private void loadData() {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.LOAD_MY_DISTANCE_SORT);
        // Same request as sync, but with the blocking dialog for the first load.
        HttpDataEngine.getInstance().loadMyDistanceSort(Integer.valueOf(TransactionUsrContext.LOAD_MY_DISTANCE_SORT), mCallBack, 0);
    }

    private void initHead() {
        mTvTitle.setText("关联线路");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onAdd(View v, int pos) {
        Intent data = new Intent();
        data.putExtra("distanceId", mRelateDistanceList.get(pos).getDistanceId());
        data.putExtra("dest",mRelateDistanceList.get(pos).getGoalWay());
        setResult(2,data);
        finish();
    }

    @Override
    public void onClickItem(View v, int pos) {
        // Opens the row's details without finishing, so back returns to this list.
        Intent details = new Intent(mContext, WaitingTourDetailsActivity.class);
        details.putExtra("distanceId",mRelateDistanceList.get(pos).getDistanceId());
        startActivity(details);
    }
}
