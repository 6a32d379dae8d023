/*
 * Holds one status for a feed: author, linked route, counts, text, place and pictures; id is the
 * only field with a setter. StatesDetailsBean extends it with follow and like flags.
 */
package com.pelveza.taotu.UI.states.bean;

import java.util.List;

/**
 * A status in a feed (distanceV2/indexDynamics, userCenter/onesDynamics).
 * distanceId > 0: linked route; authFlags bit 0 = expert; userTags: expert tags;
 * lastViewIcons: comma-separated avatars of the last viewers.
 */
public class StatesInfoBean {
    int id;
    int shopUserId;
    int distanceId;
    /**
     * The expert test is (authFlags & 1) != 0, so 1 and 3 mark an expert while 0 and 2 do not.
     */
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
    String userTags;
    /**
     * Split it on ",". Note that "".split(",") gives one empty element, not an empty array, so an
     * empty value yields one blank avatar unless it is filtered out.
     */
    String lastViewIcons;
    List<ImageInfoBean> pics;

    public StatesInfoBean() {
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

    public String getUserTags() {
        return userTags;
    }

    public String getLastViewIcons() {
        return lastViewIcons;
    }

    public List<ImageInfoBean> getPics() {
        return pics;
    }
}
