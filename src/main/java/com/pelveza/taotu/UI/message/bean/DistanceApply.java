/*
 * Data holder for one apply record read from a response: an own id, a distanceId reference, the
 * applicant as a ShopUser, message and handling texts, an image reference, a creation time kept as
 * a string, and an int status. Every field is package-private and reached through plain getters
 * and setters with no checks. Any value, including null strings and a null ShopUser, is stored and
 * returned exactly as given.
 */
package com.pelveza.taotu.UI.message.bean;

import com.pelveza.taotu.bean.ShopUser;

public class DistanceApply {
    String applyImg;
    String createTime;
    int distanceId;
    String handleMsg;
    String msg;
    /**
     * The record's own key, separate from distanceId. Both are 0 until set.
     */
    int id;
    String responsibility;
    ShopUser shopUser;
    /**
     * A raw int with no range check. The code here gives no meaning to its values.
     */
    int status;
    String goalWay; //线路目的

    public String getGoalWay() {
        return goalWay;
    }

    public void setGoalWay(String goalWay) {
        this.goalWay = goalWay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApplyImg() {
        return applyImg;
    }

    public void setApplyImg(String applyImg) {
        this.applyImg = applyImg;
    }

    public int getDistanceId() {
        return distanceId;
    }

    public void setDistanceId(int distanceId) {
        this.distanceId = distanceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHandleMsg() {
        return handleMsg;
    }

    public void setHandleMsg(String handleMsg) {
        this.handleMsg = handleMsg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public ShopUser getShopUser() {
        return shopUser;
    }

    public void setShopUser(ShopUser shopUser) {
        this.shopUser = shopUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
