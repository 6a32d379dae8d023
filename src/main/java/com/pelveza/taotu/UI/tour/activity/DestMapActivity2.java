/*
 * Lets the user pick destinations, either abroad or in China, and returns them to the calling
 * activity as TourPoint objects. The left list (mRvNav, WorldTypeAdapter) shows continents or
 * provinces, with position 0 reserved for a search box. The right list (mRvDetails,
 * CountryAndCityAdapter) shows the cities of the chosen entry, and tapping a city toggles it in
 * tourPointList, which showTip renders as a dash-joined route. Each network request goes through
 * HttpDataEngine with mCallBack after its request code is added. onHttpSuccess parses the JSON
 * into fields and posts a numbered message to mHandler, which pushes the data into the adapters.
 * isShowForeign decides which set of fields, caches and requests each handler uses.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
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

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.CountryAndCityAdapter;
import com.pelveza.taotu.UI.tour.adapter.WorldTypeAdapter;
import com.pelveza.taotu.UI.tour.bean.ChinaCityInfo;
import com.pelveza.taotu.UI.tour.bean.CityInfo;
import com.pelveza.taotu.UI.tour.bean.CountryAndCity;
import com.pelveza.taotu.UI.tour.bean.CountryInfo;
import com.pelveza.taotu.UI.tour.bean.Prov;
import com.pelveza.taotu.UI.tour.bean.TourPoint;
import com.pelveza.taotu.UI.tour.bean.WorldType;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DestMapActivity2 extends BaseActivity {
    /**
     * Passed to setResult when tv_next is tapped, together with the selected points under the
     * "dest" extra.
     */
    private static final int RESULT_CODE_DEST = 0x1000;
    @Bind(R.id.tv_left)
    TextView mTvDistance;
    @Bind(R.id.tv_right)
    TextView mTvArticle;
    @Bind(R.id.rv_nav)
    RecyclerView mRvNav;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_tip)
    TextView mTvTip;

    WorldTypeAdapter mAdapter;
    CountryAndCityAdapter mCountryAndCityAdapter;
    BaseProgressDialog mDialog;
    /**
     * True while the foreign view is active. It starts true to match the startup PROVINCE_LIST
     * load, and tv_left and tv_right act only when they change this flag.
     */
    boolean isShowForeign = true;

    /**
     * Nav entries for the foreign view; nav position p (p ≥ 1) maps to typeList.get(p - 1).
     */
    List<WorldType> typeList;
    /**
     * Country-and-city lists cached by continent id. Only non-empty COUNTRY_INFO replies fill it,
     * so an empty result is requested again on the next tap.
     */
    Map<Integer, List<CountryAndCity>> worldInfoList;
    /**
     * Foreign details currently shown. The city click handler indexes into it, so it must match
     * what the detail adapter displays.
     */
    List<CountryAndCity> mCountryAndCityList;

    /**
     * Nav entries for the China view; nav position p (p ≥ 1) maps to provList.get(p - 1). It stays
     * null until a PROVINCE_LIST_CHINA reply arrives.
     */
    List<Prov> provList;
    /**
     * City lists cached by the id read from each non-empty PROV_INFO reply.
     */
    Map<Integer, List<ChinaCityInfo>> chinaInfoList;
    /**
     * China cities currently shown, whether from a province or from a search; the city click
     * handler indexes into it with cityId.
     */
    List<ChinaCityInfo> cityList;

    /**
     * Selected destinations in tap order. Both adapters receive it for highlighting, showTip
     * renders it, and tv_next returns it.
     */
    List<TourPoint> tourPointList = new ArrayList<>();
    int index = 0;//周游列表中第一个列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. bind must come before initToolBar and initView because both use the bound
        // views. initView creates the adapters and dialog that later steps and callbacks use, and
        // getIntentData runs last so that showTip finds mAdapter ready.
        super.onCreate(savedInstanceState);
        setContentView(com.pelveza.taotu.R.layout.activity_dest_map2);
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initData();
        getIntentData();
    }

    /**
     * If the starting intent carries a "dest" list, that list replaces the empty tourPointList, so
     * earlier selections start out selected and shown in the tip.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("dest")) {
            tourPointList = intent.getParcelableArrayListExtra("dest");
            showTip();
        }

    }

    /**
     * Creates both caches, a progress dialog that outside touches do not close, and both adapters,
     * then wires the nav, city and search listeners. All later code assumes these objects exist.
     */
    private void initView() {
        worldInfoList = new HashMap<>();
        chinaInfoList = new HashMap<>();
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mAdapter = new WorldTypeAdapter();
        mCountryAndCityAdapter = new CountryAndCityAdapter();
        mRvNav.setHasFixedSize(false);
        mRvNav.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvNav.setItemAnimator(new DefaultItemAnimator());
        mRvNav.addItemDecoration(new RecyclerView.ItemDecoration() {});
        // Position 0 shows the search box. Any other position p shows details for entry p - 1 of
        // typeList or provList, taken from the cache or requested. Example: tapping p = 3 in
        // foreign mode reads typeList.get(2).getId() as the continent id; on a cache miss the
        // dialog shows and a COUNTRY_INFO request goes out, and its reply arrives as handler
        // message 2.
        mAdapter.setListener(new WorldTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                index = pos;
                if (pos == 0) {
                    mEtSearch.setVisibility(View.VISIBLE);
                    mRvDetails.setVisibility(View.GONE);
                } else {
                    mEtSearch.setVisibility(View.GONE);
                    mRvDetails.setVisibility(View.VISIBLE);
                    // Marks the detail adapter as browsing rather than searching; search replies
                    // set this back to true.
                    mCountryAndCityAdapter.setSearch(false);
                    if (isShowForeign) {
                        int continentalId = typeList.get(pos - 1).getId();
                        if (!worldInfoList.containsKey(continentalId)) {
                            mDialog.show();
                            // The code is registered before the call, and the matching
                            // onHttpSuccess branch removes it; onHttpSuccess chooses its branch by
                            // this code.
                            mCallBack.addRequestCode(TransactionUsrContext.COUNTRY_INFO);
                            HttpDataEngine.getInstance().getCountryInfo(TransactionUsrContext.COUNTRY_INFO, mCallBack, continentalId);
                        } else {
                            mCountryAndCityList = worldInfoList.get(continentalId);
                            mCountryAndCityAdapter.setList(mCountryAndCityList);
                            mCountryAndCityAdapter.setSelectDataList(tourPointList);
                            mCountryAndCityAdapter.setShowForeign(true);
                            mCountryAndCityAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // provList is set by the PROVINCE_LIST_CHINA reply, which also fills the
                        // nav list, so any p ≥ 1 shown in China mode indexes it.
                        int provId = provList.get(pos - 1).getId();
                        if (!chinaInfoList.containsKey(provId)) {
                            mDialog.show();
                            mCallBack.addRequestCode(TransactionUsrContext.PROV_INFO);
                            HttpDataEngine.getInstance().getProvInfoZHJson(TransactionUsrContext.PROV_INFO, mCallBack, provId);
                        } else {
                            cityList = chinaInfoList.get(provId);
                            mCountryAndCityAdapter.setChinaCityInfos(cityList);
                            mCountryAndCityAdapter.setSelectDataList(tourPointList);
                            mCountryAndCityAdapter.setShowForeign(false);
                            mCountryAndCityAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        mRvNav.setAdapter(mAdapter);
        mRvDetails.setHasFixedSize(false);
        mRvDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvDetails.setItemAnimator(new DefaultItemAnimator());
        mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {});
        // Turns the tapped city into a TourPoint and toggles it in tourPointList. In foreign mode
        // the point comes from mCountryAndCityList.get(country).getSon().get(cityId). In China
        // mode it comes from cityList.get(cityId) and country is ignored. setLocal records the
        // mode, 0 for foreign and 1 for China, and setTipId stores the adapter's index argument.
        mCountryAndCityAdapter.setListener(new CountryAndCityAdapter.OnCityClickListener() {
            @Override
            public void onClick(View v, int country, int cityId, int index) {
                TextView tv = (TextView) v;
                TourPoint point = new TourPoint();
                boolean isContain = false;
                if (isShowForeign) {
                    CityInfo cityInfo = mCountryAndCityList.get(country).getSon().get(cityId);
                    point.setLocationId(cityInfo.getId());
                    point.setName(cityInfo.getCity());
                    point.setLatitude(cityInfo.getLat());
                    point.setLongitude(cityInfo.getLng());
                    point.setLocal(0);
                    point.setTipId(index);
                } else {
                    ChinaCityInfo cityInfo = cityList.get(cityId);
                    point.setLocationId(cityInfo.getId());
                    point.setName(cityInfo.getCity());
                    point.setLatitude(cityInfo.getLat());
                    point.setLongitude(cityInfo.getLng());
                    point.setLocal(1);
                    point.setTipId(index);
                }
                // Two points count as the same place only when latitude and longitude are exactly
                // equal; a match is removed and its view reset to the unselected colors. Example:
                // with [A, B] selected, tapping B leaves [A] and clears B's highlight, while
                // tapping a new C gives [A, B, C] and highlights C.
                for (int i = 0; i < tourPointList.size(); i++) {
                    TourPoint temp = tourPointList.get(i);
                    if (temp.getLongitude() == point.getLongitude() && temp.getLatitude() == point.getLatitude()) {
                        isContain = true;
                        tourPointList.remove(i);
                        tv.setBackgroundColor(TaoTuApplication.mContext.getResources().getColor(R.color.white));
                        tv.setTextColor(TaoTuApplication.mContext.getResources().getColor(R.color.txt_color_normal));
                    }
                }
                if (!isContain) {
                    tourPointList.add(point);
                    tv.setBackgroundColor(TaoTuApplication.mContext.getResources().getColor(R.color.txt_color_deep));
                    tv.setTextColor(TaoTuApplication.mContext.getResources().getColor(R.color.txt_color_btn));
                }
                // Refreshes the route tip and the nav adapter after every toggle.
                showTip();
            }
        });
        mRvDetails.setAdapter(mCountryAndCityAdapter);

        // Reacts to the IME search action or to an Enter key-down. Blank input after trim shows a
        // toast and returns false, leaving the event unhandled. Otherwise it clears the field,
        // shows the detail list and sends SEARCH_FOREIGN or SEARCH_CHINA_JSON according to
        // isShowForeign.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String input = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(input)) {
                        UIUtil.showToast(DestMapActivity2.this, "请输入搜索内容");
                        return false;
                    }
                    mEtSearch.setText("");
                    mRvDetails.setVisibility(View.VISIBLE);
                    if (isShowForeign) {
                        mDialog.show();
                        mCallBack.addRequestCode(TransactionUsrContext.SEARCH_FOREIGN);
                        HttpDataEngine.getInstance().searchForeignJson(TransactionUsrContext.SEARCH_FOREIGN, mCallBack, input);
                    } else {
                        mDialog.show();
                        mCallBack.addRequestCode(TransactionUsrContext.SEARCH_CHINA_JSON);
                        HttpDataEngine.getInstance().searchChinaJson(TransactionUsrContext.SEARCH_CHINA_JSON, mCallBack, input);
                    }
                    //隐藏输入法
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the selection as names joined by "-", so points named Paris and Rome give
     * "Paris-Rome". With no points the tip is hidden. Either way the nav adapter receives the
     * current list and redraws.
     */
    private void showTip() {
        if (tourPointList.size() > 0) {
            mTvTip.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tourPointList.size(); i++) {
                if (i == 0) {
                    sb.append(tourPointList.get(i).getName());
                } else {
                    sb.append("-" + tourPointList.get(i).getName());
                }
            }
            mTvTip.setText(sb.toString());
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        mAdapter.setNavTipList(tourPointList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the first load. The PROVINCE_LIST reply supplies typeList, read from "worldTypeList",
     * and fills the nav list through handler message 1, which matches the initial foreign mode.
     */
    private void initData() {
        mCallBack.addRequestCode(TransactionUsrContext.PROVINCE_LIST);
        HttpDataEngine.getInstance().getProvinceListJson(TransactionUsrContext.PROVINCE_LIST, mCallBack);
    }

    /**
     * Labels tv_left and tv_right as the mode switches, tints the status bar, and makes the
     * navigation icon close the activity without setting a result.
     */
    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTvDistance.setText("国外");
        mTvArticle.setText("国内");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationIcon(com.pelveza.taotu.R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * tv_left and tv_right act only when the mode actually changes, swapping colors, the search
     * hint and the nav list. A loaded typeList or provList is reused with the selection reset to
     * 0; otherwise it is requested. Both then show the search box and hide the details. tv_next
     * returns tourPointList as the "dest" extra with RESULT_CODE_DEST and finishes.
     */
    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                if (!isShowForeign) {
                    mEtSearch.setHint("搜索国家名");
                    mTvDistance.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvDistance.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvArticle.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvArticle.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    isShowForeign = true;
                    if (typeList == null) {
                        // typeList can still be null here if the startup PROVINCE_LIST reply never
                        // arrived, so the list is requested again.
                        mCallBack.addRequestCode(TransactionUsrContext.PROVINCE_LIST);
                        HttpDataEngine.getInstance().getProvinceListJson(TransactionUsrContext.PROVINCE_LIST, mCallBack);
                    } else {
                        mAdapter.setList(typeList);
                        mAdapter.setShowForeign(true);
                        mAdapter.setIsSelectPos(0);
                        mAdapter.notifyDataSetChanged();
                    }
                    mEtSearch.setVisibility(View.VISIBLE);
                    mRvDetails.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_right:
                if (isShowForeign) {
                    mEtSearch.setHint("搜索城市名");
                    mTvArticle.setBackgroundColor(getResources().getColor(R.color.activity_bg));
                    mTvArticle.setTextColor(getResources().getColor(R.color.txt_color_btn));
                    mTvDistance.setBackgroundColor(getResources().getColor(R.color.window_background));
                    mTvDistance.setTextColor(getResources().getColor(R.color.txt_color_deep));
                    isShowForeign = false;
                    if (provList == null) {
                        mCallBack.addRequestCode(TransactionUsrContext.PROVINCE_LIST_CHINA);
                        // The selected position is reset before the request because handler
                        // message 3 does not reset it.
                        mAdapter.setIsSelectPos(0);
                        HttpDataEngine.getInstance().getProvinceListZHJson(TransactionUsrContext.PROVINCE_LIST_CHINA, mCallBack);
                    } else {
                        mAdapter.setProvList(provList);
                        mAdapter.setShowForeign(false);
                        mAdapter.setIsSelectPos(0);
                        mAdapter.notifyDataSetChanged();
                    }
                    mEtSearch.setVisibility(View.VISIBLE);
                    mRvDetails.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_next:
                Intent destData = new Intent();
                // The cast holds because tourPointList is only ever assigned a new ArrayList or
                // the ArrayList returned by getParcelableArrayListExtra.
                destData.putParcelableArrayListExtra("dest", (ArrayList<? extends Parcelable>) tourPointList);
                setResult(RESULT_CODE_DEST, destData);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches mCallBack from the engine and closes the dialog as the activity goes away.
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        mDialog.dismiss();
    }

    //获取数据回调
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages posted by mCallBack. 1 loads typeList into the nav list in foreign mode,
            // and 2 shows mCountryAndCityList as details with the selection. 3 loads provList into
            // the nav list in China mode, and 4 shows cityList as details with the selection.
            // mHandler is built with the no-argument constructor while the activity is
            // constructed, so messages run on that thread's looper.
            switch (msg.what) {
                case 1:
                    mAdapter.setList(typeList);
                    mAdapter.setShowForeign(true);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mCountryAndCityAdapter.setList(mCountryAndCityList);
                    mCountryAndCityAdapter.setShowForeign(true);
                    mCountryAndCityAdapter.setSelectDataList(tourPointList);
                    mCountryAndCityAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mAdapter.setProvList(provList);
                    mAdapter.setShowForeign(false);
                    mAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mCountryAndCityAdapter.setChinaCityInfos(cityList);
                    mCountryAndCityAdapter.setShowForeign(false);
                    mCountryAndCityAdapter.setSelectDataList(tourPointList);
                    mCountryAndCityAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    List<CountryAndCity> resultList = new ArrayList<CountryAndCity>();
                    for (int i = 0; i < cityList.size(); i++) {
                        CountryAndCity cc = new CountryAndCity();
                        ChinaCityInfo cityInfo = cityList.get(i);
                        if (cityInfo.getCity() == null) {
                            CountryInfo countryInfo = new CountryInfo();
                            countryInfo.setCountry(cityInfo.getProv());
                        }
                        List<CityInfo> cities = new ArrayList<CityInfo>();
                    }
                    break;
            }
        }
    };

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, final TaskResult res, final Integer reqCode, final Object item) {
            if (TransactionUsrContext.PROVINCE_LIST == reqCode) {
                mCallBack.removeRequestCode(TransactionUsrContext.PROVINCE_LIST);
                JSONObject json = (JSONObject) res.getObj();
                JSONArray jsonArray = json.optJSONArray("worldTypeList");
                typeList = JsonUtils.executeJsonArray(jsonArray, WorldType.class);
                mHandler.obtainMessage(1).sendToTarget();
            } else if (TransactionUsrContext.COUNTRY_INFO == reqCode) {
                mCallBack.removeRequestCode(TransactionUsrContext.COUNTRY_INFO);
                mDialog.dismiss();
                JSONObject json = (JSONObject) res.getObj();
                JSONArray jsonArray = json.optJSONArray("list");
                mCountryAndCityList = JsonUtils.executeJsonArray(jsonArray, CountryAndCity.class);
                if (mCountryAndCityList != null && mCountryAndCityList.size() > 0) {
                    // The cache key comes from the reply's first item rather than the requested
                    // id, so only non-empty replies are cached.
                    int id = mCountryAndCityList.get(0).getPar().getContinental();
                    worldInfoList.put(id, mCountryAndCityList);
                }
                mHandler.obtainMessage(2).sendToTarget();
            } else if (TransactionUsrContext.PROVINCE_LIST_CHINA == reqCode) {
                mCallBack.removeRequestCode(TransactionUsrContext.PROVINCE_LIST_CHINA);
                JSONObject json = (JSONObject) res.getObj();
                JSONArray jsonArray = json.optJSONArray("list");
                provList = JsonUtils.executeJsonArray(jsonArray, Prov.class);
                mHandler.obtainMessage(3).sendToTarget();
            } else if (TransactionUsrContext.PROV_INFO == reqCode) {
                mCallBack.removeRequestCode(TransactionUsrContext.PROV_INFO);
                mDialog.dismiss();
                JSONObject json = (JSONObject) res.getObj();
                JSONArray jsonArray = json.optJSONArray("list");
                cityList = JsonUtils.executeJsonArray(jsonArray, ChinaCityInfo.class);
                if (cityList != null && cityList.size() > 0) {
                    // The key is the first city's getContinental value, and it must equal the prov
                    // id looked up at the nav tap for the cache to hit.
                    int id = cityList.get(0).getContinental();
                    chinaInfoList.put(id, cityList);
                }
                mHandler.obtainMessage(4).sendToTarget();
            } else if (TransactionUsrContext.SEARCH_CHINA_JSON == reqCode) {
                mCallBack.removeRequestCode(TransactionUsrContext.SEARCH_CHINA_JSON);
                mDialog.dismiss();
                JSONObject json = (JSONObject) res.getObj();
                JSONArray jsonArray = json.optJSONArray("list");
                cityList = JsonUtils.executeJsonArray(jsonArray, ChinaCityInfo.class);
                if (cityList == null || cityList.size() == 0) {//无数据
                    UIUtil.showToast(DestMapActivity2.this, "未搜索到相关内容");
                }
                // Search replies reuse messages 4 and 2 to show their results, and setSearch(true)
                // marks the detail adapter as showing search results until the next nav tap clears
                // it.
                mHandler.obtainMessage(4).sendToTarget();
                mCountryAndCityAdapter.setSearch(true);
            } else if (TransactionUsrContext.SEARCH_FOREIGN == reqCode) {
                mCallBack.removeRequestCode(TransactionUsrContext.SEARCH_FOREIGN);
                mDialog.dismiss();
                JSONObject json = (JSONObject) res.getObj();
                JSONArray jsonArray = json.optJSONArray("list");
                mCountryAndCityList = JsonUtils.executeJsonArray(jsonArray, CountryAndCity.class);
                if (mCountryAndCityList == null || mCountryAndCityList.size() == 0) {//无数据
                    UIUtil.showToast(DestMapActivity2.this, "未搜索到相关内容");
                }
                mHandler.obtainMessage(2).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, final Integer reqCode, final TaskResult result, final Object item) {
            // Only search failures remove their request code and show the server message as a
            // toast. The dialog is dismissed on every error.
            if (TransactionUsrContext.SEARCH_FOREIGN == reqCode || TransactionUsrContext.SEARCH_CHINA_JSON == reqCode) {
                if (TransactionUsrContext.SEARCH_FOREIGN == reqCode) {
                    mCallBack.removeRequestCode(TransactionUsrContext.SEARCH_FOREIGN);
                } else if (TransactionUsrContext.SEARCH_CHINA_JSON == reqCode) {
                    mCallBack.removeRequestCode(TransactionUsrContext.SEARCH_CHINA_JSON);
                }
                UIUtil.showToast(DestMapActivity2.this, result.getMessage());
            }
            mDialog.dismiss();
        }
    };

}
