/*
 * Holds one route of the user: its id, a status code, the goal way text, and start and end times
 * as unparsed strings; nothing here checks the status range.
 */
package com.pelveza.taotu.UI.own.bean;

/**
 * One of my routes (userCenter/myDistance).
 * status: 0 recruiting, 1 travelling, 2 ended, 9 deleted.
 */
public class OwnDistance {
    int id;
    int status;
    String goalWay;
    String startTime;
    String endTime;

    public OwnDistance() {
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
