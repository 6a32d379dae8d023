/*
 * Plain mutable holder for one article category as the server sends it. Every field has a getter
 * and setter that pass values through without checks, so whatever the parser or callers set comes
 * back unchanged.
 */
package com.pelveza.taotu.bean;

/**
 * 文章分类(目的地): 名称、封面图、线路数 number、发出拼游的人数 userNumber, hot 为 1 表示热门
 */
public class ArticleCat {
    int id;
    String name;
    String imageUrl;
    int number;
    int userNumber;
    /**
     * Kept as the int the server sends; no boolean accessor converts it, so readers compare the
     * number themselves.
     */
    int hot;

    public ArticleCat() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }
}
