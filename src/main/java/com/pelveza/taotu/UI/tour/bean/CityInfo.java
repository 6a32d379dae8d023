/*
 * Holds a city's id, name and coordinates as plain doubles; ChinaCityInfo extends it with province
 * data.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * A foreign city (the "son" list of distance/linePubJson).
 */
public class CityInfo {
    int id;
    String city;
    double lat;
    double lng;

    public CityInfo() {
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
}
