// Stand-in for Alibaba OpenIM's YWLoginParam: the account an IM login is made with.
package com.alibaba.mobileim.login;

public class YWLoginParam {

    private final String userId;
    private final String password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
