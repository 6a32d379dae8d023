/*
 * Lists the user's tours in a swipe-to-delete ListView with pull-to-refresh and paging. Each
 * request goes to the HttpDataEngine singleton with mCallBack after its request code is
 * registered. onHttpSuccess then branches on that code into a full load, an extra page or a
 * delete. Loaded lists are stored in fields, and a mHandler message updates the screen: it swaps
 * the adapter data, shows an empty-state view when nothing came back, and decides from the page
 * size whether more pages exist. The scroll listener, the delete dialog and the callback share the
 * flags isLoadMore, isHaveMore and deleteIndex.
 */
package com.pelveza.taotu.UI.own;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.own.adapter.SlideDeleteAdapter;
import com.pelveza.taotu.UI.own.bean.OwnDistance;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.slide.SwipeLayoutManager;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;

public class OwnTourActivity2 extends BaseActivity implements SlideDeleteAdapter.OnDeleteListener {
    @Bind(R.id.list)
    ListView mList;

    SlideDeleteAdapter mAdapter;

    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    @Bind(R.id.iv_default)
    ImageView mIvDefault;

    @Bind(R.id.tv_default)
    TextView mTvDefault;

    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;

    /**
     * All rows currently shown, in adapter order. A full load replaces it and each extra page
     * extends it.
     */
    private List<OwnDistance> mDistanceList;

    private List<OwnDistance> moreDistanceList;//加载更多获取的数据

    BaseProgressDialog mDialog;

