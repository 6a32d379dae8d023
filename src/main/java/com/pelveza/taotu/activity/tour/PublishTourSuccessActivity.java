/*
 * Shows the result screen after a tour is published or applied for. It reads status and distanceId
 * from the launching intent, then requests a paged list of similar tours and the tour's share
 * info, and shows the list in a two-column staggered grid under a result header. mCallBack stores
 * parsed results in fields and posts a message to mHandler, and handleMessage updates the views.
 * Pull-to-refresh reloads from offset 0, and a scroll listener appends the next page when the last
 * item is reached. A share popup sends to the WEIXIN or WEIXIN_CIRCLE platforms, and a completed
 * share is reported back through the same callback.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.bean.SameDistance;
import com.pelveza.taotu.activity.tour.bean.ShareInfo;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.fragment.tour.adapter.TourTogetherAdapter;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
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
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;

    /**
     * A new window is created on each menu tap, so this stays null until the menu has been tapped
     * once.
     */
    private PopupWindow mPopupWindow;
    TextView mTvSuccess;
    TextView mTvDetails;
    TextView mTvApplySuccess;
    TourTogetherAdapter mAdapter;
    View header;
    BaseProgressDialog mDialog;
    /**
     * The list the grid shows. The first-page and refresh responses replace it with a fresh list,
     * and load-more extends it in place.
     */
    List<DistanceInfo> mDistanceInfoList;
    /**
     * Holds one load-more page between the network callback and the handler, which appends it to
     * mDistanceInfoList and then empties it.
     */
    List<DistanceInfo> moreInfoList;
    /**
     * -1 when the intent has no usable id; in that case getData sends no requests.
     */
    int distanceId;
    /**
     * True only when the status extra equals apply_success; it decides which header text and link
     * are shown.
     */
    boolean isApply;
    /**
     * Filled from the details response; both share cases skip sharing while it is still null.
     */
    ShareInfo mShareInfo;

    /**
     * Message codes for mHandler, one for each kind of response the callback has parsed.
     */
    private static final int MSG_GET_SAME_DISTANCE_LIST = 1;
    private static final int MSG_GET_SAME_DISTANCE_LIST_MORE = 2;
    private static final int MSG_DISTANCE_DETAILS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_tour_success);
        ButterKnife.bind(this);
        // initToolBar must run before getData because it creates mDialog, which getData shows.
        // getData must run before initView because initView reads isApply to choose the header.
        initToolBar();
        getData();
        initView();
    }

    /**
     * Registers each request code on mCallBack before calling the engine, so the callback can
     * match the response. It then asks for the first page of similar tours at offset 0 and for the
     * tour details.
     */
    public void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("status") && intent.hasExtra("distanceId")) {
                // Any other status value leaves isApply false, which gives the publish variant of
                // the header.
                isApply = intent.getStringExtra("status").equals("apply_success") ? true : false;
                distanceId = intent.getIntExtra("distanceId", -1);
                if (distanceId != -1) {
                    // Shown once for both requests; the list branches of the callback dismiss it,
                    // and so does any error.
                    mDialog.show();
                    mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST);
                    HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST, mCallBack, distanceId, 0);
                    mCallBack.addRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                    HttpDataEngine.getInstance().getDistanceDetailsByID(TransactionUsrContext.DISTANCE_DETAILS, mCallBack, distanceId);
                }
            }
        }
    }

    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        // The toolbar's back arrow closes the activity.
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("发布结果");
        mTvMenu.setText("分享");
    }

    private void initView() {
        mRv.setHasFixedSize(false);
        // Two columns laid out vertically. The scroll listener casts the layout manager back to
        // StaggeredGridLayoutManager, so a different manager would need that cast changed too.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRv.setItemAnimator(new DefaultItemAnimator());
        // mDistanceInfoList has not been filled at this point; the handler hands the adapter its
        // list later through setDistanceInfoList.
        mAdapter = new TourTogetherAdapter(mDistanceInfoList);
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(rvosl);

        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        // Ignores pulls that start as horizontal swipes, so they are not taken as refresh
        // gestures.
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {

                // A refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh indicator is closed by refreshComplete in either the success or the
                // error branch of mCallBack for the SYNC code.
                sync();
            }
        });

        // Inflated against mRv only for its layout params, without attaching it. The adapter shows
        // it as its header, which holds the result text and the details link.
        header = LayoutInflater.from(this).inflate(R.layout.view_head_publish_or_apply_success, mRv, false);
        mAdapter.setHeaderView(header);
        mTvDetails = ((TextView) header.findViewById(R.id.tv_details));
        mTvDetails.setOnClickListener(this);
        mTvApplySuccess = ((TextView) header.findViewById(R.id.tv_apply_success));
        mTvSuccess = ((TextView) header.findViewById(R.id.tv_success));
        // An apply result hides the details link and shows the apply-success view; a publish
        // result does the reverse.
        if (isApply) {
            mTvSuccess.setText("申请成功");
            mTvDetails.setVisibility(View.GONE);
            mTvApplySuccess.setVisibility(View.VISIBLE);
        } else {
            mTvSuccess.setText("发布成功");
            mTvDetails.setVisibility(View.VISIBLE);
            mTvApplySuccess.setVisibility(View.GONE);
        }
    }

    private void sync() {
        // Uses its own SYNC code so the callback can close the pull-to-refresh indicator;
        // otherwise the list is rebuilt from offset 0 just as on the first load.
        mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
        HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC, mCallBack, distanceId, 0);
    }

    /**
     * Reached through the tv_menu binding, from tv_details through the listener set in initView,
     * and for the remaining ids from any view given this activity as its listener.
     */
    @OnClick(R.id.tv_menu)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // mPopupWindow is assigned only in the tv_menu case, so that case must already
                // have run for there to be a window to dismiss.
                mPopupWindow.dismiss();
                break;
            case R.id.rl_weixin:
                if (mShareInfo == null) {
                    break;
                }
                // Shares the title, description, link and image from mShareInfo; umShareListener
                // receives the outcome.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener).share();
                break;
            case R.id.rl_quan:
                if (mShareInfo == null) {
                    break;
                }
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener).share();
                break;
            case R.id.tv_menu:
                // UIUtil.showSharePopup receives this activity, which also serves as the listener
                // for the popup ids handled above, together with mLlRoot.
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;
            case R.id.tv_details:
                Intent intent = new Intent(this, WaitingTourDetailsActivity.class);
                intent.putExtra("distanceId", distanceId);
                startActivity(intent);

                break;
        }
    }

    /**
     * Loads the next page only when the list size is a whole multiple of Constants.PAGE_MAX,
     * meaning the last page came back full. With a page size of 10, a list of 20 items requests
     * offset 20, while 23 items means the last page was short, so nothing is sent.
     */
    private void loadMore() {
        if (mDistanceInfoList.size() % Constants.PAGE_MAX == 0) {
            // Set before the request so that further idle scroll events at the bottom send no
            // duplicates; both the success and the error branch for MORE clear it.
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_MORE);
            HttpDataEngine.getInstance().getSameDistanceList(TransactionUsrContext.SAME_DISTANCE_LIST_MORE, mCallBack, distanceId, mDistanceInfoList.size());
        }
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The first load and pull-to-refresh share one parse path; SYNC additionally closes
            // the refresh indicator.
            if (code == TransactionUsrContext.SAME_DISTANCE_LIST || code == TransactionUsrContext.SAME_DISTANCE_LIST_SYNC) {
                if (code == TransactionUsrContext.SAME_DISTANCE_LIST_SYNC) {
                    mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_SYNC);
                    mRefreshLayout.refreshComplete();
                }
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST);
                mDialog.dismiss();
                // taskResult's object is cast to JSONObject, and optJSONArray returns null when
                // sameDistanceList is absent.
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray sameDistanceListJsonArray = jsonObject.optJSONArray("sameDistanceList");
                List<SameDistance> sameDistanceList = JsonUtils.executeJsonArray(sameDistanceListJsonArray, SameDistance.class);

                // Replaces the list instead of appending, so a refresh drops every page loaded
                // before it.
                mDistanceInfoList = new ArrayList<>();
                for (SameDistance same : sameDistanceList) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    // Only the distance and the images are copied from each SameDistance into the
                    // DistanceInfo the adapter shows.
                    distanceInfo.setDistance(same.getDistance());
                    distanceInfo.setPhotoList(same.getImages());
                    mDistanceInfoList.add(distanceInfo);
                }
                // Views are changed in mHandler, not here.
                mHandler.obtainMessage(MSG_GET_SAME_DISTANCE_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.SAME_DISTANCE_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.SAME_DISTANCE_LIST_MORE);
                mDialog.dismiss();
                // Cleared as soon as the page arrives, before the handler appends it.
                isLoadMore = false;
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                JSONArray sameDistanceListJsonArray = jsonObject.optJSONArray("sameDistanceList");
                List<SameDistance> sameDistanceList = JsonUtils.executeJsonArray(sameDistanceListJsonArray, SameDistance.class);

                // Holds just this page; the handler appends it to mDistanceInfoList.
                moreInfoList = new ArrayList<>();
                for (SameDistance same : sameDistanceList) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    distanceInfo.setDistance(same.getDistance());
                    distanceInfo.setPhotoList(same.getImages());
                    moreInfoList.add(distanceInfo);
                }
                mHandler.obtainMessage(MSG_GET_SAME_DISTANCE_LIST_MORE).sendToTarget();
            }else if(code==TransactionUsrContext.DISTANCE_DETAILS){
                mCallBack.removeRequestCode(TransactionUsrContext.DISTANCE_DETAILS);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // The shareInfo object is turned back into a string so that JsonUtils can parse it
                // into ShareInfo.
                mShareInfo = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("shareInfo"))
                        , ShareInfo.class);
                mHandler.obtainMessage(MSG_DISTANCE_DETAILS).sendToTarget();
            }else if (code == TransactionUsrContext.SHARE_CALLBACK) {
                mCallBack.removeRequestCode(TransactionUsrContext.SHARE_CALLBACK);
                UIUtil.showToast(PublishTourSuccessActivity.this, "分享成功");
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // The dialog is dismissed on any failed request, including ones that never showed it.
            mDialog.dismiss();
            if (code == TransactionUsrContext.SAME_DISTANCE_LIST_SYNC) {
                mRefreshLayout.refreshComplete();
            }
            if (code == TransactionUsrContext.SAME_DISTANCE_LIST_MORE) {
                isLoadMore = false;
            }
        }
    };

    /**
     * Built with the default constructor while the activity is created, so it is tied to that
     * thread's looper and handleMessage runs there. Every view update driven by a network result
     * happens here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_SAME_DISTANCE_LIST:

                    // A missing or empty list shows the empty-state image and text and hides the
                    // grid; otherwise the grid is shown.
                    if (mDistanceInfoList == null || mDistanceInfoList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRv.setVisibility(View.GONE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                        mTvDefault.setText("未查询到相似行程");
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRv.setVisibility(View.VISIBLE);
                    }
                    // The adapter must be handed the new list object, because the callback
                    // replaced mDistanceInfoList.
                    mAdapter.setDistanceInfoList(mDistanceInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_SAME_DISTANCE_LIST_MORE:
                    // Appends into the list object the adapter already holds, so
                    // notifyDataSetChanged is enough; moreInfoList is then emptied.
                    mDistanceInfoList.addAll(moreInfoList);
                    moreInfoList.removeAll(moreInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_DISTANCE_DETAILS:

                    break;
            }

        }
    };

    boolean isLoadMore = false;
    /**
     * Triggers load-more when scrolling comes to rest with the last item visible after a downward
     * scroll.
     */
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        /**
         * boolean flag:标识RecyclerView是否滑动到了最后一个item
         * StaggeredGridLayoutManager：瀑布流
         */
        boolean isSlidingToLast = false;

        /**
         * public static final int SCROLL_STATE_IDLE = 0;//初始状态
         * public static final int SCROLL_STATE_DRAGGING = 1;//正在被外部拖拽,一般为用户正在用手指滚动
         * public static final int SCROLL_STATE_SETTLING = 2;//自动滚动开始
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Checked only when scrolling stops, so one fling asks for at most one page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                //得到当前显示的最后一个item的位置
                int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                // With two spans, each column reports its own last visible position, and the
                // largest is the last item on screen. For example, [18, 19] gives 19, and with 20
                // items 19 equals 20 - 1, so load-more fires.
                int lastVisiblePos = getMaxElem(lastVisiblePositions);

                int totalItemCount = manager.getItemCount();
                // isSlidingToLast blocks load-more after an upward scroll, and isLoadMore blocks
                // it while a page is still pending.
                if (lastVisiblePos == (totalItemCount - 1) && isSlidingToLast && !isLoadMore) {
                    //加载更多数据
                    loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
/**
 * dy>0,为手指向上滑动,列表滚动显示下面的内容
 * dy<0,为手指向下滑动,列表滚动显示上面的内容
 */
            if (dy > 0) {
                // Records only the direction of the latest scroll step, so a final upward step
                // clears it.
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    /**
     * Reports only successful shares to the two WEIXIN platforms to the server through
     * forwardSuccess; a success there shows a toast in mCallBack.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                mCallBack.addRequestCode(TransactionUsrContext.SHARE_CALLBACK);
                int type = 1;
                HttpDataEngine.getInstance().forwardSuccess(TransactionUsrContext.SHARE_CALLBACK, mCallBack, distanceId, type);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                // Share errors are only logged, and the user sees nothing.
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Returns Integer.MIN_VALUE for an empty array; here the array length equals the span count,
     * which is two.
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
}
