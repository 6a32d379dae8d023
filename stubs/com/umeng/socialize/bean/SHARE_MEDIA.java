// Stand-in for the UMeng social SDK's SHARE_MEDIA (com.umeng.socialize.bean): the share and login platforms the app names.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