    private static final int MSG_GET_DISTANCE_LIST = 1;
    private static final int MSG_GET_DISTANCE_LIST_MORE = 2;
    /**
     * Position of the row whose delete request is in flight, or -1 when there is none. The success
     * branch removes this index.
     */
    int deleteIndex = -1;
    /**
     * isLoadMore blocks a second page request while one is pending. isHaveMore turns false once a
     * reply holds fewer than PAGE_MAX rows.
     */
    boolean isLoadMore = false;
    boolean isHaveMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_tour);
        ButterKnife.bind(this);
        // getData runs first because it creates mDialog, which loadMore and every callback branch
        // use.
        getData();
        initToolBar();
        initView();
    }

    private void initView() {
        mAdapter = new SlideDeleteAdapter(this, R.layout.item_recycler_view_own_tour);
        mList.setAdapter(mAdapter);
        mAdapter.setOnDeleteListener(this);
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            int lastItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index of the last visible row; for example, first row 10 with 8 visible gives
                // 17.
                lastItem = firstVisibleItem + visibleItemCount - 1;

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch-driven scroll closes any row left swiped open.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                }
                // Asks for the next page when the list comes to rest with its last row on screen;
                // with 18 rows, that means lastItem is 17.
                if (mDistanceList != null && lastItem == mDistanceList.size() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!isLoadMore) {
                        loadMore();
                    }
                }
            }
        });
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        // Horizontal drags are left to the row swipe instead of starting a refresh.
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


    private void loadMore() {
        // Once a short page has been received, nothing more is requested. The offset is the
        // current size: with 40 rows, the next page starts at 40.
        if (isHaveMore) {
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.MORE_DISTANCE);
            HttpDataEngine.getInstance().getOwnDistance(TransactionUsrContext.MORE_DISTANCE, mCallBack, mDistanceList.size());
        }
    }

    /**
     * Reloads from offset 0 without showing mDialog, because the pull header is the progress
     * indicator. The reply replaces mDistanceList.
     */
    public void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE);
        HttpDataEngine.getInstance().getOwnDistance(TransactionUsrContext.OWN_DISTANCE, mCallBack, 0);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.my_tour);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * First load: shows a progress dialog that an outside touch cannot close, then requests the
     * first page from offset 0.
     */
    public void getData() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.OWN_DISTANCE);
        HttpDataEngine.getInstance().getOwnDistance(TransactionUsrContext.OWN_DISTANCE, mCallBack, 0);
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // A full load replaces mDistanceList. refreshComplete is called for both the initial
            // load and a pull refresh, which ends the header animation.
            if (code == TransactionUsrContext.OWN_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.OWN_DISTANCE);
                mRefreshLayout.refreshComplete();
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                Log.e("tzh", jsonArray.toString());
                mDistanceList = JsonUtils.executeJsonArray(jsonArray, OwnDistance.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.REMOVE_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.REMOVE_DISTANCE);
                mDialog.dismiss();
                // The reply carries no position, so deleteIndex supplies it: confirming row 3
                // removes index 3. The index is then reset, so a later reply removes nothing.
                if (deleteIndex != -1) {
                    mDistanceList.remove(deleteIndex);
                    deleteIndex = -1;
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    mAdapter.notifyDataSetChanged();
                }
                UIUtil.showToast(OwnTourActivity2.this, "删除成功");
            } else if (code == TransactionUsrContext.MORE_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.MORE_DISTANCE);
                // Clearing isLoadMore here lets the next bottom-of-list scroll request another
                // page.
                isLoadMore = false;
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreDistanceList = JsonUtils.executeJsonArray(jsonArray, OwnDistance.class);
                mHandler.obtainMessage(MSG_GET_DISTANCE_LIST_MORE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Every failure dismisses the dialog, resets the state tied to that request code so
            // the next action can run, and shows the server message.
            mDialog.dismiss();
            if (code == TransactionUsrContext.OWN_DISTANCE) {
                mRefreshLayout.refreshComplete();
            } else if (code == TransactionUsrContext.MORE_DISTANCE) {
                isLoadMore = false;
            } else if (code == TransactionUsrContext.REMOVE_DISTANCE) {
                deleteIndex = -1;
            }
            UIUtil.showToast(OwnTourActivity2.this, result.getMessage());
        }
    };

    /**
     * The handler is built on the thread that constructs the activity, so its messages run on that
     * looper after onCreate has returned and mAdapter exists.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DISTANCE_LIST:
                    // On a null or empty result, the refresh layout is hidden and the placeholder
                    // image and text are shown instead.
                    if (mDistanceList == null || mDistanceList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        mIvDefault.setImageResource(R.drawable.default_no_tour);
                        mTvDefault.setText("没和陌生人一起出行的人生，是不完整的");
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Paging continues only after a reply of exactly PAGE_MAX rows; a shorter
                    // reply means the list has ended.
                    isHaveMore = mDistanceList != null && mDistanceList.size() == Constants.PAGE_MAX;
                    mAdapter.setDatas(mDistanceList);
                    mAdapter.notifyDataSetChanged();
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    break;
                case MSG_GET_DISTANCE_LIST_MORE:
                    // Uses the same page-size test as the first load. The page is appended to
                    // mDistanceList, and moreDistanceList is emptied once its rows are copied.
                    isHaveMore = moreDistanceList.size() == Constants.PAGE_MAX ? true : false;
                    mDistanceList.addAll(moreDistanceList);
                    moreDistanceList.removeAll(moreDistanceList);
                    mAdapter.setDatas(mDistanceList);
                    mAdapter.notifyDataSetChanged();
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the engine singleton when the activity ends.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    @Override
    public void onDelete(View v, final int pos) {
        final OwnDistance distance = mDistanceList.get(pos);
        int status = distance.getStatus();
        // Only a row with status 0 may be deleted; any other status gets a toast and no dialog.
        if (status != 0) {
            UIUtil.showToast(this, "线路未处于招募中，不能删除");
        } else {
            final NormalDialog dialog = new NormalDialog(this);
            dialog.isTitleShow(false).content("是否确定删除该线路?").showAnim(new FadeEnter()).dismissAnim(new FadeExit())
                    .show();
            // The first listener only closes the dialog; the second confirms the delete.
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // The position is saved before the request so that the success branch knows
                    // which row to drop.
                    deleteIndex = pos;
                    mDialog.show();
                    mCallBack.addRequestCode(TransactionUsrContext.REMOVE_DISTANCE);
                    HttpDataEngine.getInstance().removeDistance(TransactionUsrContext.REMOVE_DISTANCE, mCallBack, distance.getId());
                }
            });
        }
    }
}
