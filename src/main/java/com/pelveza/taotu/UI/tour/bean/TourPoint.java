/*
 * Carries a city picked in the destination picker between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the six fields in the same order.
 * CREATOR lets the framework rebuild single instances and arrays from a Parcel.
 */
package com.pelveza.taotu.UI.tour.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked city of the older destination picker. local: 0 foreign, 1 domestic;
 * tipId: index of the continent/province tab it was picked under.
 */
public class TourPoint implements Parcelable {
    int locationId;
    String name;
    double latitude;
    double longitude;
    int local;
    int tipId;

    public TourPoint() {
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public int getTipId() {
        return tipId;
    }

    public void setTipId(int tipId) {
        this.tipId = tipId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, String, two doubles, two ints.
     * Changing one order without the other shifts every later value, so a name could be read into
     * a coordinate.
     */
    protected TourPoint(Parcel in) {
        locationId = in.readInt();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        local = in.readInt();
        tipId = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationId);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(local);
        dest.writeInt(tipId);
    }

    /**
     * The framework looks up this static field by name to unparcel TourPoint objects, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<TourPoint> CREATOR = new Creator<TourPoint>() {
        @Override
        public TourPoint createFromParcel(Parcel in) {
            return new TourPoint(in);
        }

        @Override
        public TourPoint[] newArray(int size) {
            return new TourPoint[size];
        }
    };
}
