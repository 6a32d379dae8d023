/*
 * Carries a chat location as a Parcelable: coordinates plus an address line. The chat page turns
 * one into an IM geo message through ISendGeoMsgListener, using the latitude, longitude and
 * addrStr read here.
 */
package com.pelveza.taotu.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A position sent or shown in a chat (extra "location").
 */
public class LocationInfo implements Parcelable {
    double latitude;
    double longitude;
    String addrStr;

    public LocationInfo() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /**
     * Reads in the order writeToParcel writes: two doubles, then the string; swapping the doubles
     * would silently exchange latitude and longitude.
     */
    protected LocationInfo(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        addrStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(addrStr);
    }

    /**
     * The framework finds this static field by name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            return new LocationInfo(in);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
