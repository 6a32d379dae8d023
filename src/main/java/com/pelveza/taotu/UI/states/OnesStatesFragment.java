/*
 * Shows one user's list of states in a RecyclerView, loaded page by page through HttpDataEngine.
 * onCreateView inflates the layout once and keeps it in mView; initView builds the progress dialog
 * and adapter and hooks scrolling to loadMore; getData asks for the first page. The one callback,
 * mCallBack, tells the two request kinds apart by code: a first-page reply replaces mStatInfoList
 * and hands it to the adapter, while a later-page reply appends to it. isLoading keeps later-page
 * requests from overlapping, and onDestroyView drops the pending request codes and unbinds the
 * views, keeping mView and the list for reuse.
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
import com.pelveza.taotu.UI.states.adapter.OnesStatesDetailsAdapter;
import com.pelveza.taotu.UI.states.bean.StatesInfoBean;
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

public class OnesStatesFragment extends Fragment {


    @Bind(R.id.rv_states)
    RecyclerView mRvStates;
    int shopUserId;//用户id

    /**
     * Kept across view destruction so a returning fragment reuses the same layout and data instead
     * of inflating again.
     */
    View mView;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    OnesStatesDetailsAdapter mOnesStatesAdapter;
    BaseProgressDialog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, sets up and loads; later calls reuse mView, which must
        // first leave its old parent because an Android view can have only one parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ones_states, container, false);
            ButterKnife.bind(this, mView);
            initView();
            getData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            // Refetches only when no first-page reply has set the list yet.
            if (mStatInfoList == null) {
                getData();
            }
        }
        // Needed on the reuse path too, since onDestroyView's unbind nulled every bound field.
        ButterKnife.bind(this, mView);
        return mView;
    }


    protected void initView() {
        // The dialog is shown only for later-page loads, but every reply or error dismisses it.
        mDialog = new BaseProgressDialog(getActivity(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mOnesStatesAdapter = new OnesStatesDetailsAdapter();
        mRvStates.setHasFixedSize(false);
        mRvStates.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStates.setAdapter(mOnesStatesAdapter);
        // Reaching the end of the list routes to loadMore, which decides whether a further page
        // exists.
        mRvStates.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Null until the first page arrives; replaced by each first-page reply and grown by each later
     * page.
     */
    List<StatesInfoBean> mStatInfoList;
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // Both first-page and later-page replies arrive here, so the code decides whether the
            // result replaces or extends the list.
            if (code == TransactionUsrContext.ONES_STATES) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_STATES);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // The array is parsed through its string form into beans.
                mStatInfoList = JsonUtils.executeJsonArray(String.valueOf(jsonArray), StatesInfoBean.class);
                // A null or empty first page shows the placeholder image and text instead of an
                // empty list.
                if (mStatInfoList == null || mStatInfoList.size() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_states);
                    mTvDefault.setText("暂时没有任何任何动态");
                } else {
                    mLlDefault.setVisibility(View.GONE);
                }
                mOnesStatesAdapter.setStatInfoList(mStatInfoList);
                mOnesStatesAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.ONES_STATES_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ONES_STATES_MORE);
                // Cleared before parsing so the next scroll to the end can request again.
                isLoading = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<StatesInfoBean> moreInfo = JsonUtils.executeJsonArray(String.valueOf(jsonArray), StatesInfoBean.class);
                // Appending keeps offsets consistent: the next loadMore asks from the new list
                // size.
                mStatInfoList.addAll(moreInfo);
                mOnesStatesAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Clearing isLoading lets a failed page be retried by scrolling again.
            isLoading = false;
            // The toast appears only when the reply carries a non-empty message.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(getActivity(), result.getMessage());
            }
        }
    };

    public void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only a userId of exactly -1 skips the request; the first page starts at offset 0 and
            // asks for PAGE_MAX items.
            shopUserId = bundle.getInt("userId");
            if (shopUserId != -1) {
                mCallBack.addRequestCode(TransactionUsrContext.ONES_STATES);
                HttpDataEngine.getInstance().onesStates(TransactionUsrContext.ONES_STATES, mCallBack, shopUserId, 0, Constants.PAGE_MAX);
            }
        }
    }

    /**
     * Reloads the first page for the shopUserId read earlier, without the -1 check, and its reply
     * replaces the whole list.
     */
    public void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.ONES_STATES);
        HttpDataEngine.getInstance().onesStates(TransactionUsrContext.ONES_STATES, mCallBack, shopUserId, 0, Constants.PAGE_MAX);
    }

    boolean isLoading = false;

    // Requests the next page only when every loaded page was full
    private void loadMore() {
        // For example, if PAGE_MAX were 10, a list of 20 requests offset 20, while 25 means the
        // last page came back short, so nothing is requested.
        if (!isLoading && mStatInfoList != null && mStatInfoList.size() > 0 && ((mStatInfoList.size() % Constants.PAGE_MAX) == 0)) {
            isLoading = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.ONES_STATES_MORE);
            HttpDataEngine.getInstance().onesStates(TransactionUsrContext.ONES_STATES_MORE, mCallBack, shopUserId, mStatInfoList.size(), Constants.PAGE_MAX);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isLoading is reset and the dialog dismissed so a recreated view starts without a stuck
        // load; mView and mStatInfoList stay for onCreateView to reuse.
        mCallBack.removeRequestCode(TransactionUsrContext.ONES_STATES);
        mCallBack.removeRequestCode(TransactionUsrContext.ONES_STATES_MORE);
        isLoading = false;
        mDialog.dismiss();
        ButterKnife.unbind(this);
    }
}
