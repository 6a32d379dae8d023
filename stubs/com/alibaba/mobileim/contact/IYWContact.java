// Stand-in for Alibaba OpenIM's IYWContact: an IM user as the chat kit shows it.
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getUserId();

    String getAppKey();

    String getShowName();

    String getAvatarPath();
}
