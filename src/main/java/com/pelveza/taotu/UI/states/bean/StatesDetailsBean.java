package com.pelveza.taotu.UI.states.bean;

import java.util.List;

/**
 * One status with my follow/like flags (distanceV2/dynamicsDetail); also the rows of a route's statuses.
 */
public class StatesDetailsBean {
    int id;
    int shopUserId;
    int distanceId;
    int authFlags;
    int gender;
    int commentNum;
    int goodsNum;
    int viewNum;
    String content;
    String place;
    String createTime;
    String shopUserName;
    String shopUserIcon;
    boolean follow;
    boolean like;
    List<ImageInfoBean> pics;

    public StatesDetailsBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public int getDistanceId() {
        return distanceId;
    }

    public int getAuthFlags() {
        return authFlags;
    }

    public int getGender() {
        return gender;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getContent() {
        return content;
    }

    public String getPlace() {
        return place;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShopUserName() {
        return shopUserName;
    }

    public String getShopUserIcon() {
        return shopUserIcon;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLike() {
        return like;
    }

    public List<ImageInfoBean> getPics() {
        return pics;
    }
}
