// Stand-in for Alibaba OpenIM's YWProfileInfo: a user profile as fetchUserProfile hands it back.
package com.alibaba.mobileim.channel.cloud.contact;

public class YWProfileInfo {
    public String userId;
    public String nick;
    public String icon;
}
