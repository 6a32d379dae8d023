package com.pelveza.taotu.UI.tour.bean;

/**
 * A domestic city (distance/linePubZHJson, distance/searchChinaJson); continental holds the province id.
 */
public class ChinaCityInfo extends CityInfo {
    int continental;
    String prov;

    public ChinaCityInfo() {
    }

    public int getContinental() {
        return continental;
    }

    public String getProv() {
        return prov;
    }
}
