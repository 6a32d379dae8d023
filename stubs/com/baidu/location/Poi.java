// Stand-in for the Baidu Location SDK's Poi (com.baidu.location): a place near a location fix.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class Poi implements Parcelable {

    /**
     * Keeps and parcels only the name; Baidu's Poi also has an id and rank.
     */
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel source) {
            return new Poi(source.readString());
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };
}
