/*
 * Mutable data holder pairing a Distance and a ShopUser with an id, a creation time string, two
 * int flags and a responsibility string; each getter returns its field and each setter overwrites
 * it, with no checks.
 */
package com.pelveza.taotu.im.bean;

import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.ShopUser;

public class DistanceGroupsBean {
    /**
     * Fields are package-private, so code in the same package can bypass the accessors.
     */
    int id;
    String createTime;
    Distance distance;
    /**
     * Both int flags default to 0 until set; no range is enforced.
     */
    int isCommand;
    int isDel;
    String responsibility;
    ShopUser shopUser;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    public int getIsCommand() {
        return isCommand;
    }

    public void setIsCommand(int isCommand) {
        this.isCommand = isCommand;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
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
}
