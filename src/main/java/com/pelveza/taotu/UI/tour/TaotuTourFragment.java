/*
 * Shows a two-column staggered grid of distance entries fetched through HttpDataEngine, with an
 * empty-state view when nothing comes back. getData, sync and search each send a request whose
 * response replaces the whole list. Scrolling to the end calls loadMore, which asks for the next
 * page and appends it. All responses arrive in one BasePtlCallBack, which tells them apart by
 * code, dismisses the progress dialog and refreshes TourTogetherAdapter. Each request first adds
 * its code to the callback with addRequestCode, and the success handler removes it again.
 */
package com.pelveza.taotu.UI.tour;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.pelveza.taotu.UI.tour.adapter.TourTogetherAdapter;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaotuTourFragment extends Fragment {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    Context mContext;
    private TourTogetherAdapter mTaotuTourAdapter;
    private List<DistanceInfo> mDistanceInfoList;
    private BaseProgressDialog mDialog;
    View mView;
    private List<DistanceInfo> mMoreInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // The view and its adapter survive view recreation: the first call inflates, wires the
        // grid and fetches data, while later calls only detach the kept view from its old parent.
        // The second bind restores fields that onDestroyView cleared.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_taotu_tour, container, false);
            ButterKnife.bind(this, mView);
            initMyView();
            getData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Asks for the first page with no gender or distance filter; unlike loadMore it does not show
     * the dialog.
     */
    public void getData() {
        mCallBack.addRequestCode(TransactionUsrContext.INDEX);
        HttpDataEngine.getInstance().getDistanceIndex(
                TransactionUsrContext.INDEX, mCallBack,
                0, null, null);
    }

    protected void initMyView() {
        mDialog = new BaseProgressDialog(getActivity(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mRv.setHasFixedSize(false);
        mRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mTaotuTourAdapter = new TourTogetherAdapter();
        mRv.setAdapter(mTaotuTourAdapter);
        mRv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Repeats the first-page request under the SYNC code; the callback treats it exactly like
     * INDEX and replaces the list.
     */
    public void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        HttpDataEngine.getInstance().getDistanceIndex(
                TransactionUsrContext.SYNC, mCallBack, 0, null, null);

    }

    /**
     * Search under code 4142. The answer has the shape of the index pages and replaces the list.
     */
    public void search(String data) {
        mCallBack.addRequestCode(TransactionUsrContext.SEARCH_DISTANCE);
        HttpDataEngine.getInstance().searchDistance(TransactionUsrContext.SEARCH_DISTANCE, mCallBack, data);
    }

    /**
     * Pages are requested only while the list length is a whole multiple of PAGE_MAX, with that
     * length as the offset. If PAGE_MAX were 10, 20 items would ask for offset 20, while 25 items
     * would mean the last page came back short, so nothing is sent. An empty or null list never
     * pages.
     */
    private void loadMore() {
        if (mDistanceInfoList != null && mDistanceInfoList.size() > 0
                && mDistanceInfoList.size() % Constants.PAGE_MAX == 0) {
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.INDEX_LODE_MORE);
            HttpDataEngine.getInstance().getDistanceIndex(
                    TransactionUsrContext.INDEX_LODE_MORE, mCallBack,
                    mDistanceInfoList.size(), genderType, distanceType);
        }
    }

    /**
     * Filters passed only with load-more requests; they start null, and getData and sync send null
     * in their place.
     */
    Integer genderType = null;
    Integer distanceType = null;

    private BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult,
                                  Integer code, Object item) {
            mDialog.dismiss();
            JSONArray distanceArray = null;
            switch (code) {
                case TransactionUsrContext.INDEX:
                case TransactionUsrContext.SYNC:
                case TransactionUsrContext.SEARCH_DISTANCE:
                    // Clears whichever of the codes arrived.
                    mCallBack.removeRequestCode(code);
                    // The three replace-style responses share one parse. Each item of the
                    // "distance" array yields a DistanceInfo built from its "MaterialInfo" photo
                    // array, its nested "distance" object and its isAbout flag, where a missing
                    // isAbout becomes 0.
                    JSONObject result = (JSONObject) taskResult.getObj();
                    distanceArray = result.optJSONArray("distance");

                    // Clearing keeps the same list object; an empty array leaves it empty, which
                    // selects the empty-state view below.
                    if (mDistanceInfoList != null) {
                        mDistanceInfoList.clear();
                    } else {
                        mDistanceInfoList = new ArrayList<>();
                    }
                    for (int i = 0; i < distanceArray.length(); i++) {
                        DistanceInfo distanceInfo = new DistanceInfo();
                        JSONObject jsonObject = distanceArray.optJSONObject(i);
                        JSONArray materialInfoArray = jsonObject.optJSONArray("MaterialInfo");
                        List<MaterialInfoBean> materialInfoBeanList = JsonUtils.executeJsonArray(String.valueOf(materialInfoArray), MaterialInfoBean.class);
                        Distance distance = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("distance")), Distance.class);
                        distanceInfo.setDistance(distance);
                        distanceInfo.setPhotoList(materialInfoBeanList);
                        distanceInfo.setIsAbout(jsonObject.optInt("isAbout"));
                        mDistanceInfoList.add(distanceInfo);
                    }
                    // mLlDefault is null after onDestroyView unbinds the views, so visibility is
                    // only toggled while the layout is bound; the list still reaches the adapter
                    // either way.
                    if (mLlDefault != null) {
                        if (mDistanceInfoList == null || mDistanceInfoList.size() == 0) {
                            mLlDefault.setVisibility(View.VISIBLE);
                            mRv.setVisibility(View.GONE);
                            mIvDefault.setImageResource(R.drawable.default_no_distance);
                        } else {
                            mLlDefault.setVisibility(View.GONE);
                            mRv.setVisibility(View.VISIBLE);
                        }
                    }
                    mTaotuTourAdapter.setDistanceInfoList(mDistanceInfoList);
                    mTaotuTourAdapter.notifyDataSetChanged();
                    break;
                case TransactionUsrContext.INDEX_LODE_MORE:
                    mCallBack.removeRequestCode(TransactionUsrContext.INDEX_LODE_MORE);
                    // Load-more items are parsed straight into DistanceInfo, unlike the per-field
                    // build above, and appended after the existing entries, so the next offset is
                    // the new total length.
                    JSONObject moreResult = (JSONObject) taskResult.getObj();
                    mMoreInfo = new ArrayList<>();
                    distanceArray = moreResult.optJSONArray("distance");
                    mMoreInfo = JsonUtils.executeJsonArray(String.valueOf(distanceArray), DistanceInfo.class);
                    mDistanceInfoList.addAll(mMoreInfo);
                    mTaotuTourAdapter.setDistanceInfoList(mDistanceInfoList);
                    mTaotuTourAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code,
                                TaskResult result, Object item) {
            // Any failure closes the dialog and shows the result's message as a toast; the current
            // list is kept.
            mDialog.dismiss();
            UIUtil.showToast(getActivity(), result.getMessage());
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters the callback from the shared engine before the fragment is destroyed.
        // onDestroyView only unbinds views, so the callback stays registered while the kept view
        // is reused.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
