/*
 * Lists the tour routes of the user given by the "shopUserId" extra, with pull-to-refresh and
 * load-more paging. initData sends the first request at offset 0, and sync repeats it on a pull.
 * On success the callback parses the JSON into extDistanceList and posts to mHandler, which shows
 * either the empty placeholder or the list. Scrolling down to the bottom calls loadMore, which
 * asks for the next page at an offset equal to the current list size. The handler appends that
 * page and sets isNoMore when the page is short. isLoadMore and isNoMore are shared by the scroll
 * listener, loadMore and the callback to keep a second page request from going out.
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

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.ExtDistanceAdapter;
import com.pelveza.taotu.activity.tour.bean.ExtDistance;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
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

/**
 * 展示TA的线路/TA的拼游
 */
public class OnesDistanceActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;  // toolbar标题（TA的线路）
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;  // 线路列表
    @Bind(R.id.iv_default)
    ImageView mIvDefault;   // 提示无信息的提示图片
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;    // 提示无信息的提示布局
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;  // 下拉刷新的布局

    /**
     * Replaced by each full refresh; load-more pages are appended into this same list object, and
     * item clicks index into it.
     */
    List<ExtDistance> extDistanceList;  // 线路列表
    ExtDistanceAdapter mAdapter;
    private static final int MSG_GET_ONES_DISTANCE = 1;
    private static final int MSG_GET_ONES_DISTANCE_MORE = 2;

    /**
     * 加载中的提示对话框
     */
    BaseProgressDialog mDialog;
    /**
     * initView must run before initData, because initData shows mDialog, which initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ones_distance);
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initData();
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvTitle.setText("TA的线路");
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnesDistanceActivity.this.finish();
            }
        });
        StatusBarCompat.compat(this, this.getResources().getColor(R.color.statusColor));
    }

    /**
     * Stays 0 until initData reads a valid id; sync and loadMore request with whatever value it
     * holds.
     */
    int shopUserId;

    /**
     * Nothing is requested unless the extra exists and is not -1; in that case the list stays
     * null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("shopUserId")) {
            shopUserId = intent.getIntExtra("shopUserId", -1);
            if (shopUserId != -1) {
                // The title becomes "我的线路" when the id equals the logged-in user's id, and "TA的线路"
                // otherwise.
                if (TaoTuApplication.getInstance(this).getShopUser().getId() == shopUserId) {   // 是当前用户自己
                    mTvTitle.setText("我的线路");
                } else {
                    mTvTitle.setText("TA的线路");
                }
                // The progress dialog is shown for this first load and for load-more, but not for
                // a pull refresh.
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE);
                HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE, mCallBack, shopUserId, 0);
            }
        }
    }

    private void initView() {
        // Touching outside the dialog does not close it; only a response or an error dismisses it.
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mIvShare.setVisibility(View.GONE);
        mIvCollect.setVisibility(View.GONE);

        mAdapter = new ExtDistanceAdapter();
        mRvDetails.setHasFixedSize(false);
        mRvDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        mRvDetails.setItemAnimator(new DefaultItemAnimator());
        mRvDetails.setAdapter(mAdapter);
        // Status picks the screen: 0 waiting, 1 in progress, 2 ended, each given "distanceId"; 9
        // shows a toast, and any other status does nothing.
        mAdapter.setOnClickItemListener(new ExtDistanceAdapter.OnClickItemListener() { // 点击列表跳转相应界面
            @Override
            public void onClickItem(View v, int pos) {
                ExtDistance extDis = extDistanceList.get(pos);
                Distance distanceInfo = extDis.getDistance();
                int status = distanceInfo.getStatus();
                int distanceId = distanceInfo.getId();
                if (status == 0) {// 待参与
                    Intent distance = new Intent(OnesDistanceActivity.this, WaitingTourDetailsActivity.class);
                    distance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    distance.putExtra("distanceId", distanceId);
                    startActivity(distance);
                } else if (status == 1) {// 正在进行
                    Intent distance = new Intent(OnesDistanceActivity.this, DoingTourDetailsActivity.class);
                    distance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    distance.putExtra("distanceId", distanceId);
                    startActivity(distance);
                } else if (status == 2) {// 已结束
                    Intent distance = new Intent(OnesDistanceActivity.this, EndTourDetailsActivity.class);
                    distance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    distance.putExtra("distanceId", distanceId);
                    startActivity(distance);
                } else if (status == 9) {// 线路已不存在
                    UIUtil.showToast(OnesDistanceActivity.this, "该线路已经不存在");
                }
            }
        });

        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);    // 默认的header
        mRefreshLayout.setHeaderView(defaultHeader);
        // Horizontal drags do not start a pull, so sideways gestures inside the list are not taken
        // as refreshes.
        mRefreshLayout.disableWhenHorizontalMove(true);
        // The header is also registered as a UI handler so it follows the pull and refresh states.
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up, i.e. the
                // list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });
        //添加滚动到底部的监听，这里主要的作用就是做了列表的加载更多
        mRvDetails.addOnScrollListener(rvosl);
    }

    /**
     * 重新请求数据，刷新数据列表
     */
    private void sync() {
        // Always requests offset 0; the success branch then replaces the whole list and resets
        // isNoMore.
        mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE);
        HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE, mCallBack, shopUserId, 0);
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // With 40 items loaded, the next request asks from offset 40. isLoadMore is set first, so
        // scroll events before the response do not send a second page request.
        if (!isNoMore) {
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE_MORE);
            HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE_MORE, mCallBack, shopUserId, extDistanceList.size());
        }
    }

    /**
     * Becomes true once a page comes back shorter than a full page; only a full refresh sets it
     * false again.
     */
    boolean isNoMore = false;
    /**
     * True from loadMore until that request succeeds or fails; the scroll listener checks it.
     */
    boolean isLoadMore = false;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The request code is removed once its response arrives. The pull header and the
            // dialog are closed whether the refresh came from a pull or from initData.
            if (code == TransactionUsrContext.ONES_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_DISTANCE);
                isNoMore = false;
                mRefreshLayout.refreshComplete();
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                extDistanceList = JsonUtils.executeJsonArray(jsonArray, ExtDistance.class);
                mHandler.obtainMessage(MSG_GET_ONES_DISTANCE).sendToTarget();
            } else if (code == TransactionUsrContext.ONES_DISTANCE_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_DISTANCE_MORE);
                isLoadMore = false;
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // The page goes into a separate list so the handler can measure its size before
                // appending it.
                moreInfoList = JsonUtils.executeJsonArray(jsonArray, ExtDistance.class);
                mHandler.obtainMessage(MSG_GET_ONES_DISTANCE_MORE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Both loading indicators are closed on any error. Only a load-more failure clears
            // isLoadMore, so the next scroll to the bottom can retry; no message is shown.
            mDialog.dismiss();
            mRefreshLayout.refreshComplete();
            if (code == TransactionUsrContext.ONES_DISTANCE_MORE) {
                isLoadMore = false;
            }
        }
    };

    List<ExtDistance> moreInfoList;  // 更多信息列表
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_ONES_DISTANCE:   // 刷新列表
                    // A null or empty result shows the no-route image in place of the list.
                    if (extDistanceList == null || extDistanceList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRvDetails.setVisibility(View.GONE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRvDetails.setVisibility(View.VISIBLE);
                    }
                    // The adapter is given the new list even when it is empty, so old rows are
                    // cleared.
                    mAdapter.setExtDistanceList(extDistanceList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ONES_DISTANCE_MORE:
                    // A page with fewer items than Constants.PAGE_MAX, including an empty one,
                    // sets isNoMore and stops further loads; a full page leaves paging open.
                    isNoMore = moreInfoList.size() != Constants.PAGE_MAX;//如果列表大小等于20，说明还有更多数据,否则就没有更多数据了
                    extDistanceList.addAll(moreInfoList);    // 将更多信息添加到列表中
                    // The temporary page is emptied only after its items were copied into the main
                    // list.
                    moreInfoList.removeAll(moreInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Loads more only when scrolling has stopped at the bottom, the last movement was downward,
     * and no page request is in flight.
     */
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {

        // Records the direction of the latest scroll step; a pull back up clears it so stopping at
        // the bottom after an upward move loads nothing.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//如果滚动停止了，加载更多
                if (isSlideToBottom(mRvDetails)) {
                    if (isSlidingToLast && !isLoadMore) {
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0)
                isSlidingToLast = true;
            else
                isSlidingToLast = false;
        }
    };

    /**
     * recyclerView到底部判断
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // The view is at the bottom when visible height plus scrolled offset reaches the total
        // content height, e.g. 800 + 1200 >= 2000 is true; a null view is never at the bottom.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback from the shared engine when the screen goes away.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
