/*
 * Lets the user pick a destination and returns it to the caller as the "search_dest" extra with
 * result code `RESULT_CODE_SEARCH`. `searchType` selects between two modes. In mode 0, a typed
 * query goes to the server and a tapped result is returned as is. In mode 1, entered when the
 * intent carries a "location" POI list, the tapped POI name is geocoded within `cityName` and
 * returned only once coordinates arrive. `type` is sent with each search, copied onto each result,
 * and toggled by the region switch.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.MapSearchResultAdapter;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MapSearchActivity extends BaseActivity implements MapSearchResultAdapter.OnClickItemListener {

    /**
     * Passed to `setResult`, so the calling screen must compare the result code against this
     * value.
     */
    private static final int RESULT_CODE_SEARCH = 0xf002;
    @Bind(R.id.tv_search_type)
    TextView mTvSearchType;
    @Bind(R.id.rv_search_result)
    RecyclerView mRvSearchResult;

    MapSearchResultAdapter mMapSearchResultAdapter;
    List<DestInfoBean.SonBean> mSearchResultList = new ArrayList<>();
    @Bind(R.id.et_input)
    EditText mEtInput;

    int type;
    boolean isForeign;
    BaseProgressDialog mDialog;

    Context mContext;
    GeoCoder mSearch;
    DestInfoBean.SonBean selectDest;
    ArrayList<Poi> poiList;
    String cityName;

    /**
     * 0 returns a tapped result directly, and 1 geocodes it first. It is set to 1 by
     * `initLocationInfo` and reset to 0 by a successful typed search.
     */
    int searchType = 0;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {

            // Dismissed before the code is checked, so every response closes the dialog.
            mDialog.dismiss();

            if (code == TransactionUsrContext.SEARCH_DEST) {

                mCallBack.removeRequestCode(TransactionUsrContext.SEARCH_DEST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Each array element is parsed straight into a `SonBean`. On a null or empty
                // result, the previous list stays on screen and only a toast is shown.
                List<DestInfoBean.SonBean> resultList = JsonUtils.executeJsonArray(jsonArray, DestInfoBean.SonBean.class);
                if (resultList == null || resultList.size() == 0) {
                    UIUtil.showToast(mContext, "暂时未匹配到相关地点");
                } else {
                    mSearchResultList = resultList;
                    // A typed search that finds results switches back to returning them directly,
                    // even when the screen was opened with a POI list.
                    searchType = 0;

                    if (mSearchResultList != null)
                        for (DestInfoBean.SonBean sonBean : mSearchResultList) {
                            // Copies the `type` in effect when the response arrives onto each
                            // result, so the returned bean carries it.
                            sonBean.setType(type);
                        }

                    mMapSearchResultAdapter.setSearchResultList(mSearchResultList);
                    mMapSearchResultAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        ButterKnife.bind(this);
        mContext = this;
        type = getIntent().getIntExtra("type", 2);
        // Only 1 counts as foreign. The default of 2 and every other value show as domestic.
        isForeign = type == 1 ? true : false;
        initToolBar();
        initView();
        // Must follow `initView`, because it fills `mMapSearchResultAdapter`, which `initView`
        // creates.
        initLocationInfo();
    }

    private void initLocationInfo() {
        if (getIntent()!=null && getIntent().hasExtra("location")) {
            searchType = 1;
            mSearch = GeoCoder.newInstance();
            // `listener` is a field initializer, so it is already assigned by construction time
            // and is non-null here.
            mSearch.setOnGetGeoCodeResultListener(listener);

            poiList = getIntent().getParcelableArrayListExtra("location");
            cityName = getIntent().getStringExtra("cityName");

            mSearchResultList = new ArrayList<>();
            // Each POI becomes a `SonBean` that holds only its name. Latitude and longitude are
            // filled in later by the geocode listener.
            for (Poi poi : poiList) {
                DestInfoBean.SonBean dest = new DestInfoBean.SonBean();
                dest.setName(poi.getName());
                mSearchResultList.add(dest);
                mMapSearchResultAdapter.setSearchResultList(mSearchResultList);
                mMapSearchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {

        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        if (isForeign) {
            mTvSearchType.setText("国外");
        } else {
            mTvSearchType.setText("国内");
        }
        mMapSearchResultAdapter = new MapSearchResultAdapter();
        mRvSearchResult.setHasFixedSize(true);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSearchResult.setItemAnimator(new DefaultItemAnimator());
        mRvSearchResult.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvSearchResult.setAdapter(mMapSearchResultAdapter);
        mMapSearchResultAdapter.setOnClickItemListener(this);

        // Only the search action starts a request. Empty or whitespace-only input just shows a
        // toast. Returning false leaves the editor's default action handling in place.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String inputStr = v.getText().toString().trim();
                    if (TextUtils.isEmpty(inputStr)) {
                        UIUtil.showToast(mContext, "请输入您需要搜索的目的地");
                    } else {
                        mDialog.show();
                        // The request carries `type` as it is at submit time. Toggling the region
                        // afterwards does not re-run the search.
                        mCallBack.addRequestCode(TransactionUsrContext.SEARCH_DEST);
                        HttpDataEngine.getInstance().searchDest(TransactionUsrContext.SEARCH_DEST,
                                mCallBack, type, inputStr);
                    }
                }
                return false;
            }
        });
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @OnClick({R.id.iv_cancel, R.id.tv_cancel, R.id.ll_change_region})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                mEtInput.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_change_region:
                // When `Utils.filter()` returns false, the tap changes nothing.
                if (Utils.filter())
                    if (isForeign) {
                        // Keeps `type` and `isForeign` in step: 2 with domestic, 1 with foreign.
                        type = 2;
                        isForeign = false;
                        mTvSearchType.setText("国内");
                    } else {
                        type = 1;
                        isForeign = true;
                        mTvSearchType.setText("国外");
                    }
                break;
        }
    }

    @Override
    public void onAddDest(View v, int pos) {
        if (searchType == 1) {
            // In POI mode the tap is kept in `selectDest`, so the geocode listener can add
            // coordinates to it. The activity stays open until that result arrives.
            selectDest = mSearchResultList.get(pos);

            mSearch.geocode(new GeoCodeOption().city(cityName).address(selectDest.getName()));
        } else {
            Intent intent = new Intent();
            // Mode 0 returns the tapped bean unchanged, with whatever fields the search response
            // gave it.
            intent.putExtra("search_dest", mSearchResultList.get(pos));
            setResult(RESULT_CODE_SEARCH, intent);
            finish();
        }
    }

    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // On a null result or any error, nothing is returned, no message is shown, and the
            // activity stays open.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

            } else {
                selectDest.setLat(result.getLocation().latitude);
                selectDest.setLng(result.getLocation().longitude);
                Intent intent = new Intent();
                intent.putExtra("search_dest", selectDest);
                setResult(RESULT_CODE_SEARCH, intent);
                finish();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        // `mSearch` is created only in POI mode, so it can be null here.
        if (mSearch != null) {
            mSearch.destroy();
        }
    }
}
