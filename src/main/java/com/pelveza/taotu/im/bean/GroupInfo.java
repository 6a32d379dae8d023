/*
 * Holds a request id and a list of TribeUser entries through plain getters and setters.
 */
package com.pelveza.taotu.im.bean;

import java.util.List;

public class GroupInfo {

    String request_id;
    List<TribeUser> tribe_user_list;

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public List<TribeUser> getTribe_user_list() {
        return tribe_user_list;
    }

    /**
     * Keeps the caller's list reference, so later changes to it show here.
     */
    public void setTribe_user_list(List<TribeUser> tribe_user_list) {
        this.tribe_user_list = tribe_user_list;
    }
}
