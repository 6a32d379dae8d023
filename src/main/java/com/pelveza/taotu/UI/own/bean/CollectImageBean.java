/*
 * Holds one favourited picture with the time it was last updated; both fields are read-only
 * outside the package.
 */
package com.pelveza.taotu.UI.own.bean;

import com.pelveza.taotu.UI.states.bean.ImageBean;

/**
 * A collected picture (userCenter/favoritesList).
 */
public class CollectImageBean {
    ImageBean materialInfo;
    String updateTime;

    public CollectImageBean() {
    }

    public ImageBean getMaterialInfo() {
        return materialInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
