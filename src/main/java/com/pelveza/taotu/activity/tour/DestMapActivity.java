/*
 * Lets the user pick destinations on a Baidu map. The text typed in the search box is used as a
 * city name for a POI search, and the results fill a RecyclerView. Tapping a result centres the
 * map on it, adds a marker and appends a Location to locationsList. The confirm menu item returns
 * that list in a bundle and finishes the activity. onCreate must create mPoiSearch and attach
 * poiListener before any search runs, and the map view gets the activity's pause, resume and
 * destroy calls forwarded to it.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.SightSearchAdapter;
import com.pelveza.taotu.bean.Location;
import com.pelveza.taotu.bean.SightBean;
import com.pelveza.taotu.util.BitmapUtils;
import com.pelveza.taotu.util.Logger;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the bound search and cancel views can call onClick, and
 * OnGetGeoCoderResultListener to receive geocode callbacks.
 */
public class DestMapActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
    private TextureMapView tMapView;
    private BaiduMap map;
    private LinearLayout ll_root;
    /**
     * Passed to setResult on confirm, so the calling activity must check for this value rather
     * than RESULT_OK.
     */
    private int RESULT_CODE = 11;
    /**
     * Destinations chosen so far, in tap order, and the list returned on confirm. Tapping the same
     * result twice adds two entries.
     */
    private ArrayList<Location> locationsList = new ArrayList<>();
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    /**
     * Replaced by a new adapter each time a search result arrives.
     */
    private SightSearchAdapter mSearchAdapter;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dest_map);
        ButterKnife.bind(this);
        // The search and its listener are created here and released in onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        initToolBar();
        initView();

    }



    private void initView() {
        initBaiduMap();
    }
    PoiSearch mPoiSearch;
    /**
     * Display rows for the latest search, rebuilt on each result so that row i describes the i-th
     * PoiInfo of that result.
     */
    List<SightBean> sightList = new ArrayList<>();
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // When getAllPoi returns null nothing changes, so the previous rows and adapter stay
            // on screen.
            final List<PoiInfo> addInfos = poiResult.getAllPoi();
            if (addInfos != null) {
                // keep list positions aligned with addInfos for the click handler
                sightList.clear();
                for (int i = 0; i < addInfos.size(); i++) {
                    // Each PoiInfo becomes a SightBean holding its name, its address as details
                    // and its location. For example, three hits give rows 0 to 2, matching
                    // addInfos 0 to 2.
                    SightBean sightBean = new SightBean();
                    sightBean.setName(addInfos.get(i).name);
                    sightBean.setDetails(addInfos.get(i).address);
                    sightBean.setLocation(addInfos.get(i).location);
                    sightList.add(sightBean);
                }

                mRvDetails.setVisibility(View.VISIBLE);
                // A fresh adapter over the shared sightList is installed for each result, and the
                // layout manager and animator are set again with it.
                mSearchAdapter = new SightSearchAdapter(sightList);
                mRvDetails.setAdapter(mSearchAdapter);
                mRvDetails.setLayoutManager(new LinearLayoutManager(DestMapActivity.this));
                mRvDetails.setItemAnimator(new DefaultItemAnimator());
                // The anonymous decoration overrides nothing, so it adds no offsets or drawing;
                // one more is added to the view per result.
                mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {});

                mSearchAdapter.setItemClickListener(new SightSearchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The position indexes addInfos directly, which works only because
                        // sightList was filled in the same order. The hit is kept for confirm, and
                        // the list is then hidden so the map is visible.
                        showMark(addInfos.get(position));
                        // The POI name is stored as the address, together with its coordinates;
                        // this is the data the confirm item sends back.
                        Location location = new Location();
                        location.setAddress(addInfos.get(position).name);
                        location.setLatitude(addInfos.get(position).location.latitude);
                        location.setLongitude(addInfos.get(position).location.longitude);
                        locationsList.add(location);
                        mRvDetails.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            // Detail and indoor results are only logged, since this screen never asks for them.
            Log.e("tzh", poiDetailResult.toString());
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            Log.e("tzh", poiIndoorResult.toString());
        }
    };


    private void initBaiduMap() {
        tMapView = (TextureMapView) findViewById(R.id.tMapView);
        tMapView.showZoomControls(false);
        map = tMapView.getMap();

    }

    private void initToolBar() {
        // The default title is hidden and replaced by the dest string resource, and the status bar
        // is tinted with statusColor.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.dest);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));

        getToolBar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Confirm puts locationsList into a bundle as a parcelable list under "path_list",
                // wraps the bundle in the "data" extra and finishes with RESULT_CODE. An empty
                // list is still returned.
                if (R.id.menu_make_sure == item.getItemId()) {
                    Toast.makeText(DestMapActivity.this, "点击了确认", Toast.LENGTH_SHORT).show();
                    Intent backIntent = new Intent();
                    Bundle backBundle = new Bundle();
                    backBundle.putParcelableArrayList("path_list", locationsList);
                    backIntent.putExtra("data", backBundle);
                    setResult(RESULT_CODE, backIntent);
                    finish();
                    return true;
                }
                // Returning false leaves other menu items to default handling.
                return false;
            }
        });
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without calling setResult, so the caller receives the default
                // canceled result and no data.
                finish();
            }
        });
    }
 @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the confirm item handled in initToolBar.
        getMenuInflater().inflate(R.menu.menu_make_sure, menu);
        return true;
    }

    /**
     * 在底部条使用线性布局添加 覆盖物
     */
    private void showListMarkers() {
        // With no locations there is nothing to draw, and the container is left untouched.
        if (locationsList.size() == 0)
            return;

        // The container is emptied first, so calling this again rebuilds the rows instead of
        // appending duplicates.
        ll_root = (LinearLayout) findViewById(R.id.ll_sight_container);
        ll_root.removeAllViews();
        for (int i = 0; i < locationsList.size(); i++) {
            // The marker icon is a rendered view that shows the location's address text.
            BitmapDescriptor bitmap = initMarkerView(locationsList.get(i).getAddress(), this);
            //定义Maker坐标点
            LatLng point = new LatLng(locationsList.get(i).getLatitude(),
                    locationsList.get(i).getLongitude());
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option =
                    new MarkerOptions().position(point).icon(bitmap);
            //在地图上添加Marker，并显示
            final Marker marker = (Marker) map.addOverlay(option);
            //使用线性布局添加覆盖物，并添加删除覆盖物功能
            final View view = LayoutInflater.from(this).inflate(R.layout.view_show_marker, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = SizeUtils.dp2px(this, 5.0F);
            view.setLayoutParams(params);
            ll_root.addView(view);

            TextView tv_sight_name = (TextView) view.findViewById(R.id.tv_sight_name);
            tv_sight_name.setText(locationsList.get(i).getAddress());
            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            // Captured per row so that delete removes this exact Location object; after earlier
            // rows are deleted, index i no longer points to it.
            final Location finalLocation = locationsList.get(i);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by object keeps the list, the row and the marker in step with each
                    // other.
                    locationsList.remove(finalLocation);
                    Logger.e("tzh", locationsList.toString());
                    ll_root.removeView(view);
                    marker.remove();
                }
            });
        }

    }

    /**
     * Inflates the marker layout, sets its label to str and snapshots it into a bitmap through
     * BitmapUtils, so the map can use a text label as an icon.
     */
    private BitmapDescriptor initMarkerView(String str, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_marker_city, null, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_sight_name);
        tv.setText(str);
        Bitmap bitmap = BitmapUtils.getViewBitmap(view);
        BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bd;
    }


    @OnClick({R.id.tv_search, R.id.iv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The trimmed input is the city name. For example, "  abc " becomes "abc", while
                // input of only spaces counts as empty and just shows a toast.
                String city = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    UIUtil.showToast(this, "输入不能为空");
                } else {
                    // The box is cleared before the search starts. The query uses a fixed keyword
                    // and asks for the first page (pageNum 0), and results arrive later in
                    // poiListener.
                    mEtSearch.setText("");
                    mPoiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword("景点")
                            .pageNum(0));
                }
                break;
            case R.id.iv_cancel:
                // Cancel only clears the text; the results list stays as it is.
                mEtSearch.setText("");
                break;
        }
    }

    /**
     * 为地址相应的坐标添加气泡覆盖物
     */
    public void showMark(PoiInfo poiInfo) {
        // Pans the map to the POI over 1000 ms and adds a labelled marker through MapUtils. This
        // marker is separate from the entries in locationsList.
        LatLng point = poiInfo.location;
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        map.animateMapStatus(u, 1000);
        MapUtils.showMarker(point, poiInfo.name, this, map);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only failure is handled: a null or error result shows a long toast, and a successful
        // result does nothing.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //詳細地址有误或检索不到时的提示
            Toast.makeText(DestMapActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    @Override
    protected void onDestroy() {
        // Releases the map view and the POI search. The null checks skip whichever of the two was
        // never created.
        super.onDestroy();
        if (tMapView != null) {
            tMapView.onDestroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The TextureMapView is paused and resumed together with the activity, as the Baidu map
        // view expects.
        if (tMapView != null) {
            tMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (tMapView != null) {
            tMapView.onResume();
        }
    }

}
