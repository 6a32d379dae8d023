/*
 * Holds the parameters of one image load: source URI, memory policy, result transformers, stable
 * key, target size, bitmap config, scale type, tag and disk cache listener. It also gives a
 * signature for logs and small checks on transforms and size.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

public class Request {

    int id;
    Uri uri;
    MemoryPolicy memoryPolicy;
    List<ResultTransformer> resultTransformerList;
    String stableKey;
    long started;
    int targetWidth;
    int targetHeight;
    Bitmap.Config config;
    Object tag;
    ImageView.ScaleType scaleType;
    DiskCache.DiskCacheListener cacheListener;
    /**
     * Not set by the constructor, so these start at 0 and false until assigned elsewhere.
     */
    int inSampleSize;
    boolean resizeWithSampleSize;

    public Request(int id, Uri uri, MemoryPolicy memoryPolicy, List<ResultTransformer> list,
                   String stableKey, long started, int targetWidth, int targetHeight,
                   Bitmap.Config config, ImageView.ScaleType scaleType, Object tag,
                   DiskCache.DiskCacheListener cacheListener) {
        this.config = config;
        this.id = id;
        this.memoryPolicy = memoryPolicy;
        this.resultTransformerList = list;
        this.stableKey = stableKey;
        this.started = started;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        this.uri = uri;
        this.scaleType = scaleType;
        this.tag = tag;
        this.cacheListener = cacheListener;
    }

    String signature() {
        // Produces "[id] = 7&[uri] = " followed by uri.toString() for id 7. The uri must be
        // non-null.
        return "[id] = " + id + "&"+"[uri] = " + uri.toString();
    }

    boolean needTransforms() {
        // False for both a null list and an empty one.
        return resultTransformerList != null && resultTransformerList.size() > 0;
    }

    boolean hasSize() {
        // True when either dimension is set, so a width of 0 with a height of 200 still counts as
        // sized.
        return targetWidth != 0 || targetHeight != 0;
    }

}
