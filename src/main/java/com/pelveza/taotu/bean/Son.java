/*
 * Holds one reply entry: author nickname, image reference, text and a creation-time string, plus
 * two int links and a name for the entry it answers. It is a plain mutable holder filled through
 * setters, with toString for logging.
 */
package com.pelveza.taotu.bean;

public class Son {
    int id;
    String nickName;
    String userImg;
    String content;
    String createTime;
    /**
     * parentDisComId and topDistanceCommentId are primitive ints, so an absent link reads as 0;
     * nothing here checks that the ids point to existing entries.
     */
    int parentDisComId;
    int topDistanceCommentId;
    /**
     * Carries the parent entry's name alongside its id, so the entry can be shown without looking
     * the parent up again.
     */
    String parentDisComName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getParentDisComId() {
        return parentDisComId;
    }

    public void setParentDisComId(int parentDisComId) {
        this.parentDisComId = parentDisComId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTopDistanceCommentId() {
        return topDistanceCommentId;
    }

    public void setTopDistanceCommentId(int topDistanceCommentId) {
        this.topDistanceCommentId = topDistanceCommentId;
    }

    public String getParentDisComName() {
        return parentDisComName;
    }

    public void setParentDisComName(String parentDisComName) {
        this.parentDisComName = parentDisComName;
    }

    @Override
    public String toString() {
        // Lists all eight fields; string values appear in single quotes and a null prints as the
        // word null.
        return "Son{" +
                "id=" + id +
                ", nickName='" + nickName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", parentDisComId=" + parentDisComId +
                ", topDistanceCommentId=" + topDistanceCommentId +
                ", parentDisComName='" + parentDisComName + '\'' +
                '}';
    }
}
