/*
 * Holds one expert for the list: identity, gender, avatar, intro, tags and counts. Only the follow
 * flag has a setter, so it can be changed in place while everything else stays as received.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * An expert (distanceV2/darenList). refId is the shopUserId; authFlags bit 0 = expert;
 * replyNum: how many were helped; isFollow: whether I follow.
 */
public class DarenBean {
    int refId;
    String name;
    int gender;
    String userImg;
    boolean isFollow;
    int replyNum;
    int followNum;
    String intro;
    /**
     * (authFlags & 1) != 0 marks an expert, so 1 and 3 qualify while 2 alone does not.
     */
    int authFlags;
    String tags;

    public DarenBean() {
    }

    public int getRefId() {
        return refId;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getUserImg() {
        return userImg;
    }

    public boolean getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getIntro() {
        return intro;
    }

    public int getAuthFlags() {
        return authFlags;
    }

    public String getTags() {
        return tags;
    }
}
