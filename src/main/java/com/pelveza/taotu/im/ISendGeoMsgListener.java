/*
 * Callback contract for sending a location, given as a LocationInfo.
 */
package com.pelveza.taotu.im;

import com.pelveza.taotu.im.bean.LocationInfo;

public interface ISendGeoMsgListener {
    void sendGeoMsg(LocationInfo locationInfo);
}
