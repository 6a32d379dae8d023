package com.pelveza.taotu.im.bean;

/**
 * An IM user (first of "userinfos" of baiChuan/getUsers).
 */
public class IMUserInfo {
    String userid;
    String icon_url;

    public IMUserInfo() {
    }

    public String getUserid() {
        return userid;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
