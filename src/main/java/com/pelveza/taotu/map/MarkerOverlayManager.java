/*
 * Places one marker per route point on a Baidu map and can frame all of them. setData must run
 * first: it stores the context and replaces the points and names, and addToMap and zoomToSpan then
 * read that state. Calling setData again replaces the data rather than appending to it, and
 * addToMap does not remove markers already on the map.
 */
package com.pelveza.taotu.map;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路上各地点的标注: setData 解析坐标串和路线名, addToMap 把标注加到地图上, zoomToSpan 缩放到全部可见
 */
public class MarkerOverlayManager {
    private BaiduMap mBaiduMap;
    private Context mContext;
    private List<LatLng> mPoints = new ArrayList<>();
    private String[] mNames = new String[0];

    public MarkerOverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * @param position "经度,纬度|经度,纬度|..."
     * @param path     路线, 地名以 "-" 分隔, 依次对应各坐标
     */
    public void setData(Context context, String position, String path) {
        mContext = context;
        List<LatLng> points = Utils.parsePosition(position);
        // A null result from parsing becomes an empty list, so the other methods need no null
        // checks.
        mPoints = points == null ? new ArrayList<LatLng>() : points;
        // Example: "北京-上海" gives two names; with three points, the third marker gets an empty name
        // in addToMap.
        mNames = path == null ? new String[0] : path.split("-");
    }

    public void addToMap() {
        for (int i = 0; i < mPoints.size(); i++) {
            // Surplus points get an empty label, and surplus names are ignored.
            String name = i < mNames.length ? mNames[i] : "";
            MapUtils.showMarker(mPoints.get(i), name, mContext, mBaiduMap);
        }
    }

    public void zoomToSpan() {
        // With no points there are no bounds to build, so the map view is left unchanged.
        if (mPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
