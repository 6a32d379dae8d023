package com.pelveza.taotu.Manager;

import org.apache.http.cookie.Cookie;

/**
 * 登录状态: 登录时服务器下发的 JSESSIONID cookie(之后每个请求都带上), 以及是否允许因"重新登录"跳转登录页
 */
public class PwdManager {
    public static Cookie cookie;
    public static boolean isActionToMain;
}
