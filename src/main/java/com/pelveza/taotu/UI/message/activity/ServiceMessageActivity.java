package com.pelveza.taotu.UI.message.activity;

import android.content.Context;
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
import butterknife.OnClick;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.message.adapter.MessageAdapter;
import com.pelveza.taotu.UI.message.bean.ApplyMessage;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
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

public class ServiceMessageActivity extends BaseActivity implements MessageAdapter.OnClickItem, MessageAdapter.OnLongClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.rv_msg)
    RecyclerView mRvMsg;
    Context mContext;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    BaseProgressDialog mDialog;
    MessageAdapter mAdapter;
    List<ApplyMessage> messageList;
    List<ApplyMessage> moreInfo;
    /**
     * Action values passed to handleApply by the ignore, refuse and agree buttons.
     */
    final int IGNORE = 1;
    final int REFUSE = 2;
    final int AGREE = 3;


    private static final int MSG_GET_APPLY_MEG = 1;
    private static final int MSG_GET_APPLY_MEG_MORE = 2;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_APPLY_MEG:
                    // A null or empty list shows the placeholder instead of the list, and the
                    // adapter is still updated so old rows disappear.
                    if (messageList == null || messageList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRvMsg.setVisibility(View.GONE);
                        mIvDefault.setImageResource(R.drawable.default_no_meg);
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRvMsg.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setMessageList(messageList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_APPLY_MEG_MORE:
                    // Appends the page fetched by lodeMore, then empties moreInfo. Each load-more
                    // response assigns a fresh moreInfo anyway.
                    messageList.addAll(moreInfo);
                    moreInfo.removeAll(moreInfo);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {

            // Both codes replace the whole list from offset 0. Only 4361 ends the pull-to-refresh
            // header; the first load in initData uses 4131.
            if (code == TransactionUsrContext.APPLY_MESSAGE || code == TransactionUsrContext.APPLY_MESSAGE_SYNC) {
                if (code == TransactionUsrContext.APPLY_MESSAGE_SYNC) {
                    mRefreshLayout.refreshComplete();
                }
                mCallBack.removeRequestCode(code);
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Parsing happens here, but the views change only in mHandler's MSG_GET_APPLY_MEG
                // branch.
                messageList = JsonUtils.executeJsonArray(jsonArray, ApplyMessage.class);
                lastPageFull = messageList != null && messageList.size() % Constants.PAGE_MAX == 0;
                mHandler.obtainMessage(MSG_GET_APPLY_MEG).sendToTarget();
            } else if (code == TransactionUsrContext.HANDLE_APPLY) {
                mCallBack.removeRequestCode(TransactionUsrContext.HANDLE_APPLY);
                UIUtil.showToast(ServiceMessageActivity.this, "操作成功");
                // After an apply is handled, the first page is fetched again with code 4361 so the
                // list shows the new state. The same success branch also ends the refresh header.
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.APPLY_MESSAGE_SYNC);
                HttpDataEngine.getInstance().getServiceMessage(TransactionUsrContext.APPLY_MESSAGE_SYNC, mCallBack, 0);
            } else if (code == TransactionUsrContext.APPLY_MESSAGE_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.APPLY_MESSAGE_MORE);
                // Cleared here and in onHttpError so the next scroll to the bottom can request
                // again.
                isLodeMoreIng = false;
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreInfo = JsonUtils.executeJsonArray(jsonArray, ApplyMessage.class);
                lastPageFull = moreInfo != null && moreInfo.size() % Constants.PAGE_MAX == 0;
                mHandler.obtainMessage(MSG_GET_APPLY_MEG_MORE).sendToTarget();

            } else if (code == TransactionUsrContext.DELETE_PLUSH_MSG) {
                mCallBack.removeRequestCode(TransactionUsrContext.DELETE_PLUSH_MSG);
                UIUtil.showToast(ServiceMessageActivity.this, "删除成功");
                // -1 means no delete is pending. Only the index from the latest confirmed
                // long-press is kept.
                if (deleteIndex != -1) {
                    messageList.remove(deleteIndex);
                    mAdapter.notifyDataSetChanged();
                    deleteIndex = -1;
                }
            }
        }


        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Every failure hides the dialog and resets the refresh or load-more state for its
            // code, so the gesture can be repeated.
            mDialog.dismiss();
            if (code == TransactionUsrContext.APPLY_MESSAGE_SYNC) {
                mRefreshLayout.refreshComplete();
            } else if (code == TransactionUsrContext.APPLY_MESSAGE_MORE) {
                isLodeMoreIng = false;
            }
            UIUtil.showToast(ServiceMessageActivity.this, result.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_message);
        // Must run first, because every later init step uses the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        initView();
        // Runs after initView, which creates the mDialog and mAdapter used by the request and its
        // callback.
        initData();
    }

    private void initData() {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.APPLY_MESSAGE);
        HttpDataEngine.getInstance().getServiceMessage(TransactionUsrContext.APPLY_MESSAGE, mCallBack, 0);
    }

    private void initView() {
        mBasIn = new FadeEnter();
        mBasOut = new FadeExit();
        mTvMenu.setVisibility(View.GONE);
        mDialog = new BaseProgressDialog(this, "加载中...");
        mRvMsg.setHasFixedSize(false);
        mAdapter = new MessageAdapter();
        mRvMsg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvMsg.setItemAnimator(new DefaultItemAnimator());
        mRvMsg.addItemDecoration(new RecyclerView.ItemDecoration() {

        });
        mRvMsg.setAdapter(mAdapter);
        mAdapter.setOnClickItemListener(this);
        mAdapter.setOnLongClickListener(this);
        mRvMsg.addOnScrollListener(rvosl);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        // Keeps horizontal swipes from starting a pull-to-refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });
    }

    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.APPLY_MESSAGE_SYNC);
        HttpDataEngine.getInstance().getServiceMessage(TransactionUsrContext.APPLY_MESSAGE_SYNC, mCallBack, 0);

    }

    /**
     * Stops a second load-more while one is still in flight.
     */
    boolean isLodeMoreIng = false;

    /**
     * Whether the size of the last fetched page was a multiple of 20.
     */
    boolean lastPageFull = false;


    private void lodeMore() {
        // Asks for more only when the last fetched page was full, so local deletions do not stop
        // paging. The next page starts at the current list size.
        if (lastPageFull && !isLodeMoreIng) {
            isLodeMoreIng = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.APPLY_MESSAGE_MORE);
            HttpDataEngine.getInstance().getServiceMessage(TransactionUsrContext.APPLY_MESSAGE_MORE, mCallBack, messageList.size());
        }
    }

    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("服务消息");
        mTvMenu.setText("清空");
    }

    @OnClick(R.id.tv_menu)
    public void onClick() {
    }


    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {

        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Loads more only when scrolling stops at the bottom after a scroll with dy > 0.
                if (isSlideToBottom(mRvMsg) && isSlidingToLast) {
                    lodeMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                // 大于0表示正在向上滑动
                isSlidingToLast = true;
            } else {
                // 小于等于0表示停止或向下滑动
                isSlidingToLast = false;
            }
        }
    };


    /**
     * 判断RecyclerView是否滑动到底
     *
     * @param recyclerView recyclerView
     * @return
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The visible extent plus the offset reaching the range means the end is on screen. For
        // example, 800 + 1200 >= 2000.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters mCallBack from the shared engine instance when the activity is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }


    @Override
    public void onClickIgnore(View v, int pos) {
        // pos indexes messageList. The apply is identified by the target's id, not by the message
        // id.
        int distanceApplyId = messageList.get(pos).getTarget().getId();
        mCallBack.addRequestCode(TransactionUsrContext.HANDLE_APPLY);
        HttpDataEngine.getInstance().handleApply(TransactionUsrContext.HANDLE_APPLY, mCallBack, distanceApplyId, IGNORE);
    }

    @Override
    public void onClickRefuse(View v, int pos) {
        int distanceApplyId = messageList.get(pos).getTarget().getId();
        mCallBack.addRequestCode(TransactionUsrContext.HANDLE_APPLY);
        HttpDataEngine.getInstance().handleApply(TransactionUsrContext.HANDLE_APPLY, mCallBack, distanceApplyId, REFUSE);
    }

    @Override
    public void onClickAgree(View v, int pos) {
        int distanceApplyId = messageList.get(pos).getTarget().getId();
        mCallBack.addRequestCode(TransactionUsrContext.HANDLE_APPLY);
        HttpDataEngine.getInstance().handleApply(TransactionUsrContext.HANDLE_APPLY, mCallBack, distanceApplyId, AGREE);
    }

    @Override
    public void onClickEvaluate(View v, int pos) {
        // 跳转到发布评价的伊面
        Intent intent = new Intent(this, EvaluatePublishActivity.class);
        intent.putExtra("path", messageList.get(pos).getTarget().getGoalWay());
        intent.putExtra("distanceId", messageList.get(pos).getTarget().getId());
        intent.putExtra("shopUserId", messageList.get(pos).getTarget().getShopUser().getId());
        startActivity(intent);
    }

    @Override
    public void onClickLook(View v, int pos) {
        // 跳转到等待详情页面
        int distanceId = messageList.get(pos).getTarget().getId();
        Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
        intent.putExtra("distanceId", distanceId);
        mContext.startActivity(intent);
    }

    int deleteIndex = -1;

    @Override
    public void onLongClick(View v, final int pos) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.isTitleShow(false).content("是否确定删除该消息?").showAnim(mBasIn).dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Recorded before the request so the 61446 success branch removes this row. The
                // server delete uses the message's own id.
                deleteIndex = pos;
                mCallBack.addRequestCode(TransactionUsrContext.DELETE_PLUSH_MSG);
                HttpDataEngine.getInstance().deletePlushMsg(TransactionUsrContext.DELETE_PLUSH_MSG, mCallBack, messageList.get(pos).getId());

            }
        });
    }
}
