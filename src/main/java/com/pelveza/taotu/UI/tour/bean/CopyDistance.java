/*
 * Holds an int distanceId and a goalWay string through a no-arg constructor and plain setters;
 * nothing is checked, so unset values read as 0 and null.
 */
package com.pelveza.taotu.UI.tour.bean;

public class CopyDistance {
    int distanceId;
    String goalWay;

    public CopyDistance() {
    }

    public int getDistanceId() {
        return distanceId;
    }

    public void setDistanceId(int distanceId) {
        this.distanceId = distanceId;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public void setGoalWay(String goalWay) {
        this.goalWay = goalWay;
    }
}
