/*
 * Shows a paged feed of status posts and opens detail or profile screens when a post or avatar is
 * tapped. onCreateView builds the view, dialog, adapter and scroll listener once and asks for the
 * first page through getData; later calls reuse the cached view. Every network reply reaches
 * mCallBack, which replaces mStatesInfoBeanList for the first page or appends to it for later
 * pages. loadMore asks for another page only when the current count is a whole multiple of
 * Constants.PAGE_MAX, and sync simply reloads from the first page.
 */
package com.pelveza.taotu.UI.states;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.states.activity.StateDetailsActivity;
import com.pelveza.taotu.UI.states.adapter.MasterStatesAdapter;
import com.pelveza.taotu.UI.states.bean.StatesInfoBean;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

import org.json.JSONArray;

/**
 * 达人界面
 */

public class MasterStatesFragment extends Fragment implements MasterStatesAdapter.OnLongClickListener {

    @Bind(R.id.rv_master_states)
    RecyclerView mRvMasterStates;

    BaseProgressDialog mDialog;
    //rv数据
    MasterStatesAdapter mMasterStatesAdapter;
    //存储达人状态数据
    List<StatesInfoBean> mStatesInfoBeanList;
    /**
     * Refreshed on each onCreateView; the error callback uses it for toasts.
     */
    Context mContext;

    View mView;
    /**
     * The dialog is dismissed for any reply; getData never shows it, so only the load-more path
     * makes the dismiss visible.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            //关闭
            mDialog.dismiss();
            switch (code) {
                //动态列表
                case TransactionUsrContext.INDEX_DYNAMICS:
                    mCallBack.removeRequestCode(code);
                    JSONArray jsonArray = (JSONArray) taskResult.getObj();
                    // A first-page reply replaces the whole list and passes the new object to the
                    // adapter, discarding any pages appended before.
                    mStatesInfoBeanList = JsonUtils.executeJsonArray(jsonArray, StatesInfoBean.class);
                    mMasterStatesAdapter.setStatesInfoBeanList(mStatesInfoBeanList);
                    mMasterStatesAdapter.notifyDataSetChanged();
                    break;
                case TransactionUsrContext.INDEX_DYNAMICS_MORE:
                    mCallBack.removeRequestCode(code);
                    JSONArray moreJsonArray = (JSONArray) taskResult.getObj();
                    List<StatesInfoBean> moreStatesInfoBeanList = JsonUtils.executeJsonArray(String.valueOf(moreJsonArray), StatesInfoBean.class);
                    // mStatesInfoBeanList is non-null here, because loadMore only sends 4385 when
                    // it holds items.
                    mStatesInfoBeanList.addAll(moreStatesInfoBeanList);
                    // Later pages are appended to mStatesInfoBeanList in place, without calling
                    // setStatesInfoBeanList again.
                    mMasterStatesAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            //关闭
            mDialog.dismiss();
            // The server message is shown as a toast only when it is non-empty.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        mContext = getContext();
        // The inflated view is cached so returning to the fragment keeps its list; on reuse it is
        // detached from the old parent first, since a view can have only one parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_master_states, container, false);
            ButterKnife.bind(this, mView);
            initMyView();
            getData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Bound again on every call, twice on first creation.
        ButterKnife.bind(this, mView);
        return mView;
    }


    private void initMyView() {
        //加载进度条
        mDialog = new BaseProgressDialog(mContext, "加载中...");
        // Touching outside the dialog does not close it, so it stays until a reply dismisses it.
        mDialog.setCanceledOnTouchOutside(false);

        mMasterStatesAdapter = new MasterStatesAdapter();
        // Besides long clicks, this interface also carries onClickItem and onClickUserIcon, so the
        // adapter sends all three kinds of taps here.
        mMasterStatesAdapter.setOnLongClickListener(this);
        mRvMasterStates.setHasFixedSize(true);
        mRvMasterStates.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMasterStates.setAdapter(mMasterStatesAdapter);

        //滚动监听
        mRvMasterStates.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                loadMore();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // A full page leaves the count a multiple of PAGE_MAX, a short last page does not: if
        // PAGE_MAX were 10, 20 items ask for more from offset 20, while 25 items stop paging.
        if (mStatesInfoBeanList != null && mStatesInfoBeanList.size() > 0 && mStatesInfoBeanList.size() % Constants.PAGE_MAX == 0) {
            //显示进度条
            mDialog.show();
            //添加请求码
            mCallBack.addRequestCode(TransactionUsrContext.INDEX_DYNAMICS_MORE);
            // The current count is the offset and PAGE_MAX the page size of the next request.
            HttpDataEngine.getInstance().getIndexDynamics(TransactionUsrContext.INDEX_DYNAMICS_MORE, mCallBack, mStatesInfoBeanList.size(), Constants.PAGE_MAX);
        }
    }

    /**
     * 刷新
     */
    public void sync() {
        // Same request as the first load, so the reply replaces the list rather than appending to
        // it.
        getData();
    }


    /**
     * 获取动态数据
     */
    public void getData() {
        // Unlike loadMore, no progress dialog is shown for the first page.
        mCallBack.addRequestCode(TransactionUsrContext.INDEX_DYNAMICS);
        HttpDataEngine.getInstance().getIndexDynamics(TransactionUsrContext.INDEX_DYNAMICS, mCallBack, 0, Constants.PAGE_MAX);
    }

    @Override
    public void onLongClick(View v, int position) {
        //长按

    }

    /**
     * 点击状态---跳转详情
     * @param v
     * @param shopUserId
     */
    @Override
    public void onClickItem(View v, int statesId, int shopUserId, int distanceId) {
        // 动态id => statesId   店主id => shopUserId    产品id distanceId
        Intent details = new Intent(getContext(), StateDetailsActivity.class);
        // The three ids are passed as int extras under these exact keys.
        details.putExtra("statesId", statesId);
        details.putExtra("shopUserId", shopUserId);
        details.putExtra("distanceId", distanceId);
        startActivity(details);
    }

    /**
     * 点击图标--达人就跳达人界面，非达人就跳到私人界面
     * @param v
     * @param shopUserId
     * @param isDaren
     */
    @Override
    public void onClickUserIcon(View v, int shopUserId, boolean isDaren) {
        Intent details;
        //身份判断
        if (isDaren) {
            //是达人身份
            details = new Intent(mContext, MasterDetailsActivity.class);
        } else {
            //是普通用户
            details = new Intent(mContext, PersonDetailsInfoActivity.class);
        }
        details.putExtra("shopUserId", shopUserId);
        startActivity(details);
    }
}
