/*
 * Plain holder for one top-level comment and the base class of ArtTop; Comment pairs it with its
 * replies. Every field has a getter and setter that pass values through unchanged, with no parsing
 * or checks.
 */
package com.pelveza.taotu.bean;

/**
 * 一条顶层评论: 评论人昵称、头像、性别(1 为男), 内容和时间
 */
public class Top {
    int id;
    String nickName;
    String content;
    /**
     * Kept as the server's text; nothing here turns it into a date.
     */
    String createTime;
    int gender;
    /**
     * Stored as received; the avatar location is not checked or resolved here.
     */
    String userImg;

    public Top() {
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
