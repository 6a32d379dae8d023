// Stand-in for the UMeng social SDK's UMShareAPI (com.umeng.socialize): a sign-in service with no platform available; every login answers onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_GET_PROFILE, listener);
    }

    /** No platform screen is ever opened, so there is no reply to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing in this stub, whereas the UMeng SDK releases the resources the share API holds.
     */
    public void release() {
    }

    private void refuse(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, new UnsupportedOperationException(platform + " 登录不可用"));
            }
        });
    }
}
