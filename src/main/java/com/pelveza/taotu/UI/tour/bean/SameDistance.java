/*
 * Wraps a route similar to the user's, with its photos, the matching share of destinations as a
 * percentage, the overlapping day count, and the time span as strings. Only the route itself can
 * be replaced, through setDistance.
 */
package com.pelveza.taotu.UI.tour.bean;

import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;

import java.util.List;

/**
 * A route like mine (distance/sameDistanceList): how many destinations match (percent) and days overlap.
 */
public class SameDistance {
    Distance distance;
    List<MaterialInfoBean> images;
    int matchGoalWayPercent;
    int matchDays;
    String startTime;
    String endTime;

    public SameDistance() {
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public List<MaterialInfoBean> getImages() {
        return images;
    }

    public int getMatchGoalWayPercent() {
        return matchGoalWayPercent;
    }

    public int getMatchDays() {
        return matchDays;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
