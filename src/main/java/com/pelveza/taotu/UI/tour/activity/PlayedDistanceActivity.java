/*
 * Shows the places a shop user has visited as markers on a Baidu map. onCreate binds the views,
 * builds the progress dialog and takes the BaiduMap from the TextureMapView, then getIntentData
 * requests the places for the "shopUserId" extra. On success the callback parses the JSON array
 * into touredPlaceList and passes it to MapUtils.showMarker. The map view's lifecycle follows the
 * activity, since onResume, onPause and onDestroy are forwarded to it.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.TouredPlace;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.BitmapUtils;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PlayedDistanceActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tMapView)
    TextureMapView mTMapView;

    BaseProgressDialog mDialog;
    BaiduMap mBaiduMap;
    /**
     * Holds this activity, set in onCreate before any request, and is used for inflating marker
     * views and showing toasts.
     */
    Context mContext;

    int shopUserId;

    List<TouredPlace> touredPlaceList;

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Only code 4130 is handled. Its result replaces touredPlaceList and is passed to
            // MapUtils.showMarker, which inflates views and adds them to the map: on the main thread.
            if (code == TransactionUsrContext.PLAY_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.PLAY_DISTANCE);
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                touredPlaceList = (List<TouredPlace>)
                        JsonUtils.executeJsonArray(jsonArray, TouredPlace.class);
                MapUtils.showMarker(touredPlaceList, mContext, mBaiduMap);
            }
        }

        // Errors for any request code only dismiss the dialog and show the result's message when
        // it is non-empty.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(PlayedDistanceActivity.this, result.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_played_distance);
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        // initView must come before getIntentData, which shows the dialog initView creates and
        // relies on mBaiduMap being set before a response arrives.
        initView();
        getIntentData();
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText("去过的地方");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mBaiduMap = mTMapView.getMap();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("shopUserId")) {
            shopUserId = intent.getIntExtra("shopUserId", -1);
            // With no extra or an id of -1 nothing is requested and the map stays without markers.
            if (shopUserId != -1) {
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.PLAY_DISTANCE);
                HttpDataEngine.getInstance().getPlayDistance(TransactionUsrContext.PLAY_DISTANCE, mCallBack,
                        shopUserId);
            }
        }
    }

    /**
     * Adds one marker per place whose position reads as "first,second" numbers. Each marker's icon
     * is the place name drawn into view_marker_city and rendered to a bitmap. Clicking a marker
     * toasts its title, and the camera is then fitted to the bounds of the added markers. For
     * example "30.5,114.3" gives a marker at latitude 30.5, longitude 114.3.
     */
    private void showMarket() {
        List<Marker> sMarkerList = new ArrayList<>();
        for (int i = 0; i < touredPlaceList.size(); i++) {
            TouredPlace touredPlace = touredPlaceList.get(i);
            View markerView = LayoutInflater.from(mContext).inflate(R.layout.view_marker_city, null, false);
            TextView tv = (TextView) markerView.findViewById(R.id.tv_sight_name);
            tv.setText(touredPlace.getPlace());
            Bitmap markerBitmap = BitmapUtils.getViewBitmap(markerView);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(markerBitmap);
            String position = touredPlace.getPosition();
            // A position without exactly one comma, such as "30.5", splits into a length other
            // than two and the place is skipped.
            String[] posArray = position.split(",");
            if (posArray.length != 2) continue;
            LatLng point = null;
            try {
                // The first part becomes the latitude and the second the longitude; a part that is
                // not a number throws NumberFormatException and skips the place.
                point = new LatLng(Double.valueOf(posArray[0]), Double.valueOf(posArray[1]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            //在地图上添加Marker，并显示
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            // The title is stored so the click listener below can show it.
            marker.setTitle(touredPlace.getPlace());
            sMarkerList.add(marker);
            bitmap.recycle();
        }
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                UIUtil.showToast(mContext, marker.getTitle());
                // Returning true consumes the click once the toast is shown.
                return true;
            }
        });
        //让所有Marker都显示在合适的视野内
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Only markers that were actually added, not skipped places, shape the bounds.
        for (Marker marker : sMarkerList) {
            builder.include(marker.getPosition());
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        // The dialog is dismissed so it is not left showing when the activity's window goes away.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        if (mTMapView != null) {
            // The map view's own onDestroy is called as part of the forwarded lifecycle.
            mTMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTMapView != null) {
            mTMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTMapView != null) {
            mTMapView.onPause();
        }
    }
}
