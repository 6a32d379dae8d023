/*
 * Plain data holder with four fields, content, distanceId, goalWay and status, each read and
 * written through a matching getter and setter with no checks or logic.
 */
package com.pelveza.taotu.UI.states.bean;

public class RelateDistanceBean {

    /**
     * The fields are package-private, so code in the same package can reach them without the
     * accessors.
     */
    String content;
    int distanceId;
    String goalWay;
    int status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
