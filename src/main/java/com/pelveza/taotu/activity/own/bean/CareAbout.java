/*
 * Plain data holder for one followed entry, carrying a string id, a nickname, an integer shop user
 * id and an image string, each read and written through its own getter and setter with no checks.
 */
package com.pelveza.taotu.activity.own.bean;

/**
 * Project TaoTu_android
 *
 * 关注  数据结构
 */
public class CareAbout {

    String bcUid;
    String nickName;
    int  shopUserId;
    String userImg;

    public String getBcUid() {
        return bcUid;
    }

    public void setBcUid(String bcUid) {
        this.bcUid = bcUid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * The text form covers the nickname, shop user id and image but leaves out bcUid.
     */
    @Override
    public String toString() {
        return "CareAbout{" +
                "nickName='" + nickName + '\'' +
                ", shopUserId=" + shopUserId +
                ", userImg='" + userImg + '\'' +
                '}';
    }
}
