/*
 * One continent entry, an id plus a name; only the name can be changed after parsing, because the
 * id has no setter.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * A continent (worldTypeList of distance/ProvinceListJson).
 */
public class WorldType {
    int id;
    String name;

    public WorldType() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
