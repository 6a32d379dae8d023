package com.pelveza.taotu.UI.tour.bean;

/**
 * A member of a route (shopUserList of distance/distanceDetail).
 * isCommand: 1 = the one who started it; responsibility: comma-separated tag ids.
 */
public class GroupMemberInfo {
    int shopUserId;
    int gender;
    String userImg;
    int isCommand;
    String responsibility;

    public GroupMemberInfo() {
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public int getGender() {
        return gender;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getIsCommand() {
        return isCommand;
    }

    public String getResponsibility() {
        return responsibility;
    }
}
