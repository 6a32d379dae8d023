/*
 * Wraps the Baidu location client. request either rebroadcasts the cached fix or asks the client
 * for a new one. Each callback to mListener stops the client, turns a fix that has a radius into a
 * Location, saves it, caches it, starts a reverse-geocode request and sends the
 * wecb_refresLocation broadcast. The selected city lives in the wrapper returned by provider, not
 * here.
 */
package com.pelveza.taotu.support.location;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelveza.taotu.Manager.LocationManager;
import com.pelveza.taotu.bean.Location;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.Logger;

import java.util.ArrayList;

/**
 * 百度定位服务
 */
public class LocationService implements LocationProvider {
	public static final String TAG = "LbsSupporter";
	public static final int MINUTE = 1000 * 60;

	public static final String EXTRA_LOCATION = "location";
	public static final String EXTRA_SELECT_CITY = "selectedCity";
	public static final String EXTRA_RESULT = "result";// 定位结果
	public LocationClient mLocationClient;
	ArrayList<BDLocationListener> locationListeners;
	BDLocation mLastBdLocation;
	Location mLatestLocation;
	LocationProviderWrapper provider;

	Context context;
	GeoCoder mSearcher;

	public LocationService(Context context) {
		this.context = context.getApplicationContext();
		init();
		// Built after init, and sendLocationBroadcast reads provider, so no broadcast can be sent
		// before this assignment.
		provider = new LocationProviderWrapper(this);
	}

	@Nullable
	public void setCity(City city) {
		provider.setCity(city);
	}

	public LocationProvider provider() {
		return provider;
	}

	private void init() {
		locationListeners = new ArrayList<>();

		mSearcher = GeoCoder.newInstance();
		mSearcher.setOnGetGeoCodeResultListener(mGeoResultListener);

		mLocationClient = new LocationClient(context);

		mLocationClient.registerLocationListener(mListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setScanSpan(3 * MINUTE); // 设置发起定位请求的间隔时间为3分钟
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	/**
	 * Extra listeners get the same raw callbacks as mListener; they are kept in the list so stop
	 * can unregister them.
	 */
	public void addLocationListener(BDLocationListener locationListener) {
		locationListeners.add(locationListener);
		mLocationClient.registerLocationListener(locationListener);
	}

	/**
	 * 获取位置
	 * 
	 * @param forceUpdate
	 *            是否强制刷新位置。true，则直接刷新位置，否则先检查上次位置信息是否有效，无效则更新位置
	 */
	public void request(boolean forceUpdate) {
		// Without force, a cached fix is rebroadcast as success and no new fix is taken; only
		// before the first successful fix does this fall through to locating.
		if (forceUpdate) {
			performLocate();
		} else if (mLatestLocation != null) {
			sendLocationBroadcast(true);
		} else {
			performLocate();
		}
	}

	private void performLocate() {
		// start comes first because mListener stops the client after every callback, so each
		// request has to restart it.
		mLocationClient.start();
		mLocationClient.requestLocation();
	}

	BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation aLocation) {
			// Stopping here means the 3-minute scan span never repeats on its own; later fixes
			// come only through performLocate.
			mLocationClient.stop();
			if (aLocation == null) {
				Log("定位失败");
				sendLocationBroadcast(false);
				return;
			} else {
				Log("location finish");
			}

			// A fix counts as a success only if it has an accuracy radius; otherwise the cached
			// location stays as it was.
			boolean isSuccess = aLocation.hasRadius();
			if (isSuccess) {
				mLastBdLocation = aLocation;

				Location location = new Location();
				location.setCity(aLocation.getCity());
				location.setCityCode(aLocation.getCityCode());
				location.setLatitude(aLocation.getLatitude());
				location.setLongitude(aLocation.getLongitude());
				location.buildAddress(aLocation.getCity(), aLocation.getDistrict(), aLocation.getStreet(), aLocation.getStreetNumber());
				// The returned object replaces the local one and is what the application and
				// mLatestLocation receive.
				location = LocationManager.saveLocation(context, location);
				TaoTuApplication.get(context).setLocation(location);
				mLatestLocation = location;

				// 发送逆地理编码请求
				LatLng ll = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
				mSearcher.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

				sendLocationBroadcast(true);
			} else {
				sendLocationBroadcast(false);
				Log("定位失败");
			}
		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {
		}
	};

	OnGetGeoCoderResultListener mGeoResultListener = new OnGetGeoCoderResultListener() {

		// 地理编码结果
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
		}

		// 反地理编码 回调
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Reverse-geocode results are only checked for failure and logged; nothing from them
			// is stored.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				Log("逆地理编码失败");
			}
		}
	};

	public BDLocation getLastBdLocation() {
		return mLastBdLocation;
	}

	@Override
	public Location getLocation() {
		return mLatestLocation;
	}

	@Override
	public City getSelectedCity() {
		// Always null; the selected city is only available through provider().
		return null;
	}

	public void sendLocationBroadcast(boolean result) {
		Intent intent = new Intent();
		intent.setAction("wecb_refresLocation");
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_RESULT, result);
		if (result) {
			intent.putExtra(EXTRA_LOCATION, mLatestLocation);
		}

		// The city extra is added whenever one is set, even when the result is false.
		City city = provider.getSelectedCity();
		if (city != null) {
			intent.putExtra(EXTRA_SELECT_CITY, city);
		}
		context.sendBroadcast(intent);
	}

	public void stop() {
		mLocationClient.stop();
		mLocationClient.unRegisterLocationListener(mListener);
		for (BDLocationListener l : locationListeners) {
			mLocationClient.unRegisterLocationListener(l);
		}
		// Nothing in this class re-registers mListener or recreates mSearcher afterwards.
		mSearcher.destroy();
	}

	void Log(String msg) {
		Logger.d(TAG, msg);
	}
}
