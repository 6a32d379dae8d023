/*
 * Pairs one CountryInfo (par) with a list of CityInfo (son); the setters store the reference
 * passed in and the getters return that same reference, and both stay null until set.
 */
package com.pelveza.taotu.UI.tour.bean;

import java.util.List;

public class CountryAndCity {
    CountryInfo par;
    List<CityInfo> son;

    public CountryAndCity() {
    }

    public List<CityInfo> getSon() {
        return son;
    }

    public void setSon(List<CityInfo> son) {
        this.son = son;
    }

    public CountryInfo getPar() {
        return par;
    }

    public void setPar(CountryInfo par) {
        this.par = par;
    }
}
