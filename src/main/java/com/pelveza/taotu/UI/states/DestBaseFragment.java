/*
 * Shows destination groups fetched from the server and lets the user toggle child destinations
 * into a selection kept with the hosting DestMapActivity. onCreateView inflates and initialises
 * only once, reusing the cached view on later calls. initView sets up the adapter and its click
 * callbacks, and initData shows a progress dialog and requests the list through HttpDataEngine.
 * mCallBack parses the reply into mDestInfoList for the adapter. Each child tap flips its
 * membership in selectDestInfoList, and showTip rebuilds the tip text and hands the list back to
 * the activity.
 */
package com.pelveza.taotu.UI.states;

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

/**
 * 目的地选择界面
 */
public class DestBaseFragment extends Fragment implements DestInfoAdapter.OnClickAboutSightListener, DestInfoAdapter.OnClickSonItemListener {

    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    BaseProgressDialog mDialog;
    /**
     * Parsed destination groups; null until the first GET_HOT_MAP reply arrives, yet both adapter
     * click callbacks index straight into it.
     */
    List<DestInfoBean> mDestInfoList;
    /**
     * Taken from DestMapActivity on every onCreateView and written back to it by showTip after
     * each toggle.
     */
    public ArrayList<DestInfoBean.SonBean> selectDestInfoList;
    DestMapActivity mActivity;
    View mView;
    DestInfoAdapter mDestInfoAdapter;
    /**
     * Dismisses the dialog for any reply, then handles GET_HOT_MAP only; the request code added in
     * initData is removed once its reply is handled.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            //关闭
            mDialog.dismiss();
            switch (code) {
                case TransactionUsrContext.GET_HOT_MAP:
                    mCallBack.removeRequestCode(code);
                    JSONArray jsonArray = (JSONArray) taskResult.getObj();
                    // The array is turned into text by string concatenation before parsing, so a
                    // null array would be parsed as the text "null".
                    mDestInfoList = JsonUtils.executeJsonArray(jsonArray + "", DestInfoBean.class);
                    mDestInfoAdapter.setDestInfoList(mDestInfoList);
                    mDestInfoAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            //关闭
            mDialog.dismiss();
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached so coming back to this fragment neither re-inflates nor
        // reloads; on reuse it is first detached from its old parent, because a view can have only
        // one parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_doreign_dest, container, false);
            ButterKnife.bind(this, mView);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding runs on every call, twice on first creation, because onDestroyView unbinds and
        // nulls the fields.
        ButterKnife.bind(this, mView);
        // The host must be a DestMapActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (DestMapActivity) getActivity();
        //获取目的选中
        selectDestInfoList = mActivity.getSelectDestInfoList();
        return mView;
    }

    private void initView() {
        mDestInfoAdapter = new DestInfoAdapter();

        mRvDetails.setHasFixedSize(true);
        mRvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDetails.setItemAnimator(new DefaultItemAnimator());
        mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        //设置数据
        mRvDetails.setAdapter(mDestInfoAdapter);
        // The adapter reports group taps and child taps back to this fragment through these two
        // listener interfaces.
        mDestInfoAdapter.setOnClickAboutSightListener(this);
        mDestInfoAdapter.setOnClickSonItemListener(this);
    }

    private void initData() {
        // Only reached on first creation, so the dialog and the request exist once per cached
        // view.
        mDialog = new BaseProgressDialog(getContext(), "加载中...");
        //点击空白处不可取消
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        //添加请求码
        mCallBack.addRequestCode(TransactionUsrContext.GET_HOT_MAP);
        HttpDataEngine.getInstance().getHotMap(TransactionUsrContext.GET_HOT_MAP, mCallBack, 1, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the debouncing listeners attached by the view binder for the search and tip
     * views.
     */
    @OnClick({R.id.tv_search, R.id.tv_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                break;
            case R.id.tv_tip:

                break;
        }
    }

    /**
     * 点击风景
     *
     * @param v
     * @param position
     */
    @Override
    public void onClickAboutSight(View v, int position) {
        //获取id和name----要传到下一个界面
        int parentId = mDestInfoList.get(position).getParent().getId();
        String nameStr = mDestInfoList.get(position).getParent().getName();
        // Hands the tapped group's parent id and name to the activity's openDraw; position must be
        // a valid index into mDestInfoList.
        mActivity.openDraw(parentId, nameStr);
    }

    /**
     * 点击父位置，和子项位置
     *
     * @param v
     * @param parentPosition
     * @param sonPosition
     */
    @Override
    public void onClickSonItem(View v, int parentPosition, int sonPosition) {
        //点击了某个对象后，取反
        DestInfoBean.SonBean clickDest = mDestInfoList.get(parentPosition).getSon().get(sonPosition);
        // Membership is decided by SonBean.equals, so the toggle follows whatever equality that
        // class defines.
        if (selectDestInfoList.contains(clickDest)) {
            selectDestInfoList.remove(clickDest);
            // The bean's select flag is kept equal to membership in selectDestInfoList so the
            // adapter can draw the chosen state.
            mDestInfoList.get(parentPosition).getSon().get(sonPosition).setSelect(false);
        } else {
            selectDestInfoList.add(clickDest);
            mDestInfoList.get(parentPosition).getSon().get(sonPosition).setSelect(true);
        }
        // The whole list is redrawn rather than the single changed item.
        mDestInfoAdapter.notifyDataSetChanged();
        //显示选中状态
        showTip();
    }

    /**
     * 显示TIP
     */
    public void showTip() {
        String tipStr;
        // Names are joined with a dash and the last dash cut off: choosing A and B builds "A-B-"
        // and shows "A-B"; each entry adds at least one character, so the cut never underflows.
        if (selectDestInfoList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (DestInfoBean.SonBean destInfo : selectDestInfoList) {
                sb.append(destInfo.getName() + "-");
            }
            tipStr = sb.toString().substring(0, sb.length() - 1);
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText(tipStr);
        } else {
            // With nothing chosen the tip is hidden and takes no space in the layout.
            mTvTip.setVisibility(View.GONE);
        }
        // Written back even when empty, so the activity always holds the current selection.
        mActivity.setSelectDestInfoList(selectDestInfoList);

    }


}
