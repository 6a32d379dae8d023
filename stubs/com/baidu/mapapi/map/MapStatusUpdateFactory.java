// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map): builds map status changes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, Float.NaN);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }

    /** Centres on the box; the zoom stays (the stand-in draws no tiles to fit). */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        if (bounds.northeast == null) {
            return new MapStatusUpdate(null, Float.NaN);
        }
        LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new MapStatusUpdate(center, Float.NaN);
    }
}
