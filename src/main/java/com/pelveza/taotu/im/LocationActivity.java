/*
 * Shows a location on a Baidu map and, when opened without one, finds the device's own location
 * and sends it into an IM conversation. getIntentData picks the mode: a "location" extra means a
 * received location is being viewed (isMsg), otherwise mLocationInfo is filled by
 * MyLocationListener once permission is granted and the location client returns a GPS or network
 * fix. Tapping the send menu hands mLocationInfo to the shared geo-message listener and reopens
 * the chat for conversationId. The listener, lifecycle methods and permission result share
 * mLocationClient, mBaiduMap and the hasFix flag.
 */
package com.pelveza.taotu.im;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.im.bean.LocationInfo;
import com.pelveza.taotu.im.custom.ChattingOperationCustomSample;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult handles only
     * this code itself and passes others to the superclass.
     */
    private static final int BAIDU_LOCATION_CODE = 100;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.map_view)
    TextureMapView mMapView;
    Context mContext;
    BaiduMap mBaiduMap;
    LocationInfo mLocationInfo;
    public LocationClient mLocationClient = null;
    /**
     * Created with the activity; registered only in own-location mode, but onDestroy unregisters
     * it in both modes.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Read from the "conversationId" extra and used by the send action to look up the
     * conversation; stays null when the extra is absent.
     */
    String conversationId;
    /**
     * True when the intent carries a location to display: the title reads as the other person's
     * location, the send menu is hidden and no location request is made.
     */
    boolean isMsg = false;
    // Set once a GPS or network fix has filled mLocationInfo; until then there is nothing to send.
    boolean hasFix = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        mContext = this;

        // getIntentData must run first: initToolBar reads isMsg, and initMapLocation reads both
        // isMsg and mLocationInfo.
        getIntentData();
        initToolBar();
        initMapLocation();
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        // In message mode the menu is hidden before its text is set, so the "发送" text is only seen
        // in own-location mode.
        mTvTitle.setText(isMsg ? "TA的位置" : "我的位置");
        if (isMsg) {
            mTvMenu.setVisibility(View.GONE);
        }
        mTvMenu.setText("发送");
    }

    private void initMapLocation() {
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        // The client is created in both modes because onStop and onDestroy call stop and
        // unRegisterLocationListener on it without checking the mode.
        mLocationClient = new LocationClient(getApplicationContext());
        initLocation();
        if (isMsg) {
            // In message mode the coordinates come from the intent extra: a marker with the
            // address is shown and the camera moves there at zoom 18, and the location client is
            // never started.
            MapUtils.showLocation(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()), mLocationInfo.getAddrStr(), mContext, mBaiduMap);
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()), 18));
        } else {
            // The listener is registered before checkPermission, so a start made there or later in
            // onRequestPermissionsResult delivers its result to it.
            mLocationClient.registerLocationListener(myListener);
            checkPermission();
        }

    }


    public void getIntentData() {
        // The location arrives as a Parcelable LocationInfo; without it an empty LocationInfo is
        // created so the location listener has an object to fill.
        if (getIntent() != null && getIntent().hasExtra("location")) {
            mLocationInfo = getIntent().getParcelableExtra("location");
            isMsg = true;
        } else {
            mLocationInfo = new LocationInfo();
        }
        if (getIntent() != null && getIntent().hasExtra("conversationId")) {
            conversationId = getIntent().getStringExtra("conversationId");
        }

    }


    @OnClick({R.id.iv_reset, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reset:
                // Re-centres the camera at zoom 18 on the stored coordinates; before any fix these
                // are the values of a freshly created LocationInfo.
                if (mLocationInfo != null) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()), 18));
                }
                break;
            case R.id.tv_menu:
                // hasFix gates sending, so a tap before the first GPS or network result, or after
                // only failed results, does nothing.
                if (mLocationInfo != null && hasFix) {
                    Intent intent = new Intent();
                    intent.putExtra("location", mLocationInfo);
                    // The location is delivered through the static listener held by
                    // ChattingOperationCustomSample; the code below then brings the matching chat
                    // screen back.
                    ChattingOperationCustomSample.sendGeoMsgListener.sendGeoMsg(mLocationInfo);
                    // The conversation type picks the chat intent: a P2P chat is opened by the
                    // contact's user id and the app key, a tribe chat by the tribe id, and any
                    // other type opens nothing.
                    YWConversation mConversation = TaoTuApplication.getmIMKit().getConversationService().getConversationByConversationId(conversationId);
                    YWConversationType type = mConversation.getConversationType();
                    if (type == YWConversationType.P2P) {
                        YWP2PConversationBody p2pBody = (YWP2PConversationBody) mConversation.getConversationBody();
                        Intent p2p = TaoTuApplication.getmIMKit().getChattingActivityIntent(p2pBody.getContact().getUserId(), Constants.APP_KEY);
                        if (p2p != null) {
                            // If that chat activity is already in the task,
                            // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above it, this one
                            // included.
                            p2p.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(p2p);
                        }
                    } else if (type == YWConversationType.Tribe) {
                        YWTribeConversationBody tribeBody = (YWTribeConversationBody) mConversation.getConversationBody();
                        Intent tribe = TaoTuApplication.getmIMKit().getTribeChattingActivityIntent(tribeBody.getTribe().getTribeId());
                        if (tribe != null) {
                            tribe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(tribe);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Asks for coarse and fine location through PermissionUtils with a prompt and
     * BAIDU_LOCATION_CODE; the client starts here only when checkPermision returns true, otherwise
     * the start waits for onRequestPermissionsResult.
     */
    private void checkPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean isHasPermission = PermissionUtils.checkPermision(LocationActivity.this, permissionList,
                "是否允许使用定位功能？", BAIDU_LOCATION_CODE);
        if (isHasPermission) {
            mLocationClient.start();
        }
    }


    /**
     * 实现定位回调
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Any other result type shows a network toast and leaves hasFix unchanged; hasFix is set
         * only after latitude, longitude and address are all stored, so a send never sees a
         * half-filled location.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Coordinates and address are copied only from a GPS or network result.


            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                mLocationInfo.setLatitude(location.getLatitude());
                mLocationInfo.setLongitude(location.getLongitude());
                mLocationInfo.setAddrStr(location.getAddrStr());
                hasFix = true;
                MapUtils.showLocation(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()), mLocationInfo.getAddrStr(), mContext, mBaiduMap);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mLocationInfo.getLatitude(), mLocationInfo.getLongitude()), 18));
            } else {
                UIUtil.showToast(mContext, "无法获取定位信息，请检查网络");
            }
            // Stopped after the first callback whatever its result, so despite the 1000 ms scan
            // span each start yields one result; no lifecycle method here starts the client again.
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's own lifecycle methods are forwarded from onResume, onPause and onDestroy,
        // as the Baidu map SDK expects.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Disables the map's my-location layer and stops the client; onStart does nothing extra,
        // so returning to the screen makes no new location request.
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case BAIDU_LOCATION_CODE:
                // Only the first result is checked; an empty array, which Android returns when the
                // request is interrupted, counts as denied and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationClient.start();
                } else {
                    UIUtil.showToast(LocationActivity.this, "权限拒绝");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode with GPS on, results in Baidu's bd09ll lat/lng coordinates, with
        // address, description and POI data requested.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Request interval of 1000 ms; since the listener stops the client after its first
        // callback, in practice one result arrives per start.
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
        // Unregisters myListener in both modes, although only own-location mode registered it.
        mLocationClient.unRegisterLocationListener(myListener);
    }
}
