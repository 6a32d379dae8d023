package com.pelveza.taotu.UI.tour.bean;

/**
 * A place a user has been (userCenter/playDistance); position is "lat,lng".
 */
public class TouredPlace {
    String place;
    String position;

    public TouredPlace() {
    }

    public String getPlace() {
        return place;
    }

    public String getPosition() {
        return position;
    }
}
