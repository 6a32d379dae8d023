/*
 * Shows a pull-to-refresh list of the routes (ExtDistance) of the shop user whose id arrives as
 * the "shopUserId" extra, fetching pages through HttpDataEngine.onesDistance with an item offset.
 * onCreate binds the views, then initData asks for offset 0; a pull-down asks again through sync,
 * and reaching the bottom while scrolling down calls loadMore with the current list size as
 * offset. Every request reports to the one mCallBack, which tells them apart by request code: the
 * first-page code replaces extDistanceList and the more code appends to it. isLoadMore is true
 * while a page request is outstanding, so no second one starts. Tapping a row opens
 * WaitingTourDetailsActivity with that route's id.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelveza.taotu.UI.tour.adapter.ExtDistanceAdapter;
import com.pelveza.taotu.UI.tour.bean.ExtDistance;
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

public class OnesDistanceActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    ExtDistanceAdapter mAdapter;
    BaseProgressDialog mDialog;
    /**
     * Assigned only by a first-page response; the item click listener indexes it by adapter
     * position and loadMore derives the next offset from its size.
     */
    List<ExtDistance> extDistanceList;

    /**
     * Request codes are added just before each request and removed when its success arrives, and
     * both request kinds share this callback.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Dismissed for every success, including a pull-down refresh that never showed the
            // dialog.
            mDialog.dismiss();
            if (code == TransactionUsrContext.ONES_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_DISTANCE);
                mRefreshLayout.refreshComplete();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                extDistanceList = (List<ExtDistance>)
                        JsonUtils.executeJsonArray(jsonArray, ExtDistance.class);

                // A null or empty result shows the placeholder; the adapter still gets the result,
                // so rows from an earlier load are replaced by an empty list.
                if (extDistanceList == null || extDistanceList.size() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_distance);
                } else {
                    mLlDefault.setVisibility(View.GONE);
                }
                mAdapter.setExtDistanceList(extDistanceList);
                mAdapter.notifyDataSetChanged();

            } else if (code == TransactionUsrContext.ONES_DISTANCE_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_DISTANCE_MORE);
                // Cleared before parsing, so the next scroll to the bottom may request another
                // page.
                isLoadMore = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<ExtDistance> moreInfoList = (List<ExtDistance>)
                        JsonUtils.executeJsonArray(jsonArray, ExtDistance.class);
                // Appending grows the size that the next loadMore sends as offset, e.g. two full
                // pages make the third request start at twice PAGE_MAX.
                extDistanceList.addAll(moreInfoList);
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // The refresh header is stopped whichever request failed, and a failed more request
            // clears isLoadMore so the same page can be requested again.
            if (mRefreshLayout != null) {
                mRefreshLayout.refreshComplete();
            }
            if (code == TransactionUsrContext.ONES_DISTANCE_MORE) {
                isLoadMore = false;
            }
        }
    };

    /**
     * Stays 0 until initData reads the extra; -1 is the value used when the extra cannot be read
     * as an int.
     */
    int shopUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ones_distance);
        // Views must be bound before initToolBar and initView use them, and initView must run
        // before initData because initData shows the dialog that initView creates.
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
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void initData() {
        Intent intent = getIntent();
        // With no extra or an id of -1 no request is made, so the list stays empty and
        // extDistanceList stays null.
        if (intent != null && intent.hasExtra("shopUserId")) {
            shopUserId = intent.getIntExtra("shopUserId", -1);
            if (shopUserId != -1) {
                // The title changes when the id matches the logged-in shop user's own id.
                if (TaoTuApplication.getInstance(this).getShopUser().getId() == shopUserId) {
                    mTvTitle.setText("我的线路");
                } else {
                    mTvTitle.setText("TA的线路");
                }
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE);
                HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE, mCallBack, shopUserId, 0);
            }
        }
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);

        mIvShare.setVisibility(View.GONE);
        mIvCollect.setVisibility(View.GONE);

        mAdapter = new ExtDistanceAdapter();
        mRvDetails.setHasFixedSize(false);
        mRvDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This decoration overrides nothing, so it adds no offsets or drawing.
        mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvDetails.setItemAnimator(new DefaultItemAnimator());
        mRvDetails.setAdapter(mAdapter);
        mAdapter.setOnClickItemListener(new ExtDistanceAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View v, int pos) {
                // The position maps directly to extDistanceList, the list the adapter was given.
                ExtDistance extDis = extDistanceList.get(pos);
                Distance distanceInfo = extDis.getDistance();
                // A route with status 9 only shows a toast and opens no details screen.
                if (distanceInfo.getStatus() == 9) {
                    UIUtil.showToast(OnesDistanceActivity.this, "该线路已经不存在");
                } else {
                    int distanceId = distanceInfo.getId();
                    Intent detailIntent = new Intent(OnesDistanceActivity.this, WaitingTourDetailsActivity.class);
                    detailIntent.putExtra("distanceId", distanceId);
                    startActivity(detailIntent);
                }
            }
        });

        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A refresh may start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refreshes ask for offset 0 again without showing the dialog; the pull header
                // shows progress instead.
                sync();
            }
        });

        mRvDetails.addOnScrollListener(rvosl);
    }

    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE);
        HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE, mCallBack,
                shopUserId, 0);
    }

    private void loadMore() {
        // More is requested only when the list is non-empty and holds a whole number of pages; if
        // PAGE_MAX were 10, a size of 20 requests offset 20, while a size of 25 means the last
        // page came back short and nothing more is asked for.
        if (extDistanceList.size() > 0 && extDistanceList.size() % Constants.PAGE_MAX == 0) {
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE_MORE);
            HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE_MORE, mCallBack,
                    shopUserId, extDistanceList.size());
        }
    }

    boolean isLoadMore = false;
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Remembers the direction of the last scroll step, so the idle check below only loads more
        // after a downward scroll.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Both conditions must hold: the list must be at its end and the last movement
                // must have been downward, so settling at the bottom after scrolling up does not
                // load.
                if (isSlideToBottom(mRvDetails) && isSlidingToLast) {
                    if (!isLoadMore) {
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                // 大于0表示正在向下滚动
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }

        }
    };

    /**
     * True when the visible extent plus the scroll offset reaches the total range, e.g. range
     * 3000, extent 1000 and offset 2000 give true; a null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the shared callback from the engine when the activity is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
