/*
 * Wraps one Distance together with a list of MaterialInfoBean and an int isAbout. getPhotoList and
 * setPhotoList read and write the MaterialInfo field, so the names of these accessors differ from
 * the name of the field they use.
 */
package com.pelveza.taotu.bean;

import java.util.List;

public class DistanceInfo {
        Distance distance;
        List<MaterialInfoBean> MaterialInfo;
        int isAbout;

    public int getIsAbout() {
        return isAbout;
    }

    public void setIsAbout(int isAbout) {
        this.isAbout = isAbout;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance distance) {
        this.distance = distance;
    }

    /**
     * Returns the MaterialInfo list reference itself, which stays null until setPhotoList runs.
     */
    public List<MaterialInfoBean> getPhotoList() {
        return MaterialInfo;
    }

    public void setPhotoList(List<MaterialInfoBean> photoList) {
        this.MaterialInfo = photoList;
    }
}
