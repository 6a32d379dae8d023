package com.pelveza.taotu.UI.tour.bean;

/**
 * A domestic city (distance/linePubZHJson, distance/searchChinaJson); continental holds the province id.
 */
public class ChinaCityInfo {
    int id;
    String city;
    double lat;
    double lng;
    int continental;
    String prov;

    public ChinaCityInfo() {
    }

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getContinental() {
        return continental;
    }

    public String getProv() {
        return prov;
    }
}
