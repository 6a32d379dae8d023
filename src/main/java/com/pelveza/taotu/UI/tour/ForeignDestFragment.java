/*
 * Shows a list of foreign destination groups, each with child places, and lets the user pick
 * places that are shared with the host DestMapActivity. onCreateView inflates and wires the layout
 * once, then initData requests the hot-map list. The callback parses that list, marks each child
 * selected when selectDestInfoList contains it, and hands the list to DestInfoAdapter. Tapping a
 * child toggles it, and the search and edit screens return places through onActivityResult. Each
 * change is pushed back to the activity, redrawn and summarised in the tip text. The host must be
 * a DestMapActivity, since getActivity() is cast to it.
 */
package com.pelveza.taotu.UI.tour;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ForeignDestFragment extends Fragment implements DestInfoAdapter.OnClickAboutSightListener, DestInfoAdapter.OnClickSonItemListener {
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    List<DestInfoBean> mDestInfoList;
    BaseProgressDialog mDialog;
    DestMapActivity mActivity;
    int type;
    DestInfoAdapter mDestInfoAdapter;
    View mView;
    /**
     * Request and result codes come in pairs; onActivityResult acts only when both codes match and
     * data is present, so a screen closed without that result changes nothing.
     */
    private static final int REQUEST_CODE_SEARCH = 61441;// 搜索
    private static final int RESULT_CODE_SEARCH = 61442;// 搜索
    private static final int REQUEST_CODE_EDIT_DEST = 61443;// 编辑
    private static final int RESULT_CODE_EDIT_DEST = 61456;// 编辑
    /**
     * Selected child places. onCreateView and the edit result replace the whole list, and each
     * change is handed back through mActivity.setSelectDestInfoList.
     */
    public ArrayList<DestInfoBean.SonBean> selectDestInfoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (DestMapActivity) getActivity();
        // The view is inflated once and reused when the fragment's view is recreated, so initView
        // and initData run only on the first call. A reused view is first removed from its old
        // parent, because a view that still has a parent cannot be added to a new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_doreign_dest, container, false);
            ButterKnife.bind(this, mView);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        // Binding again is needed because onDestroyView unbinds and nulls the fields while mView
        // is kept.
        ButterKnife.bind(this, mView);
        // Picks up whatever selection the activity holds each time the view is shown, so the tip
        // matches it.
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

    /**
     * 根据已选择的地点同步列表中的选中状态
     */
    private void syncDestInfo() {
        if (mDestInfoList == null) {
            return;
        }
        for (DestInfoBean destInfoBean : mDestInfoList) {
            // Membership uses List.contains, so a place counts as selected when SonBean.equals
            // matches, not only when it is the same object. Every child is reset, so places
            // dropped from the selection lose their mark.
            for (DestInfoBean.SonBean sonBean : destInfoBean.getSon()) {
                if (selectDestInfoList.contains(sonBean)) {
                    sonBean.setSelect(true);
                } else {
                    sonBean.setSelect(false);
                }
            }
        }
    }

    private void initData() {
        mDialog = new BaseProgressDialog(getContext(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.GET_HOT_MAP);
        // type 1 with offset 0 starts the list from the beginning; the same type is passed on to
        // the search screen.
        type = 1;
        int offset = 0;
        HttpDataEngine.getInstance().getHotMap(TransactionUsrContext.GET_HOT_MAP, mCallBack, type, offset);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_search, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:// 搜索
                Intent intent = new Intent(getActivity(), MapSearchActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            case R.id.tv_tip:// 已选择的地点
                Intent edit = new Intent(getActivity(), EditDestActivity.class);
                edit.putParcelableArrayListExtra("select_dest", selectDestInfoList);
                startActivityForResult(edit, REQUEST_CODE_EDIT_DEST);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_CODE_SEARCH) {
                if (data.hasExtra("search_dest")) {
                    DestInfoBean.SonBean result = data.getParcelableExtra("search_dest");
                    // A searched place that is already selected is not added twice, but the list
                    // is still resynced and redrawn.
                    if (!selectDestInfoList.contains(result)) {
                        selectDestInfoList.add(result);
                    }
                    syncDestInfo();
                    mActivity.setSelectDestInfoList(selectDestInfoList);
                    mDestInfoAdapter.notifyDataSetChanged();
                    showTip();
                }
            } else if (requestCode == REQUEST_CODE_EDIT_DEST && resultCode == RESULT_CODE_EDIT_DEST) {
                // The edit screen returns the full new selection, which replaces the old list
                // rather than being merged into it.
                selectDestInfoList = data.getParcelableArrayListExtra("edit_dest");
                syncDestInfo();
                mActivity.setSelectDestInfoList(selectDestInfoList);
                mDestInfoAdapter.notifyDataSetChanged();
                showTip();
            }
        }
    }

    // 查看相关
    @Override
    public void onClickAboutSight(View v, int pos) {
        // pos indexes the parent groups; the group's parent id and name are passed to the
        // activity's openDraw.
        int id = mDestInfoList.get(pos).getParent().getId();
        String nameStr = mDestInfoList.get(pos).getParent().getName();
        mActivity.openDraw(id, nameStr);
    }

    // 点击地点
    @Override
    public void onClickSonItem(View v, int parentPos, int sonPos) {
        DestInfoBean.SonBean clickDest = mDestInfoList.get(parentPos).getSon().get(sonPos);
        // 取消选择
        if (selectDestInfoList.contains(clickDest)) {
            selectDestInfoList.remove(clickDest);
            mDestInfoList.get(parentPos).getSon().get(sonPos).setSelect(false);
        } else {// 选择
            selectDestInfoList.add(clickDest);
            mDestInfoList.get(parentPos).getSon().get(sonPos).setSelect(true);
        }
        mActivity.setSelectDestInfoList(selectDestInfoList);
        mDestInfoAdapter.notifyDataSetChanged();// 更新图标
        showTip();
    }

    public void showTip() {
        if(selectDestInfoList == null || selectDestInfoList.size() <= 0) {
            mTvTip.setVisibility(View.GONE);
            return;
        }
        // 地点拼接
        StringBuffer sb = new StringBuffer();
        for (DestInfoBean.SonBean destInfo : selectDestInfoList) {
            sb.append(destInfo.getName() + "-");
        }
        // Each name is followed by a dash, and the last character is cut off: selections A and B
        // build "A-B-", shown as "A-B". The empty case returned earlier, so the substring end is
        // never negative.
        String tipStr = sb.toString().substring(0, sb.length() - 1);
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(tipStr);
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            switch (code) {
                case TransactionUsrContext.GET_HOT_MAP:
                    mCallBack.removeRequestCode(TransactionUsrContext.GET_HOT_MAP);
                    JSONArray jsonArray = (JSONArray) taskResult.getObj();
                    mDestInfoList = JsonUtils.executeJsonArray(String.valueOf(jsonArray), DestInfoBean.class);
                    // Selection flags are synced before the list reaches the adapter, so the first
                    // draw already shows selected places.
                    syncDestInfo();
                    mDestInfoAdapter.setDestInfoList(mDestInfoList);
                    mDestInfoAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // On error the dialog closes and the list is left as it was.
            mDialog.dismiss();
        }
    };
}
