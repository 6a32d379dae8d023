// Stand-in for the Baidu Map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change of map centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    /** New centre, or null to keep the current one. */
    final LatLng target;
    /** New zoom level, or NaN to keep the current one. */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
