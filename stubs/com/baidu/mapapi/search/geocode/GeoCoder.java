// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode): answers from the place table in stubs (PlaceTable), on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {

    /** A point farther than this from every known place has no address. */
    private static final double REVERSE_RANGE_METERS = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        // The match comes from a fixed in-code table of places; the SDK's GeoCoder sends the query
        // to Baidu's online geocoding service.
        PlaceTable.Place place = PlaceTable.geocode(option.city, option.address);
        if (place != null) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.location = place.location;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location != null) {
            // Only the error code is set, so a match within 50 km carries no address; the SDK's
            // ReverseGeoCodeResult gives the address and other details of the point.
            List<PlaceTable.Place> near = PlaceTable.near(option.location, REVERSE_RANGE_METERS);
            if (!near.isEmpty()) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    /** No answer reaches the listener after this. */
    public void destroy() {
        listener = null;
    }
}
