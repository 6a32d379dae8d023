// Stand-in for Alibaba OpenIM's YWContactFactory: makes the contact of an IM user id.
package com.alibaba.mobileim.contact;

public class YWContactFactory {

    /** A contact known only by id: no show name and no avatar. */
    public static IYWContact createAPPContact(String userId, String appKey) {
        return contact(userId, appKey, null, null);
    }

    /** A contact with the show name and avatar of the IM service's profile. */
    static IYWContact contact(final String userId, final String appKey, final String showName, final String avatarPath) {
        return new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getAppKey() {
                return appKey;
            }

            @Override
            public String getShowName() {
                return showName;
            }

            @Override
            public String getAvatarPath() {
                return avatarPath;
            }
        };
    }
}
