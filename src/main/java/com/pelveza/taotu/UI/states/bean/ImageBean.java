/*
 * Adds my favourite and like flags and the like count to a picture, and inherits Serializable from
 * ImageInfoBean. All three fields have setters, so the flags and count can be updated in place.
 */
package com.pelveza.taotu.UI.states.bean;

/**
 * A picture with my favourite/like flags and its like count (distanceV2/picInfo).
 * favoritesFlag, goodFlag: 1 = yes.
 */
public class ImageBean extends ImageInfoBean {
    int favoritesFlag;
    int goodFlag;
    int goodsNum;

    public ImageBean() {
    }

    public int getFavoritesFlag() {
        return favoritesFlag;
    }

    public void setFavoritesFlag(int favoritesFlag) {
        this.favoritesFlag = favoritesFlag;
    }

    public int getGoodFlag() {
        return goodFlag;
    }

    public void setGoodFlag(int goodFlag) {
        this.goodFlag = goodFlag;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
