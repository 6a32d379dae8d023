/*
 * Pairs a collected route with the time it was collected, kept as a plain string.
 */
package com.pelveza.taotu.UI.own.bean;

import com.pelveza.taotu.bean.Distance;

/**
 * A collected route (element of userCenter/myCollection "list").
 */
public class DistanceLike {
    Distance distance;
    String createTime;

    public DistanceLike() {
    }

    public Distance getDistance() {
        return distance;
    }

    public String getCreateTime() {
        return createTime;
    }
}
