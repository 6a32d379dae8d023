/*
 * Shows a paged list of DarenBean entries fetched through HttpDataEngine, with pull-to-refresh,
 * scroll-triggered paging, tap-to-open details and follow toggles. Every request adds its request
 * code to mCallBack before the engine call, and the callback branches on that code to replace the
 * list, append a page, or flip the follow flag of the row at selectIndex. mDarenBeanList,
 * mNoMorePages and selectIndex are shared between the callback and the click and scroll handlers.
 * ButterKnife.bind must run before initHead and initView, and onDestroy detaches mCallBack from
 * the engine.
 */
package com.pelveza.taotu.UI.states.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.tour.adapter.MasterListAdapter;
import com.pelveza.taotu.UI.tour.bean.DarenBean;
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

public class MasterListActivity extends MyBaseActivity implements MasterListAdapter.OnClickItemListener {
    @Bind(R.id.rv_master_list)
    RecyclerView mRvMasterList;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;


    List<DarenBean> mDarenBeanList;
    MasterListAdapter mMasterListAdapter;
    boolean mNoMorePages = false;
    @Bind(R.id.tv_title)
    TextView mTvTitle;


    /**
     * The two list-load codes and the more-pages code are removed from mCallBack on success, but
     * the follow codes are not.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object requestInfo) {
            mDialog.dismiss();
            // Initial load and pull-to-refresh both replace the whole list and reset mNoMorePages.
            // Only the refresh case ends the header animation, because only that request was
            // started by the pull gesture.
            if (code == TransactionUsrContext.DAREN_LIST
                    || code == TransactionUsrContext.DAREN_LIST_SYNC) {
                mCallBack.removeRequestCode(code);
                if (code == TransactionUsrContext.DAREN_LIST_SYNC)
                    mRefreshLayout.refreshComplete();

                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mDarenBeanList = JsonUtils.executeJsonArray(String.valueOf(jsonArray), DarenBean.class);
                mNoMorePages = false;
                mMasterListAdapter.setDarenBeanList(mDarenBeanList);
                mMasterListAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.DAREN_LIST_MORE){
                mCallBack.removeRequestCode(code);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<DarenBean> moreInfo = JsonUtils.executeJsonArray(String.valueOf(jsonArray),DarenBean.class);
                // An empty page sets mNoMorePages, so later scrolls make no request until a full
                // reload clears it.
                mNoMorePages = moreInfo.isEmpty();
                // Appends to the same list object last passed to setDarenBeanList, so only a
                // notify is needed, not a second set call.
                mDarenBeanList.addAll(moreInfo);
                mMasterListAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.CARE_ABOUT_ONES) {
                // selectIndex is the row last tapped in onFollow, so this reply changes that row's
                // flag.
                mDarenBeanList.get(selectIndex).setIsFollow(true);
                mMasterListAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.CANCEL_CARE_ABOUT_ONES) {
                mDarenBeanList.get(selectIndex).setIsFollow(false);
                mMasterListAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object requestObj) {
            // Errors dismiss the dialog, end the refresh animation only for a refresh request, and
            // show the server message only when it is non-empty.
            mDialog.dismiss();
            if (code == TransactionUsrContext.DAREN_LIST_SYNC)
                mRefreshLayout.refreshComplete();
            if (!TextUtils.isEmpty(result.getMessage()))
                UIUtil.showToast(mContext, result.getMessage());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_list);
        ButterKnife.bind(this);

        // The order matters: initView creates the adapter before getData starts a request whose
        // success handler calls setDarenBeanList on it.
        initHead();
        initView();
        getData();
    }

    private void initHead() {
        mTvTitle.setText("旅游达人VP");
    }

    public void getData() {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.DAREN_LIST);
        // Requests the first page: offset 0 and PAGE_MAX items.
        HttpDataEngine.getInstance().getDarenList(TransactionUsrContext.DAREN_LIST, mCallBack, 0, Constants.PAGE_MAX);
    }

    private void initView() {
        mMasterListAdapter = new MasterListAdapter();
        mMasterListAdapter.setOnClickItemListener(this);
        mRvMasterList.setHasFixedSize(true);
        mRvMasterList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMasterList.setAdapter(mMasterListAdapter);
        mRvMasterList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                sync();
            }
        });
    }



    /**
     * 加载更多
     */
    public void loadMore() {
        // Nothing is paged until a first load has produced at least one item.
        if (mDarenBeanList == null || mDarenBeanList.size() <= 0) return;
        // A size that is a multiple of PAGE_MAX means the last page was full. If PAGE_MAX were 10,
        // a list of 20 requests offset 20, while a list of 25 ended on a short page and requests
        // nothing.
        if (!mNoMorePages && mDarenBeanList.size() % Constants.PAGE_MAX == 0) {
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.DAREN_LIST_MORE);
            // The offset is the number of items already held, so the next page starts right after
            // them.
            HttpDataEngine.getInstance().getDarenList(TransactionUsrContext.DAREN_LIST_MORE, mCallBack, mDarenBeanList.size(), Constants.PAGE_MAX);
        }
    }

    /**
     * 刷新达人列表数据
     */
    public void sync() {
        // No dialog is shown here, since the pull-to-refresh header already shows progress.
        mCallBack.addRequestCode(TransactionUsrContext.DAREN_LIST_SYNC);
        HttpDataEngine.getInstance().getDarenList(TransactionUsrContext.DAREN_LIST_SYNC, mCallBack, 0, Constants.PAGE_MAX);
    }


    @Override
    public void onClickItem(View v, int pos) {
        Intent intent = new Intent(mContext, MasterDetailsActivity.class);
        intent.putExtra("shopUserId",mDarenBeanList.get(pos).getRefId());
        intent.putExtra("auth_flags",mDarenBeanList.get(pos).getAuthFlags());
        intent.putExtra("helpNum",mDarenBeanList.get(pos).getReplyNum());
        intent.putExtra("tag",mDarenBeanList.get(pos).getTags());
        startActivity(intent);
    }

    /**
     * Holds -1 until the first follow tap; it is overwritten on each tap, so it marks only the
     * latest toggle.
     */
    int selectIndex = -1;
    @Override
    public void onFollow(View v, int pos, boolean isFollow) {
        selectIndex = pos;
        // isFollow is the row's current state: false sends a follow request and true sends a
        // cancel request, both for the row's refId.
        if (!isFollow) {
            mCallBack.addRequestCode(TransactionUsrContext.CARE_ABOUT_ONES);
            HttpDataEngine.getInstance().careAboutPerson(TransactionUsrContext.CARE_ABOUT_ONES, mCallBack,
                    mDarenBeanList.get(pos).getRefId());
        } else {
            mCallBack.addRequestCode(TransactionUsrContext.CANCEL_CARE_ABOUT_ONES);
            HttpDataEngine.getInstance().cancelAboutPerson(TransactionUsrContext.CANCEL_CARE_ABOUT_ONES, mCallBack,
                    mDarenBeanList.get(pos).getRefId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the engine once the activity is torn down.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);

    }
}
