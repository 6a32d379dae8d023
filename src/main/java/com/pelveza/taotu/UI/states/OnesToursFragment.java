/*
 * Shows the routes one user has published, loaded page by page through HttpDataEngine's
 * onesDistance. As in the states fragment, onCreateView inflates once and reuses mView, initView
 * sets up the dialog, adapter and end-of-list listener, and getData requests the first page.
 * mCallBack replaces extDistanceList on a first-page reply and appends on a later-page reply, with
 * isLoading keeping page requests from overlapping. On view destruction the callback is removed
 * from the engine rather than dropping its request codes.
 */
package com.pelveza.taotu.UI.states;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.states.adapter.OnesToursAdapter;
import com.pelveza.taotu.UI.tour.bean.ExtDistance;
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

public class OnesToursFragment extends Fragment {
    @Bind(R.id.rv_tours)
    RecyclerView mRvTours;

    View mView;
    /**
     * Stays -1 until getData reads the "userId" argument.
     */
    int shopUserId = -1;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    OnesToursAdapter mOnesToursAdapter;
    BaseProgressDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ones_tours, container, false);
            ButterKnife.bind(this, mView);
            initView();
            getData();
        } else {
            // On the reuse path only the old parent is detached; unlike the states fragment, no
            // request is made even if the first page never arrived.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        ButterKnife.bind(this, mView);
        return mView;

    }

    /**
     * Null until the first page arrives; replaced by each first-page reply and grown by later
     * pages.
     */
    List<ExtDistance> extDistanceList;

    public void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopUserId = bundle.getInt("userId");
            if (shopUserId != -1) {
                mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE);
                // The first page starts at offset 0; this call takes no page size.
                HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE, mCallBack, shopUserId, 0);
            }
        }
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.ONES_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_DISTANCE);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Parsed straight from the JSONArray rather than from its string form.
                extDistanceList = JsonUtils.executeJsonArray(jsonArray, ExtDistance.class);
                // A null or empty first page shows the no-routes placeholder.
                if (extDistanceList == null || extDistanceList.size() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_distance);
                    mTvDefault.setText("暂时没有任何线路发布");
                } else {
                    mLlDefault.setVisibility(View.GONE);
                }
                mOnesToursAdapter.setExtDistanceList(extDistanceList);
                mOnesToursAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.ONES_DISTANCE_MORE) {
                // Here code equals ONES_DISTANCE_MORE, so this drops the later-page request code.
                mCallBack.removeRequestCode(code);
                isLoading = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<ExtDistance> moreInfo = JsonUtils.executeJsonArray(jsonArray, ExtDistance.class);
                // Appending makes the list size the offset of the next page request.
                extDistanceList.addAll(moreInfo);
                mOnesToursAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Clearing isLoading lets a failed page be retried by scrolling again.
            isLoading = false;
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(getActivity(), result.getMessage());
            }
        }
    };

    private void initView() {
        // Not cancelable by touching outside, so the user cannot dismiss it while a page loads.
        mDialog = new BaseProgressDialog(getActivity(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mOnesToursAdapter = new OnesToursAdapter();
        mRvTours.setHasFixedSize(false);
        mRvTours.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvTours.setAdapter(mOnesToursAdapter);
        // Reaching the end of the list routes to loadMore, which decides whether another page
        // exists.
        mRvTours.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    boolean isLoading = false;

    // Requests the next page only when every loaded page was full
    private void loadMore() {
        // For example, if PAGE_MAX were 10, 30 routes request offset 30, while 27 means the last
        // page was short and nothing more is requested.
        if (!isLoading && extDistanceList != null && extDistanceList.size() > 0 && ((extDistanceList.size() % Constants.PAGE_MAX) == 0)) {
            mDialog.show();
            isLoading = true;
            mCallBack.addRequestCode(TransactionUsrContext.ONES_DISTANCE_MORE);
            HttpDataEngine.getInstance().onesDistance(TransactionUsrContext.ONES_DISTANCE_MORE, mCallBack, shopUserId, extDistanceList.size());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The callback is removed from the engine, isLoading reset, and bound views nulled; the
        // dialog is not dismissed here, and mView and extDistanceList stay for reuse.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        isLoading = false;
    }
}
