// Stand-in for the Baidu Map SDK's PoiSearch (com.baidu.mapapi.search.poi): answers from the place table in stubs (PlaceTable), 10 places a page, on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /**
     * The page size is fixed at 10 in this stub; the SDK's PoiCitySearchOption sets it through
     * pageCapacity.
     */
    private static final int PAGE_CAPACITY = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        // Places come from a fixed in-code table; the SDK's PoiSearch queries Baidu's online
        // service.
        List<PlaceTable.Place> found = PlaceTable.search(option.city, option.keyword);
        int from = option.pageNum * PAGE_CAPACITY;
        final PoiResult result = new PoiResult();
        if (from >= 0 && from < found.size()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.pois = new ArrayList<PoiInfo>();
            for (PlaceTable.Place place : found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY))) {
                PoiInfo info = new PoiInfo();
                info.name = place.name;
                info.address = place.address;
                info.location = place.location;
                result.pois.add(info);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
