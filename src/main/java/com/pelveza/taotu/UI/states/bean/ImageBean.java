package com.pelveza.taotu.UI.states.bean;

/**
 * A picture with my favourite/like flags and its like count (distanceV2/picInfo).
 * favoritesFlag, goodFlag: 1 = yes.
 */
public class ImageBean {
    int id;
    int type;
    String iconPath;
    String bigPath;
    String des;
    String title;
    int favoritesFlag;
    int goodFlag;
    int goodsNum;

    public ImageBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBigPath() {
        return bigPath;
    }

    public void setBigPath(String bigPath) {
        this.bigPath = bigPath;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
