/*
 * Lists distances similar to the one given by the distanceId intent extra, and opens
 * WaitingTourDetailsActivity for a tapped item. onCreate sets up the toolbar and progress dialog,
 * sends the first-page request from offset 0, then configures the RecyclerView, adapter and
 * pull-to-refresh. mCallBack handles replies by request code: it parses the "sameDistanceList"
 * array either into sameDistanceList (first page or refresh) or into moreInfoList (next page),
 * then posts a message to mHandler. mHandler either toggles the empty placeholder or appends the
 * page, and then notifies the adapter. Scrolling that stops at the bottom after a downward move
 * requests the next page while isLoadMore is false.
 */
package com.pelveza.taotu.UI.tour.activity;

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

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.SameDistanceAdapter;
import com.pelveza.taotu.UI.tour.bean.SameDistance;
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

/**
 * 相似行程
 */
public class SimilarDistanceActivity extends BaseActivity
        implements SameDistanceAdapter.OnClickItemListener{
    /**
     * The two message kinds mHandler handles: replace the list, or append a page.
     */
    private static final int MSG_GET_SAME_DISTANCE_LIST = 0X01;
    private static final int MSG_GET_SAME_DISTANCE_LIST_MORE = 0X02;

    BaseProgressDialog mDialog;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;

    int distanceId;
    SameDistanceAdapter mAdapter;
    /**
     * Holds only the newest page until the handler appends it and empties it.
     */
    List<SameDistance> moreInfoList;

    List<SameDistance> sameDistanceList;
    /**
     * Uses the no-argument constructor, so it is bound to the looper of the thread that creates
     * the activity.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_SAME_DISTANCE_LIST:
                    // A null or empty result hides the list and shows the no-similar-distance
                    // placeholder.
                    if(sameDistanceList==null||sameDistanceList.size()==0){
                        mRv.setVisibility(View.GONE);
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mTvDefault.setText("未查询到相似行程");
                    }else {
                        mRv.setVisibility(View.VISIBLE);
                        mLlDefault.setVisibility(View.GONE);
                    }
                    mAdapter.setSameDistanceList(sameDistanceList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_SAME_DISTANCE_LIST_MORE:
                    sameDistanceList.addAll(moreInfoList);
                    // Removing every element of a list from itself empties it, so one page is
                    // never appended twice.
                    moreInfoList.removeAll(moreInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack=new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The first load and a refresh both replace sameDistanceList. A refresh also ends the
            // pull-to-refresh animation.
            if(code==TransactionUsrContext.SAME_DISTANCE_LIST||code==TransactionUsrContext.SAME_DISTANCE_LIST_SYNC){
                if(code==TransactionUsrContext.SAME_DISTANCE_LIST_SYNC){
                    mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
                    mRefreshLayout.refreshComplete();
                }
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST);
                mDialog.dismiss();
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // optJSONArray returns null when the key is missing rather than throwing.
                JSONArray sameDistanceListJsonArray = jsonObject.optJSONArray("sameDistanceList");
                sameDistanceList = JsonUtils.executeJsonArray(sameDistanceListJsonArray, SameDistance.class);
                mHandler.obtainMessage(MSG_GET_SAME_DISTANCE_LIST).sendToTarget();

            }else if(code==TransactionUsrContext.SAME_DISTANCE_LIST_MORE){
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_MORE);
                // Cleared on success so the next bottom scroll can ask for another page.
                isLoadMore=false;
                mDialog.dismiss();
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray sameDistanceListJsonArray = jsonObject.optJSONArray("sameDistanceList");
                moreInfoList = JsonUtils.executeJsonArray(sameDistanceListJsonArray, SameDistance.class);
                mHandler.obtainMessage(MSG_GET_SAME_DISTANCE_LIST_MORE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Dismisses the dialog for every failure. A failed refresh also ends the refresh
            // animation, and a failed load-more clears isLoadMore so it can be retried.
            mDialog.dismiss();
            if(code==TransactionUsrContext.SAME_DISTANCE_LIST_SYNC){
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
                mRefreshLayout.refreshComplete();
            }
            if(code==TransactionUsrContext.SAME_DISTANCE_LIST_MORE){
                isLoadMore=false;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_distance);
        ButterKnife.bind(this);
        initToolBar();
        getData();
        initView();
    }
    private void initView(){
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this,LinearLayout.VERTICAL,false));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mAdapter = new SameDistanceAdapter();
        mRv.setAdapter(mAdapter);
        mAdapter.setOnClickItemListener(this);
        mRv.addOnScrollListener(rvosl);

        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        // Stops horizontal drags from starting a pull-to-refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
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
    /**
     * Asks from offset 0 and shows no dialog, because the refresh header shows progress instead.
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
        HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC,mCallBack,distanceId,0);
    }
    private void lodeMore() {
        // Requests more only after a full page. For example, if PAGE_MAX were 10, 30 items would
        // request from offset 30, while 35 items means the last page was short, so nothing is
        // requested.
        if(sameDistanceList.size()%Constants.PAGE_MAX==0){
            isLoadMore=true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_MORE);
            HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST_MORE,mCallBack,distanceId,sameDistanceList.size());
        }
    }

    private void initToolBar() {
        // The dialog is created here, so initToolBar must run before getData, which shows it.
        mDialog = new BaseProgressDialog(this, "加载中...");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        mTvTitle.setText("相似行程");
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    public void getData() {
            Intent data=getIntent();
        if(data!=null&&data.hasExtra("distanceId")){
            // When the extra exists but does not hold an int, this yields -1, and then no request
            // is sent.
            distanceId = getIntent().getIntExtra("distanceId",-1);
            if(distanceId!=-1){
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST);
                HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST, mCallBack, distanceId,0);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onClick(View v, final int pos) {
        // pos indexes sameDistanceList, the list the adapter was given and that load-more appends
        // to.
        int distanceId = sameDistanceList.get(pos).getDistance().getId();
        Intent intent=new Intent(this, WaitingTourDetailsActivity.class);
        intent.putExtra("distanceId",distanceId);
        startActivity(intent);
    }
    boolean isLoadMore=false;
    RecyclerView.OnScrollListener rvosl=new RecyclerView.OnScrollListener() {
        // Records whether the most recent scroll delta moved the content downward through the
        // list.
        boolean isSlidingToLast = false;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A positive dy means the user scrolled toward later items. A dy of zero counts as not
            // moving toward the end.
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checks only once scrolling settles, so one fling triggers at most one check.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isSlideToBottom(mRv)) {
                    if (isSlidingToLast) {
                        // 加载更多功能的代码
                        if(!isLoadMore){
                            lodeMore();
                        }
                    }
                }
            }
        }
    };
    /**
     * Reports the bottom when the visible extent plus the scroll offset reaches the total range.
     * For example, extent 800 and offset 1200 against range 2000 gives true, but offset 1199 gives
     * false. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
}
