// Stand-in for Alibaba OpenIM's YWChannel: the application the IM service was started with.
package com.alibaba.mobileim;

import android.app.Application;

public class YWChannel {

    private static Application sApplication;

    /** Set by {@link YWAPI#init}; null before. */
    public static Application getApplication() {
        return sApplication;
    }

    static void setApplication(Application application) {
        sApplication = application;
    }
}
