/*
 * Describes one picture by id, type, title, description and a small and a large image path. It is
 * Serializable so lists of it can ride inside the Serializable QuestionReplyBean and in Intent
 * extras; subclasses such as ImageBean inherit that.
 */
package com.pelveza.taotu.UI.states.bean;

import java.io.Serializable;

/**
 * A picture of a status, question or answer; paths are relative to the image host.
 */
public class ImageInfoBean implements Serializable {
    int id;
    int type;
    String iconPath;
    String des;
    String bigPath;
    String title;

    public ImageInfoBean() {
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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBigPath() {
        return bigPath;
    }

    public void setBigPath(String bigPath) {
        this.bigPath = bigPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
