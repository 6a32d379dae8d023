package com.pelveza.taotu.UI.states.bean;

/**
 * One status with my follow/like flags (distanceV2/dynamicsDetail); also the rows of a route's statuses.
 */
public class StatesDetailsBean extends StatesInfoBean {
    boolean follow;
    boolean like;

    public StatesDetailsBean() {
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLike() {
        return like;
    }
}
