package com.pelveza.taotu.im.bean;

/**
 * A member of an IM tribe (element of GroupInfo.tribe_user_list).
 */
public class TribeUser {

    public TribeUser() {
    }
}
