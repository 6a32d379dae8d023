/*
 * Base for loaders that report whether they accept a Request and load it into a Result holding
 * either a decoded Bitmap or a raw InputStream. The static helpers support a two-pass decode:
 * createBitmapOptions with justBounds prepares a bounds-only pass, then calculateInSampleSize
 * picks a sample size from the reported size and clears the bounds flag for the real decode.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {

    static String TAG = "RequestHandler";

    /**
     * A fallback that accepts no request; load throws if it is called anyway.
     */
    static final RequestHandler Empty = new RequestHandler() {
        @Override
        public boolean canHandleRequest(Request data) {
            return false;
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            throw new IllegalStateException("Unrecognized type of request: " + request);
        }
    };

    public static class Result {
        private final Bitmap bitmap;
        private final LoadFrom loadedFrom;
        private final InputStream stream;
        private final int exifOrientation;

        /**
         * The public constructors set exactly one of bitmap or stream, reject null through
         * Util.checkNotNull, and fix exifOrientation at 0.
         */
        public Result(Bitmap bitmap, LoadFrom loadedFrom) {
            this(Util.checkNotNull(bitmap, TAG) , null, loadedFrom, 0);
        }

        public Result(InputStream stream, LoadFrom loadedFrom) {
            this(null, Util.checkNotNull(stream, TAG) , loadedFrom, 0);
        }

        Result(Bitmap bitmap, InputStream stream, LoadFrom loadedFrom, int exifOrientation) {
            this.bitmap = bitmap;
            this.loadedFrom = loadedFrom;
            this.stream = stream;
            this.exifOrientation = exifOrientation;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public LoadFrom getLoadedFrom() {
            return loadedFrom;
        }

        public InputStream getStream() {
            return stream;
        }

        public int getExifOrientation() {
            return exifOrientation;
        }
    }

    static BitmapFactory.Options createBitmapOptions(Request data, boolean justBounds) {
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (justBounds) {
            options.inJustDecodeBounds = justBounds;
        }
        if (hasConfig) {
            options.inPreferredConfig = data.config;
        }
        return options;
    }

    /**
     * True only for bounds-only options that calculateInSampleSize has not yet processed, since
     * that method clears the flag.
     */
    static boolean requiresInSampleSize(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    static void calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options, Request request) {
        calculateInSampleSize(reqWidth, reqHeight,options.outWidth, options.outHeight, options, request);
    }

    /**
     * The sample size stays 1 unless the source exceeds a requested side. A zero requested side
     * means scaling by the other side alone. When both sides are set, the smaller ceiling ratio
     * wins: 4000 by 3000 into 1000 by 1000 gives ratios 4 and 3, so the result is 3.
     */
    static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, Request request) {
        int sampleSize = 1;
        if (width > reqWidth || height > reqHeight) {
            if (reqHeight == 0) {
                sampleSize = (int) Math.ceil((float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.ceil((float) height / (float) reqHeight);
            }else {
                final int heightRatio = (int) Math.ceil((float)height / (float) reqHeight);
                final int widthRatio = (int) Math.ceil((float)width / (float) reqWidth);
                sampleSize = Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }

    public abstract boolean canHandleRequest(Request data);

    public abstract Result load(Request request, int networkPolicy) throws IOException;
}
