/*
 * Holds one evaluation a user received, for display only: reviewer details, text, tags and star
 * level, with getters and no setters.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * An evaluation a user received (userCenter/onesComment); personTag: comma-separated tag ids.
 */
public class ShopUserComment {
    int gender;
    String userImg;
    String nickName;
    String createTime;
    String content;
    /**
     * Tag ids stay one unsplit string here; splitting on commas is left to the reader of the
     * value.
     */
    String personTag;
    int starLevel;

    public ShopUserComment() {
    }

    public int getGender() {
        return gender;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getPersonTag() {
        return personTag;
    }

    public int getStarLevel() {
        return starLevel;
    }
}
