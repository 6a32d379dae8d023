// Stand-in for Alibaba OpenIM's YWAPI: starts the in-memory IM service and hands out one YWIMKit per user.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> sKits = new HashMap<>();

    /** Always succeeds; the chat screens need it to have run. */
    public static void init(Application application, String appKey) {
        YWChannel.setApplication(application);
    }

    /** The same kit for the same user and app key for the life of the process. */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = sKits.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            sKits.put(key, kit);
        }
        return kit;
    }
}
