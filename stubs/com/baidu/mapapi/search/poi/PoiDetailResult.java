// Stand-in for the Baidu Map SDK's PoiDetailResult (com.baidu.mapapi.search.poi): the stand-in never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
