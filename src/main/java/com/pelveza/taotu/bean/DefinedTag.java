/*
 * One server-defined tag, an id with its display text; the application keeps several lists of
 * these, one per tag category.
 */
package com.pelveza.taotu.bean;

/**
 * 服务器定义的标签(getDefinedTag 返回的数组元素): id 与显示名 arrName
 */
public class DefinedTag {
    int id;
    String arrName;

    public DefinedTag() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }
}
