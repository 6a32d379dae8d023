// Stand-in for Alibaba OpenIM's YWIMImageUtils: decodes the app's drawables once and keeps them.
package com.alibaba.mobileim.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.mobileim.YWChannel;

import java.util.HashMap;
import java.util.Map;

public class YWIMImageUtils {

    private static final Map<Integer, Bitmap> sCache = new HashMap<>();

    /** The bitmap of a drawable resource of the application given to YWAPI.init. */
    public static synchronized Bitmap getFromCacheOrDecodeResource(int resId) {
        Bitmap bitmap = sCache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(YWChannel.getApplication().getResources(), resId);
            if (bitmap != null) {
                sCache.put(resId, bitmap);
            }
        }
        return bitmap;
    }
}
