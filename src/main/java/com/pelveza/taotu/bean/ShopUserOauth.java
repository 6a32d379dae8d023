/*
 * Holds one account-link record: an int id, the owning shopUserId and several string identifiers,
 * with creation and update times kept as plain strings. It is a mutable holder with no logic;
 * callers fill it through the setters and read it back through the getters.
 */
package com.pelveza.taotu.bean;

public class ShopUserOauth {
    /**
     * Primitive ints, so an unset id or shopUserId reads as 0 rather than null.
     */
    int id;
    int shopUserId;
    String bcUid;
    String wxGzOpenId;
    String wxKfOpenId;
    String wxUnionId;
    /**
     * Timestamps stay as the raw strings they were set with; nothing here parses or checks their
     * format.
     */
    String createTime;
    String updateTime;
    /**
     * The remaining string fields start as null until their setter is called.
     */
    String qqOpenid;
    String weiboUid;

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getWeiboUid() {
        return weiboUid;
    }

    public void setWeiboUid(String weiboUid) {
        this.weiboUid = weiboUid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBcUid() {
        return bcUid;
    }

    public void setBcUid(String bcUid) {
        this.bcUid = bcUid;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getWxGzOpenId() {
        return wxGzOpenId;
    }

    public void setWxGzOpenId(String wxGzOpenId) {
        this.wxGzOpenId = wxGzOpenId;
    }

    public String getWxKfOpenId() {
        return wxKfOpenId;
    }

    public void setWxKfOpenId(String wxKfOpenId) {
        this.wxKfOpenId = wxKfOpenId;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Builds a debug string from eight fields. qqOpenid and weiboUid are not part of it, so
        // read them through their getters when inspecting an instance.
        return "ShopUserOauth{" +
                "id=" + id +
                ", shopUserId=" + shopUserId +
                ", bcUid='" + bcUid + '\'' +
                ", wxGzOpenId='" + wxGzOpenId + '\'' +
                ", wxKfOpenId='" + wxKfOpenId + '\'' +
                ", wxUnionId='" + wxUnionId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
