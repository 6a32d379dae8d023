/*
 * Holds two counters and one DistanceLike object for the personal center screen; the fields are
 * plain values set and read through accessors, and distanceLike stays null until its setter is
 * called.
 */
package com.pelveza.taotu.activity.own.bean;

/**
 * Project TaoTu_android
 *
 * 个人中心
 * ０）足迹
 * １）收藏
 */

public class OwnCollectDistance {

    int aboutNum;
    int commentNum;
    DistanceLike distanceLike;

    public DistanceLike getDistanceLike() {
        return distanceLike;
    }

    public void setDistanceLike(DistanceLike distanceLike) {
        this.distanceLike = distanceLike;
    }

    public int getAboutNum() {
        return aboutNum;
    }

    public void setAboutNum(int aboutNum) {
        this.aboutNum = aboutNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
