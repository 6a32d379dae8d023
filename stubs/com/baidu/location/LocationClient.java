// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location): a device reporting the position set in the system property taotu.location.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The position comes from the system property {@value #PROPERTY}, "lat,lng,city,address" (bd09ll
 * degrees; the address may hold commas), read at each fix. Without it, or when it doesn't parse,
 * the fix fails (type 62, no coordinates). start() and requestLocation() each give one fix to the
 * registered listeners on the main thread, unless stop() came first; nearby places come from the
 * table in PlaceTable.
 */
public class LocationClient {

    public static final String PROPERTY = "taotu.location";
    private static final double POI_RANGE_METERS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            locate();
        }
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            locate();
        }
    }

    private void locate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readPosition();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readPosition() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(PROPERTY);
        String[] parts = setting == null ? new String[0] : setting.split(",", 4);
        if (parts.length < 4) {
            return location;
        }
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            location.latitude = Double.MIN_VALUE;
            location.longitude = Double.MIN_VALUE;
            return location;
        }
        location.locType = BDLocation.TypeNetWorkLocation;
        location.city = parts[2].trim();
        location.addrStr = parts[3].trim();
        location.poiList = new ArrayList<Poi>();
        LatLng here = new LatLng(location.latitude, location.longitude);
        for (PlaceTable.Place place : PlaceTable.near(here, POI_RANGE_METERS)) {
            location.poiList.add(new Poi(place.name));
        }
        return location;
    }
}
