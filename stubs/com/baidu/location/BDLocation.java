// Stand-in for the Baidu Location SDK's BDLocation (com.baidu.location): one fix as LocationClient reports it.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    /** The type of a failed fix: no usable position. */
    static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String city;
    String addrStr;
    ArrayList<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasRadius() {
        return locType == TypeNetWorkLocation;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** An ArrayList (callers cast it); null on a failed fix. */
    public List<Poi> getPoiList() {
        return poiList;
    }

    /** Not known to the stand-in. */
    public String getCityCode() {
        return null;
    }

    /** Not known to the stand-in: the whole address is in getAddrStr(). */
    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }
}
