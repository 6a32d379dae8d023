package com.pelveza.taotu.UI.message.bean;

/**
 * A service message (distance/applyDisList).
 * type: 1 system, 2 join request, 3 request result, 4 route ended, 5 recommended route.
 */
public class ApplyMessage {
    int id;
    int type;
    String createTime;
    String goalWay;
    DistanceApply target;

    public ApplyMessage() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public DistanceApply getTarget() {
        return target;
    }
}
