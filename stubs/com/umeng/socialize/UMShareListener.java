// Stand-in for the UMeng social SDK's UMShareListener (com.umeng.socialize): receives share answers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    /**
     * Newer SDKs added this; the older code generation doesn't implement it, so it has a body here
     * (a Java 8 default method).
     */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
