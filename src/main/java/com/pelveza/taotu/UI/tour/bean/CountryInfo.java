/*
 * Mutable holder for a country record made of an int id, an int continental, a country name and an
 * int topOne, filled through the no-arg constructor and setters. No value is validated, so unset
 * ints read as 0 and country reads as null.
 */
package com.pelveza.taotu.UI.tour.bean;

public class CountryInfo {
    int id;
    int continental;
    String country;
    int topOne;

    public CountryInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContinental() {
        return continental;
    }

    public void setContinental(int continental) {
        this.continental = continental;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTopOne() {
        return topOne;
    }

    public void setTopOne(int topOne) {
        this.topOne = topOne;
    }
}
