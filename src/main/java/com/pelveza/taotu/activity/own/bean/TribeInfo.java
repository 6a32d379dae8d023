/*
 * Group data whose fields use lower snake case names, exposed through matching getters and
 * setters; the accessors pass values straight through without checks, and the int fields default
 * to zero and the strings to null until set.
 */
package com.pelveza.taotu.activity.own.bean;

/**
 * Project TaoTu_android
 *
 * Package com.pelveza.taotu.activity.own.bean
 *
 * 群信息
 */

public class TribeInfo {
 int recv_flag;
 String icon;
 int tribe_type;
 String name;
 long tribe_id;
 int check_mode;

    public int getRecv_flag() {
        return recv_flag;
    }

    public void setRecv_flag(int recv_flag) {
        this.recv_flag = recv_flag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTribe_type() {
        return tribe_type;
    }

    public void setTribe_type(int tribe_type) {
        this.tribe_type = tribe_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTribe_id() {
        return tribe_id;
    }

    /**
     * The int argument widens to the long field on store.
     */
    public void setTribe_id(int tribe_id) {
        this.tribe_id = tribe_id;
    }

    /**
     * Returns the int field widened to long, so callers receive the same number as a long.
     */
    public long getCheck_mode() {
        return check_mode;
    }

    public void setCheck_mode(int check_mode) {
        this.check_mode = check_mode;
    }
}
