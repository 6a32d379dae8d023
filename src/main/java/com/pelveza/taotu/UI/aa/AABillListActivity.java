/*
 * Lists the user's bills in a RecyclerView, with pull-to-refresh and scroll-to-bottom paging.
 * Every request goes through the HttpDataEngine singleton using the shared mCallBack. The request
 * code is registered before the call and removed when it succeeds. On success the callback
 * branches on the code: GET_MY_BILL replaces the whole list and shows an empty-state panel when
 * there are no bills, while GET_MY_BILL_MORE appends a page. isLodeingMore blocks overlapping page
 * requests. Coming back to the screen reloads the first page, and onDestroy detaches the callback
 * from the engine.
 */
package com.pelveza.taotu.UI.aa;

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
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.adapter.AABillAdapter;
import com.pelveza.taotu.UI.aa.bean.BillInfoBean;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * AA账单列表
 */
public class AABillListActivity extends BaseActivity implements AABillAdapter.OnClickItemListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    /**
     * Created in initView and shown in initData and lodeMore, so initView must run before
     * initData.
     */
    BaseProgressDialog mDialog;
    AABillAdapter mAABillAdapter;
    /**
     * mBillDetailsInfoList holds every loaded bill in display order and is the list handed to the
     * adapter; moreInfo holds only the latest page.
     */
    List<BillInfoBean> mBillDetailsInfoList,
            moreInfo;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // A first-page result, whether from onCreate, onRestart or pull-to-refresh, replaces
            // the list rather than appending to it.
            if (code == TransactionUsrContext.GET_MY_BILL) {//获取的初始化列表
                mCallBack.removeRequestCode(TransactionUsrContext.GET_MY_BILL);
                // Stops the pull-to-refresh header, including when this load came from initData
                // rather than a pull.
                mRefreshLayout.refreshComplete();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mBillDetailsInfoList= JsonUtils.executeJsonArray(jsonArray, BillInfoBean.class);
                // A null or empty first page shows the placeholder and clears the adapter's
                // existing data.
                if (mBillDetailsInfoList == null || mBillDetailsInfoList.size() == 0) {
                    // An absent result becomes an empty list, so the adapter and later size()
                    // calls get a non-null list.
                    if (mBillDetailsInfoList == null) {
                        mBillDetailsInfoList = new ArrayList<BillInfoBean>();
                    }
                    mAABillAdapter.setBillDetailsInfoBeanList(mBillDetailsInfoList);
                    mAABillAdapter.notifyDataSetChanged();
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_bill);
                    mTvDefault.setText("暂时没有任何账单");
                } else {
                    mLlDefault.setVisibility(View.GONE);
                    mAABillAdapter.setBillDetailsInfoBeanList(mBillDetailsInfoList);
                    mAABillAdapter.notifyDataSetChanged();
                }
            } else if (code == TransactionUsrContext.GET_MY_BILL_MORE) {// 加载更多
                mCallBack.removeRequestCode(TransactionUsrContext.GET_MY_BILL_MORE);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreInfo = JsonUtils.executeJsonArray(jsonArray, BillInfoBean.class);
                // Appends the new page after the bills already loaded. The flag is then cleared so
                // the next scroll to the bottom can request another page.
                mBillDetailsInfoList.addAll(moreInfo);
                isLodeingMore = false;
                mAABillAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // On failure the dialog is closed and the matching in-progress state is reset: the
            // refresh header stops, or paging is allowed again so a later scroll can retry.
            mDialog.dismiss();
            if (code == TransactionUsrContext.GET_MY_BILL) {
                mRefreshLayout.refreshComplete();
            } else if (code == TransactionUsrContext.GET_MY_BILL_MORE) {
                isLodeingMore = false;
            }
        }
    };
    /**
     * True from the moment lodeMore sends a page request until that request succeeds or fails.
     */
    boolean isLodeingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa_bill);

        ButterKnife.bind(this);
        initToolBar();
        // Order matters: initView creates mDialog and the adapter, which initData and its callback
        // then use.
        initView();
        initData();
    }

    private void initData() {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.GET_MY_BILL);
        // The last argument is the number of bills already loaded; 0 asks for the first page.
        HttpDataEngine.getInstance().getMyBillList(TransactionUsrContext.GET_MY_BILL, mCallBack, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each time the screen returns after being stopped, the first page is fetched again and
        // replaces the list.
        initData();
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mAABillAdapter = new AABillAdapter();
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRv.setAdapter(mAABillAdapter);
        mAABillAdapter.setOnClickItemListener(this);
        // Drives paging: once scrolling stops at the bottom after a downward drag, lodeMore runs.
        mRv.addOnScrollListener(rvosl);
        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top and cannot move
                // further down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Uses sync rather than initData, so the pull header shows progress instead of the
                // dialog.
                sync();
            }
        });
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("AA账单/记账");
    }

    /**
     * 同步账单
     */
    private void sync() {
        // Same request as initData, but without showing the progress dialog.
        mCallBack.addRequestCode(TransactionUsrContext.GET_MY_BILL);
        HttpDataEngine.getInstance().getMyBillList(TransactionUsrContext.GET_MY_BILL, mCallBack, 0);
    }

    /**
     * 继续添加加载更多的账单
     */
    private void lodeMore() {
        // Another page is requested only when the loaded count is an exact multiple of PAGE_MAX.
        // If PAGE_MAX were 10, 20 bills would request offset 20, but 23 would stop, because the
        // last page came back short. With 0 bills the remainder is 0, so a request at offset 0 is
        // sent.
        if (mBillDetailsInfoList.size() % Constants.PAGE_MAX == 0) {
            isLodeingMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.GET_MY_BILL_MORE);
            HttpDataEngine.getInstance().getMyBillList(TransactionUsrContext.GET_MY_BILL_MORE, mCallBack, mBillDetailsInfoList.size());
        }
    }

    /**
     * 监听Recycleview是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view counts as not at the bottom.
        if (recyclerView == null) return false;
        // Visible extent plus scroll offset reaching the total range means the last content is on
        // screen. This is also true when the content fits without scrolling.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Records whether the last scroll moved toward the end of the list, so a stop at the
        // bottom after an upward fling does not page.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The bottom check runs only once scrolling has fully stopped, so it is not repeated
            // on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isSlideToBottom(mRv)) {
                    // 加载更多功能的代码
                    if (isSlidingToLast) {
                        // 在这里判断是否在加载着，加载着就不调用网络，没有就调
                        if (!isLodeingMore) {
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
                // 大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else {
                // 小于等于0 表示停止或向上滚动
                isSlidingToLast = false;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes mCallBack from the shared engine instance, which otherwise keeps it registered
        // after this screen is gone.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onClickItem(View v, int pos) {
        Intent intent = new Intent(AABillListActivity.this, BillDetailsActivity.class);
        // pos indexes mBillDetailsInfoList, so the adapter's positions must follow the same list
        // and order.
        intent.putExtra("billId", mBillDetailsInfoList.get(pos).getId());
        startActivity(intent);
    }

    @OnClick(R.id.iv_add_bill)
    public void onClick() {
        // 新增账单
        Intent intent = new Intent(this, EditAABillActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }
}
