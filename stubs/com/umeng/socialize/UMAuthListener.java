// Stand-in for the UMeng social SDK's UMAuthListener (com.umeng.socialize): receives OAuth login answers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /**
     * Newer SDKs added this; the older code generation doesn't implement it, so it has a body here
     * (a Java 8 default method).
     */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
