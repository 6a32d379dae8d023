package com.baidu.mapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.CoordinateConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Baidu search stand-ins answer from the place table; the converter computes bd09ll. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaceSearchTest {

    private final List<SearchResult> results = new ArrayList<SearchResult>();

    private final OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            results.add(result);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            results.add(result);
        }
    };

    private final OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            results.add(result);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }
    };

    @Test
    public void geocodeFindsTheNamedPlaceInItsCityOnly() {
        GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(geoListener);
        coder.geocode(new GeoCodeOption().city("杭州").address("灵隐寺"));
        coder.geocode(new GeoCodeOption().city("北京市").address("灵隐寺"));
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(30.25, 120.15)));
        coder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(45.0, 90.0)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, results.size());
        GeoCodeResult found = (GeoCodeResult) results.get(0);
        assertEquals(SearchResult.ERRORNO.NO_ERROR, found.error);
        assertEquals(30.2466, found.getLocation().latitude, 1e-4);
        assertEquals(120.1075, found.getLocation().longitude, 1e-4);
        GeoCodeResult missing = (GeoCodeResult) results.get(1);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, missing.error);
        assertNull(missing.getLocation());
        assertEquals(SearchResult.ERRORNO.NO_ERROR, results.get(2).error);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, results.get(3).error);
    }

    @Test
    public void poiSearchPagesTheCityMatches() {
        PoiSearch search = PoiSearch.newInstance();
        search.setOnGetPoiSearchResultListener(poiListener);
        search.searchInCity(new PoiCitySearchOption().city("上海市").keyword("景点").pageNum(0));
        search.searchInCity(new PoiCitySearchOption().city("上海市").keyword("景点").pageNum(1));
        search.searchInCity(new PoiCitySearchOption().city("上海市").keyword("火车站").pageNum(0));
        shadowOf(Looper.getMainLooper()).idle();

        List<PoiInfo> pois = ((PoiResult) results.get(0)).getAllPoi();
        assertEquals(3, pois.size());
        assertEquals("外滩", pois.get(0).name);
        assertEquals("上海市黄浦区中山东一路", pois.get(0).address);
        assertEquals(31.2457, pois.get(0).location.latitude, 1e-4);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, results.get(1).error);
        assertNull(((PoiResult) results.get(1)).getAllPoi());
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, results.get(2).error);
    }

    @Test
    public void converterTurnsGpsIntoBd09() {
        // Expected values from an independent implementation of the same public formulas.
        LatLng beijing = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(39.9087, 116.3975)).convert();
        assertEquals(39.916443, beijing.latitude, 1e-6);
        assertEquals(116.410117, beijing.longitude, 1e-6);
        // Outside China there is no GCJ-02 offset, only BD-09's own.
        LatLng london = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(51.5072, -0.1276)).convert();
        assertEquals(51.513219, london.latitude, 1e-6);
        assertEquals(-0.121242, london.longitude, 1e-6);
    }
}
