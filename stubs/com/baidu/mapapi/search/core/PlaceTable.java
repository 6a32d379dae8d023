// Stand-in data for the Baidu search and location stand-ins (GeoCoder, PoiSearch, LocationClient): the small table of places they answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlaceTable {

    public static class Place {
        public final String name;
        public final String city;
        public final String address;
        /** Category, as a POI keyword such as "景点" names it. */
        public final String tag;
        /** bd09ll. */
        public final LatLng location;

        Place(String name, String city, String address, String tag, double lat, double lng) {
            this.name = name;
            this.city = city;
            this.address = address;
            this.tag = tag;
            this.location = new LatLng(lat, lng);
        }
    }

    private static final Place[] PLACES = {
            new Place("天安门", "北京市", "北京市东城区东长安街", "景点", 39.915119, 116.403963),
            new Place("故宫博物院", "北京市", "北京市东城区景山前街4号", "景点", 39.924091, 116.403414),
            new Place("颐和园", "北京市", "北京市海淀区新建宫门路19号", "景点", 40.005300, 116.281600),
            new Place("北京南站", "北京市", "北京市丰台区永外大街车站路12号", "火车站", 39.871100, 116.385900),
            new Place("外滩", "上海市", "上海市黄浦区中山东一路", "景点", 31.245700, 121.496500),
            new Place("东方明珠广播电视塔", "上海市", "上海市浦东新区世纪大道1号", "景点", 31.245700, 121.506400),
            new Place("豫园", "上海市", "上海市黄浦区福佑路168号", "景点", 31.233600, 121.498800),
            new Place("西湖", "杭州市", "浙江省杭州市西湖区龙井路1号", "景点", 30.248700, 120.150500),
            new Place("灵隐寺", "杭州市", "浙江省杭州市西湖区法云弄1号", "景点", 30.246600, 120.107500),
            new Place("宽窄巷子", "成都市", "四川省成都市青羊区长顺上街127号", "景点", 30.670100, 104.062600),
            new Place("成都大熊猫繁育研究基地", "成都市", "四川省成都市成华区熊猫大道1375号", "景点", 30.739500, 104.152500),
            new Place("大雁塔", "西安市", "陕西省西安市雁塔区雁塔路", "景点", 34.224700, 108.970600),
            new Place("钟楼", "西安市", "陕西省西安市莲湖区东西南北大街交汇处", "景点", 34.266900, 108.953700),
    };

    /** The place a structured address names in the city (any city when none is given), or null. */
    public static Place geocode(String city, String address) {
        if (isEmpty(address)) {
            return null;
        }
        for (Place place : PLACES) {
            if (inCity(place, city) && (address.contains(place.name) || place.name.contains(address)
                    || place.address.contains(address))) {
                return place;
            }
        }
        return null;
    }

    /** Places of the city whose name, address or category holds the keyword, in table order. */
    public static List<Place> search(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        if (isEmpty(keyword)) {
            return found;
        }
        for (Place place : PLACES) {
            if (inCity(place, city) && (place.name.contains(keyword) || place.address.contains(keyword)
                    || place.tag.equals(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    /** Places within maxMeters of the point, nearest first. */
    public static List<Place> near(final LatLng point, double maxMeters) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : PLACES) {
            if (distance(point, place.location) <= maxMeters) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return found;
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static boolean inCity(Place place, String city) {
        return isEmpty(city) || trimCity(place.city).equals(trimCity(city.trim()));
    }

    private static String trimCity(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
