/*
 * Shows destinations fetched from the server, grouped under parent entries, and lets the user pick
 * child destinations. The picks are shown in a tip bar and shared with the host DestMapActivity. A
 * change can come from a tap, a search result or an edit result. Each one updates the child beans'
 * select flags, writes the list back to the activity, refreshes the adapter and rebuilds the tip.
 * The data arrive later through mCallBack after initData starts the request, so syncDestInfo and
 * the search-result path check mDestInfoList for null.
 */
package com.pelveza.taotu.UI.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.activity.DestMapActivity;
import com.pelveza.taotu.UI.tour.activity.EditDestActivity;
import com.pelveza.taotu.UI.tour.activity.MapSearchActivity;
import com.pelveza.taotu.UI.tour.adapter.DestInfoAdapter;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChinaDestFragment extends Fragment implements
        DestInfoAdapter.OnClickAboutSightListener,
        DestInfoAdapter.OnClickSonItemListener {

    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    @Bind(R.id.tv_tip)
    TextView mTvTip;


    Context mContext;
    DestInfoAdapter mDestInfoAdapter;
    View mView;
    List<DestInfoBean> mDestInfoList;//通过接口获得的目的地数据
    public ArrayList<DestInfoBean.SonBean> selectDestInfoList = new ArrayList<>();//保存的选择目的地的数据
    BaseProgressDialog mDialog;

    DestMapActivity mActivity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The cast requires the host to be a DestMapActivity; any other host throws
        // ClassCastException here.
        mActivity = (DestMapActivity) getActivity();
        // The inflated view is cached across onCreateView calls. The first time, it is inflated,
        // set up and loaded. After that, the cached view is detached from its old parent, because
        // a view with a parent can't be added to a new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_doreign_dest, container, false);
            ButterKnife.bind(this, mView);
            initView();//初始化RecyclerView
            initData();//初始化数据
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding again is needed for the reused view, because onDestroyView's unbind nulled the
        // @Bind fields.
        ButterKnife.bind(this, mView);

        // The activity's selection replaces the field's initial empty list, so the selection
        // persists across fragment view recreation.
        selectDestInfoList = mActivity.getSelectDestInfoList();
        showTip();
        return mView;
    }

    private void initView() {
        mDestInfoAdapter = new DestInfoAdapter();
        mRvDetails.setHasFixedSize(true);
        mRvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDetails.setItemAnimator(new DefaultItemAnimator());
        mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvDetails.setAdapter(mDestInfoAdapter);
        mDestInfoAdapter.setOnClickAboutSightListener(this);
        mDestInfoAdapter.setOnClickSonItemListener(this);
    }

    @OnClick({R.id.tv_tip, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the current selection to EditDestActivity; the edited list returns through
            // onActivityResult under REQUEST_CODE_EDIT_DEST.
            case R.id.tv_tip://选取过目的地后的隐藏控件

                Intent edit = new Intent(getActivity(), EditDestActivity.class);
                edit.putParcelableArrayListExtra("select_dest", selectDestInfoList);
                startActivityForResult(edit, REQUEST_CODE_EDIT_DEST);

                break;
            case R.id.tv_search://点击搜索

                Intent intent = new Intent(getActivity(), MapSearchActivity.class);
                // type was set to 2 in initData; it stays 0 if the view was never created through
                // initData.
                intent.putExtra("type", type);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);

                break;
        }
    }

    private void initData() {
        mDialog = new BaseProgressDialog(getContext(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The request code is registered before the request and removed when the GET_HOT_MAP
        // success arrives.
        mCallBack.addRequestCode(TransactionUsrContext.GET_HOT_MAP);
        type = 2;
        int offset = 0;
        HttpDataEngine.getInstance().getHotMap(TransactionUsrContext.GET_HOT_MAP, mCallBack, type, offset);
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The progress dialog is dismissed for any success code, before the switch picks the
            // handler.
            mDialog.dismiss();
            switch (code) {
                case TransactionUsrContext.GET_HOT_MAP://消息码  获取城市
                    mCallBack.removeRequestCode(TransactionUsrContext.GET_HOT_MAP);
                    JSONArray jsonArray = (JSONArray) taskResult.getObj();
                    // The list is synced before it reaches the adapter, so destinations picked
                    // before the data arrived, such as through search, show as selected.
                    mDestInfoList = JsonUtils.executeJsonArray(String.valueOf(jsonArray), DestInfoBean.class);
                    syncDestInfo();//同步选择的目的地的信息
                    mDestInfoAdapter.setDestInfoList(mDestInfoList);
                    mDestInfoAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // A message made only of digits is not shown as a toast.
            if (!TextUtils.isDigitsOnly(result.getMessage()))
                UIUtil.showToast(mContext, result.getMessage());
        }
    };

    /**
     * 同步选择的目的地的信息
     */
    private void syncDestInfo() {
        if (mDestInfoList == null) {
            return;
        }
        for (DestInfoBean destInfoBean : mDestInfoList) {
            for (DestInfoBean.SonBean sonBean : destInfoBean.getSon()) {
                // contains relies on SonBean's equals, so a bean that came back through an Intent
                // matches only if equals compares by value rather than by identity.
                if (selectDestInfoList.contains(sonBean))
                    sonBean.setSelect(true);
                else
                    sonBean.setSelect(false);
            }
        }
    }


    //接收选择的目的地
    private static final int REQUEST_CODE_SEARCH = 0xf001;
    /**
     * A result is handled only when both its request code and its result code match one of these
     * pairs.
     */
    private static final int RESULT_CODE_SEARCH = 0xf002;

    private static final int REQUEST_CODE_EDIT_DEST = 0xf003;
    private static final int RESULT_CODE_EDIT_DEST = 0xf010;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent is ignored, whatever its codes.
        if (data != null) {
            if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_CODE_SEARCH) {
                if (data.hasExtra("search_dest")) {
                    DestInfoBean.SonBean result = data.getParcelableExtra("search_dest");
                    // A destination already in the selection is not added twice.
                    if (!selectDestInfoList.contains(result))
                        selectDestInfoList.add(result);
                    if (mDestInfoList != null)
                        syncDestInfo();//同步选择的目的地的信息
                    mActivity.setSelectDestInfoList(selectDestInfoList);
                    mDestInfoAdapter.notifyDataSetChanged();
                    showTip();
                }
            } else if (requestCode == REQUEST_CODE_EDIT_DEST && resultCode == RESULT_CODE_EDIT_DEST) {
                // The edit result replaces the whole selection with a new list, which is then
                // pushed back to the activity.
                selectDestInfoList = data.getParcelableArrayListExtra("edit_dest");
                syncDestInfo();//同步编辑后选择的目的地的信息
                mActivity.setSelectDestInfoList(selectDestInfoList);//通知父Activity
                mDestInfoAdapter.notifyDataSetChanged();
                showTip();
            }
        }
    }

    //监听抽屉
    @Override
    public void onClickAboutSight(View v, int pos) {
        // pos indexes the parent groups; the parent's id and name are passed to the activity's
        // drawer.
        int id = mDestInfoList.get(pos).getParent().getId();
        String nameStr = mDestInfoList.get(pos).getParent().getName();
        mActivity.openDraw(id, nameStr);
    }

    //监听点击选择目的地
    @Override
    public void onClickSonItem(View v, int parentPos, int sonPos) {
        DestInfoBean.SonBean clickDest = mDestInfoList.get(parentPos).getSon().get(sonPos);
        // A tap toggles the destination: selected ones are removed and unselected ones are added,
        // with the bean's select flag kept in step.
        if (selectDestInfoList.contains(clickDest)) {
            selectDestInfoList.remove(clickDest);
            mDestInfoList.get(parentPos).getSon().get(sonPos).setSelect(false);
        } else {
            selectDestInfoList.add(clickDest);
            mDestInfoList.get(parentPos).getSon().get(sonPos).setSelect(true);
        }
        mActivity.setSelectDestInfoList(selectDestInfoList);//通知父Activity
        mDestInfoAdapter.notifyDataSetChanged();
        showTip();
    }

    /**
     * 展示头部选择提醒框
     */
    public void showTip() {
        if (selectDestInfoList != null && selectDestInfoList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (DestInfoBean.SonBean destInfo : selectDestInfoList) {
                sb.append(destInfo.getName() + "-");
            }
            // Drops the trailing separator: picks A and B build "A-B-", which becomes "A-B". The
            // size check above guarantees at least one character to cut.
            String tipStr = sb.toString().substring(0, sb.length() - 1);
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(tipStr);//将选择的目的地信息展示在提示栏
        } else {
            mTvTip.setVisibility(View.GONE);
        }
    }

    /**
     * Search type sent to MapSearchActivity; set by initData.
     */
    int type;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are released; mView stays cached so the next onCreateView reuses
        // and rebinds it.
        ButterKnife.unbind(this);
    }
}
