/*
 * Draws labelled markers on a BaiduMap. Each marker icon is made by inflating a layout, writing
 * the label into its text view, and converting that view through BitmapUtils.getViewBitmap. The
 * list variants clear the map, refill the shared static marker list, set a click listener that
 * toasts the marker's title, and move the map to bounds that cover the markers placed. The single
 * variants add one overlay and return it to the caller.
 */
package com.pelveza.taotu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.TouredPlace;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * Shared options list that cleanOverlayList empties.
     */
    static List<OverlayOptions> overlayList = new ArrayList<>();
    /**
     * Created lazily by the list variants; it holds the markers from the most recent list call.
     */
    static List<Marker> sMarkerList;

    //在地图上加覆盖物
    public static Overlay showMarker(final LatLng point, String addressStr, final Context context, BaiduMap map) {
        //创建自定义图标
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_marker_city, null, false);
        TextView tv = (TextView) markerView.findViewById(R.id.tv_sight_name);
        tv.setText(addressStr);
        // The bitmap is rebuilt for every marker, because each one carries its own label text.
        Bitmap markerBitmap = BitmapUtils.getViewBitmap(markerView);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        //构建  MarkerOption , 用于在地图上添加 Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        //在地图上添加 Marker,并显示
        Overlay marker = map.addOverlay(option);
        // The returned overlay lets the caller remove or update this marker later.
        return marker;
    }

    /**
     * 添加多个地图覆盖物
     *
     * @param lats
     * @param cities    覆盖物需要显示的文字内容
     * @param context
     * @param baiduMap 地图
     */
    public static void showMarker(List<LatLng> lats, String[] cities, final Context context, BaiduMap baiduMap) {
        // Removes every overlay, including ones added by showMarker or showLocation, before
        // redrawing.
        baiduMap.clear();
        if (sMarkerList == null) {
            sMarkerList = new ArrayList<>();
        }
        // removeAll on the list itself empties it, while keeping the same list instance.
        sMarkerList.removeAll(sMarkerList);
        List<OverlayOptions> mOverlayList = new ArrayList<>();
        // cities must hold at least lats.size() entries, or cities[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < lats.size(); i++) {
            //创建自定义图标
            View markerView = LayoutInflater.from(context).inflate(R.layout.view_marker_city, null, false);
            TextView tv = (TextView) markerView.findViewById(R.id.tv_sight_name);
            tv.setText(cities[i]);
            Bitmap markerBitmap = BitmapUtils.getViewBitmap(markerView);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(markerBitmap);
            //构建  MarkerOption , 用于在地图上添加 Marker
            OverlayOptions option = new MarkerOptions().position(lats.get(i)).icon(bitmap);
            mOverlayList.add(option);

        }

        for (OverlayOptions overlayOptions : mOverlayList) {
            // The cast holds because every option is a MarkerOptions. sMarkerList.size() before
            // the add equals the loop index, so the i-th marker gets cities[i].
            Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
            marker.setTitle(cities[sMarkerList.size()]);
            sMarkerList.add(marker);
        }
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                UIUtil.showToast(context, marker.getTitle());
                // Returning true marks the click as handled.
                return true;
            }
        });
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : sMarkerList) {
            builder.include(marker.getPosition());
        }
        // Fits the view so that every added marker is visible.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 清除Overlay标注
     */
    public static void cleanOverlayList() {
        // Empties overlayList without touching the map or sMarkerList.
        overlayList.removeAll(overlayList);
    }

    /**
     * 根据Bean添加Overlay
     *
     * @param touredPlaceList 浏览过的景点
     * @param context
     * @param baiduMap 地图
     */
    public static void showMarker(List<TouredPlace> touredPlaceList, final Context context, BaiduMap baiduMap) {
        baiduMap.clear();
        if (sMarkerList == null) {
            sMarkerList = new ArrayList<>();
        }
        sMarkerList.removeAll(sMarkerList);
        for (int i = 0; i < touredPlaceList.size(); i++) {
            TouredPlace touredPlace = touredPlaceList.get(i);
            //创建自定义图标
            View markerView = LayoutInflater.from(context).inflate(R.layout.view_marker_city, null, false);
            TextView tv = (TextView) markerView.findViewById(R.id.tv_sight_name);
            tv.setText(touredPlace.getPlace());
            Bitmap markerBitmap = BitmapUtils.getViewBitmap(markerView);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(markerBitmap);
            //构建  MarkerOption , 用于在地图上添加 Marker
            LatLng latLng = null;
            String position = touredPlace.getPosition();
            // Position is "lat,lng", so "30.5,114.3" becomes LatLng(30.5, 114.3). Any text that
            // does not split into exactly two parts is skipped.
            String[] posArray = position.split(",");
            if (posArray.length != 2) {
                continue;
            }
            try {
                latLng = new LatLng(Double.valueOf(posArray[0]), Double.valueOf(posArray[1]));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A place whose numbers cannot be parsed is skipped, so the marker list can be
                // shorter than the input.
                continue;
            }
            OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
            Marker marker = (Marker) baiduMap.addOverlay(option);
            marker.setTitle(touredPlace.getPlace());
            sMarkerList.add(marker);
        }

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                UIUtil.showToast(context, marker.getTitle());
                return true;
            }
        });
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : sMarkerList) {
            builder.include(marker.getPosition());
        }
        // The bounds cover only the places that parsed and were added.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * 显示当前位置
     * @param latLng
     * @param addrStr 当前位置描述
     * @param context
     * @param baiduMap  地图
     * @return
     */
    public static Overlay showLocation(LatLng latLng, String addrStr, final Context context, BaiduMap baiduMap) {
        // Uses a separate layout from the city markers, and it does not clear the map first.
        View markerView = LayoutInflater.from(context).inflate(R.layout.view_marker_location, null, false);
        TextView tv = (TextView) markerView.findViewById(R.id.tv_sight_name);
        tv.setText(addrStr);
        Bitmap markerBitmap = BitmapUtils.getViewBitmap(markerView);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        //构建  MarkerOption , 用于在地图上添加 Marker
        OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        //在地图上添加 Marker,并显示
        Overlay marker = baiduMap.addOverlay(option);
        return marker;
    }

}
