/*
 * Holds one map search hit: a name, an address text and a Baidu LatLng. The location can be set
 * but has no getter here, so only name and details are readable through this class.
 */
package com.pelveza.taotu.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图检索到的一个地点: 名称、地址和坐标
 */
public class SightBean {
    String name;
    String details;
    LatLng location;

    public SightBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
