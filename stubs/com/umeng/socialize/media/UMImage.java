// Stand-in for the UMeng social SDK's UMImage (com.umeng.socialize.media): an image to share, by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
