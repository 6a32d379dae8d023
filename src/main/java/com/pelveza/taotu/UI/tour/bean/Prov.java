/*
 * Holds one province's id and name, both read-only outside the package.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * A province (distance/ProvinceListZHJson).
 */
public class Prov {
    int id;
    String prov;

    public Prov() {
    }

    public int getId() {
        return id;
    }

    public String getProv() {
        return prov;
    }
}
