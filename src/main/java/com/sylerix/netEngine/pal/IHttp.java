package com.sylerix.netEngine.pal;

import java.util.List;

import org.apache.http.cookie.Cookie;

/**
 * The connection a response came over: its headers and the cookies it set.
 */
public interface IHttp {

    String getHeaderField(String name);

    List<Cookie> getCookies();
}
