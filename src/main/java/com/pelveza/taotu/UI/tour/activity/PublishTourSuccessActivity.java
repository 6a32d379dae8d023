/*
 * Shows the result screen after a tour is published or applied for, then lists other distances
 * with their photos in a two-column staggered grid under a header. getData reads the status and
 * distanceId from the launching intent and sends the first list page and the share-details
 * requests. Every response comes back through mCallBack, which branches on the request code added
 * before each call. Pull-to-refresh re-requests page one under its own code, and scrolling to the
 * bottom requests the next page at an offset equal to the current count. The share menu opens a
 * popup whose clicks come back to onClick.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.TourTogetherAdapter;
import com.pelveza.taotu.UI.tour.bean.SameDistance;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishTourSuccessActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Set only by getData for the apply_success status; initView reads it to pick the title, the
     * header text and which header views are visible.
     */
    boolean isApply = false;
    /**
     * Filled by the DISTANCE_DETAILS response and null until then; shareInfo skips sharing while
     * it is null.
     */
    ShareInfo mShareInfo;
    private PopupWindow mPopupWindow;

    /**
     * header
     */
    View header;
    TextView mTvDetails;
    TextView mTvApplySuccess;
    TextView mTvSuccess;
    LinearLayout mLlDefault;
    ImageView mIvDefault;
    TextView mTvDefault;
    /**
     * Holds -1 when the intent has no distanceId extra, and getData then sends no request.
     */
    int distanceId;
    List<DistanceInfo> mDistanceInfoList;//同行数据
    /**
     * Scratch list for one extra page: built from a MORE response, appended to mDistanceInfoList,
     * then emptied.
     */
    List<DistanceInfo> moreInfoList;
    TourTogetherAdapter mAdapter;
    BaseProgressDialog mDialog;
    /**
     * One callback serves every request on this screen. The code argument tells the branches
     * apart, and each success branch removes its own code from the callback before it handles the
     * result.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.SAME_DISTANCE_LIST || code == TransactionUsrContext.SAME_DISTANCE_LIST_SYNC) {
                // A refresh response also ends the pull-to-refresh animation; otherwise it is
                // handled exactly like the first load.
                if (code == TransactionUsrContext.SAME_DISTANCE_LIST_SYNC) {
                    mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
                    mRefreshLayout.refreshComplete();
                }
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray sameDistanceListJsonArray = jsonObject.optJSONArray("sameDistanceList");
                List<SameDistance> sameDistanceList = JsonUtils.executeJsonArray(sameDistanceListJsonArray, SameDistance.class);
                // An empty or missing array shows the placeholder image and tip inside the header
                // instead of a blank grid.
                if (sameDistanceList == null || sameDistanceList.size() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_distance);
                    mTvDefault.setText(R.string.no_same_distance_tip);
                } else {
                    mLlDefault.setVisibility(View.GONE);
                }
                // A fresh list replaces whatever was loaded before, so a refresh drops pages added
                // by earlier load-more calls and starts again from page one.
                mDistanceInfoList = new ArrayList<>();
                if (sameDistanceList != null) {
                    for (SameDistance sameDistance : sameDistanceList) {
                        DistanceInfo distanceInfo = new DistanceInfo();
                        distanceInfo.setDistance(sameDistance.getDistance());
                        distanceInfo.setPhotoList(sameDistance.getImages());
                        mDistanceInfoList.add(distanceInfo);
                    }
                }
                mAdapter.setDistanceInfoList(mDistanceInfoList);
                mAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.SAME_DISTANCE_LIST_MORE) {
                // Hides the loading dialog and clears isLoadMore so the next scroll to the bottom
                // may request another page.
                mDialog.dismiss();
                isLoadMore = false;
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_MORE);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray sameDistanceListJsonArray = jsonObject.optJSONArray("sameDistanceList");
                List<SameDistance> sameDistanceList = JsonUtils.executeJsonArray(sameDistanceListJsonArray, SameDistance.class);
                moreInfoList = new ArrayList<>();
                for (SameDistance same : sameDistanceList) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    distanceInfo.setDistance(same.getDistance());
                    distanceInfo.setPhotoList(same.getImages());
                    moreInfoList.add(distanceInfo);
                }
                // New items go after the existing ones, so the offset sent by the next loadMore
                // becomes the new total size.
                mDistanceInfoList.addAll(moreInfoList);
                moreInfoList.removeAll(moreInfoList);
                mAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.DISTANCE_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                JSONObject obj = (JSONObject) taskResult.getObj();
                // Only the shareInfo object of the details response is kept; it is turned back
                // into a string and parsed into ShareInfo.
                JSONObject jsonObject = obj.optJSONObject("shareInfo");
                mShareInfo = JsonUtils.executeObject(String.valueOf(jsonObject), ShareInfo.class);
            } else if (code == TransactionUsrContext.SHARE_CALLBACK) {
                mCallBack.removeRequestCode(TransactionUsrContext.SHARE_CALLBACK);
                UIUtil.showToast(PublishTourSuccessActivity.this, "分享成功");
            }

        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failure undoes only the UI state its request started: the refresh animation for a
            // sync, and the dialog plus the isLoadMore guard for a page load. Other codes are
            // ignored.
            if (code == TransactionUsrContext.SAME_DISTANCE_LIST_SYNC) {
                mRefreshLayout.refreshComplete();
            } if (code == TransactionUsrContext.SAME_DISTANCE_LIST_MORE) {
                mDialog.dismiss();
                isLoadMore = false;
            }
        }
    };
    /**
     * Stops page requests from overlapping: loadMore sets it before sending, and the success or
     * error handling of that request clears it.
     */
    boolean isLoadMore = false;
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Direction of the latest onScrolled call; if the last scroll moved up or not at all,
        // reaching the end does not load more.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast relies on initView having installed a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个可见的ItemPosition
                int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                // Each column reports its own last visible position, so the largest is the
                // bottom-most item. For example, [8, 9] with 10 items gives 9 == 10 - 1, which
                // counts as reaching the end.
                int lastVisiblePos = getMaxElem(lastVisiblePositions);
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部，并且是向下滚动
                if (lastVisiblePos == (totalItemCount - 1) && isSlidingToLast) {
                    //加载更多功能的代码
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
                //大于0表示正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0表示停止或向上滚动
                isSlidingToLast = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tour_success);
        ButterKnife.bind(this);
        initToolBar();
        // getData must run before initView because initView reads isApply to choose the header
        // texts; getData only sends requests, and mCallBack applies the results when they arrive.
        getData();
        initView();
    }

    public void getData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("status")) {
            String status = intent.getStringExtra("status");
            // An unknown status returns before distanceId is read, so no request is sent and
            // isApply stays false.
            switch (status) {
                case "apply_success":
                    isApply = true;
                    break;
                case "publish_success":
                    break;
                default:
                    return;
            }
            distanceId = intent.getIntExtra("distanceId", -1);
            if (distanceId != -1) {
                mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST);
                // The last argument is the offset; 0 asks for the first page.
                HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST, mCallBack, distanceId, 0);
                mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                HttpDataEngine.getInstance().getDistanceDetailsByID(TransactionUsrContext.DISTANCE_DETAILS, mCallBack, distanceId);
            }
        }
    }

    /**
     * Uses mTvMenu, so it has to run after ButterKnife.bind in onCreate.
     */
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
        mTvMenu.setText("分享");
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mRv.setHasFixedSize(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRv.setItemAnimator(new DefaultItemAnimator());
        // mDistanceInfoList is still unassigned here; the adapter gets the real list through
        // setDistanceInfoList when the first response arrives.
        mAdapter = new TourTogetherAdapter(mDistanceInfoList);
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(rvosl);

        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        // Horizontal drags are not taken as a pull, so only vertical pulls start a refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the grid cannot scroll further up, that is, when
                // its content is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });

        // Inflated with mRv as parent for layout params but not attached; the adapter shows it as
        // its header, and the header's own views are looked up from it below.
        header = LayoutInflater.from(this).inflate(R.layout.view_head_publish_or_apply_success, mRv, false);
        mAdapter.setHeaderView(header);
        mTvDetails = (TextView) header.findViewById(R.id.tv_details);
        mTvDetails.setOnClickListener(this);
        mTvApplySuccess = (TextView) header.findViewById(R.id.tv_apply_success);
        mTvSuccess = (TextView) header.findViewById(R.id.tv_success);
        mLlDefault = (LinearLayout) header.findViewById(R.id.ll_default);
        mIvDefault = (ImageView) header.findViewById(R.id.iv_default);
        mTvDefault = (TextView) header.findViewById(R.id.tv_default);
        // The apply result hides the details link and shows the apply-success text; the publish
        // result does the reverse.
        if (isApply) {
            mTvTitle.setText(R.string.apply_result);
            mTvSuccess.setText(R.string.apply_success);
            mTvDetails.setVisibility(View.GONE);
            mTvApplySuccess.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText(R.string.publish_result);
            mTvSuccess.setText(R.string.publish_success);
            mTvDetails.setVisibility(View.VISIBLE);
            mTvApplySuccess.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page one again under the SYNC code, so the callback knows to end the refresh
     * animation.
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
        HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC, mCallBack, distanceId, 0);
    }

    private void loadMore() {
        //加载更多功能的代码
        if ((mDistanceInfoList.size() % Constants.PAGE_MAX) == 0) {
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_MORE);
            HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST_MORE, mCallBack, distanceId, mDistanceInfoList.size());
        }
    }


    @Override
    @OnClick(R.id.tv_menu)
    public void onClick(View v) {
        // Serves the menu view through the binding, the details link in the header, and the cancel
        // and share views of the popup, which showSharePopup receives this activity for.
        switch (v.getId()) {
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;

            case R.id.tv_details:
                Intent intent = new Intent(this, WaitingTourDetailsActivity.class);
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);
                break;

            case R.id.rl_weixin:
                shareInfo(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.rl_quan:
                shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.tv_menu:
                // A new popup is built on every tap of the menu; the cancel and share branches
                // dismiss whichever one was built last.
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;

            default:
                break;
        }
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array. With the two spans set in initView it gets two
     * positions, and a span with nothing visible reports -1, which the maximum passes over.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal)
                maxVal = arr[i];
        }
        return maxVal;
    }

    /*
  * 微信分享
  * @param type
  * */
    private void shareInfo(SHARE_MEDIA type) {
        // The popup is dismissed whether or not the share details have arrived; before they
        // arrive, tapping a share target does nothing else.
        if (mShareInfo != null) {
            Utils.weiXinShare(type, mShareInfo, this);
        }
        mPopupWindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback from the shared engine, since its branches touch this
        // activity's views.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
