/*
 * Persists a Location as strings in a private preferences file so the values outlast the process.
 */
package com.pelveza.taotu.Manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelveza.taotu.bean.Location;

/**
 * 保存最近一次定位结果
 */
public class LocationManager {
    static final String PREFS_NAME = "location";

    /**
     * 把定位结果写入 SharedPreferences("location"), 返回同一个对象
     */
    public static Location saveLocation(Context context, Location location) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("latitude", String.valueOf(location.getLatitude()));
        editor.putString("longitude", String.valueOf(location.getLongitude()));
        editor.putString("address", location.getAddress());
        // apply writes to disk in the background and returns at once; readers of the same file in
        // this process see the new values immediately.
        editor.apply();
        return location;
    }
}
