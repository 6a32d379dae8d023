// Stand-in for Alibaba OpenIM's YWContactFactory: makes the contact of an IM user id.
package com.alibaba.mobileim.contact;

public class YWContactFactory {

    /** A contact known only by id: no show name and no avatar. */
    public static IYWContact createAPPContact(final String userId, final String appKey) {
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
                return null;
            }

            @Override
            public String getAvatarPath() {
                return null;
            }
        };
    }
}
