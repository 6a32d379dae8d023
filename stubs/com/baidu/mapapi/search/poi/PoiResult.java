// Stand-in for the Baidu Map SDK's PoiResult (com.baidu.mapapi.search.poi): one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> pois;

    /** Null when error is not NO_ERROR. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
