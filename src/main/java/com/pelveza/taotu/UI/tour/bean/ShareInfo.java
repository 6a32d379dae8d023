/*
 * Holds the title, description, image link and page link of a share card. Every field has a getter
 * and a setter and nothing is checked, so empty or null values pass through unchanged to whatever
 * builds the share.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * What a WeChat share shows (shareInfo of the detail answers).
 */
public class ShareInfo {
    String title;
    String des;
    String imgUrl;
    String linkUrl;

    public ShareInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
