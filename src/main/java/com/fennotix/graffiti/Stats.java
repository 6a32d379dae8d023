/*
 * Counts request, cache, download and decode events. Each dispatch method only posts a message,
 * and StatsHandler applies every message on a single background HandlerThread, so the counters are
 * written from that one thread. createStatsSnapShop copies the counters together with the cache's
 * current sizes. shutDown quits the thread, after which posted messages are no longer handled.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

public class Stats {

    final static String STATS_THREAD = "STATS_THREAD";
    /**
     * These are message codes read by StatsHandler. DECODE_BITMAP and DOWNLOAD_SUCCESS carry a
     * Long payload in msg.obj.
     */
    static final int CACHE_HIT = 0;
    static final int CACHE_MISS = 1;
    static final int REQUEST_SUBMIT = 2;
    static final int REQUEST_FAILED = 3;
    static final int REQUEST_SUCCESS = 4;
    static final int DOWNLOAD_SUCCESS = 6;
    static final int DOWNLOAD_FAILED = 7;
    static final int DECODE_BITMAP = 8;

    HandlerThread statsThread;
    StatsHandler handler;
    int submitCount;
    int failedCount;
    int successCount;
    int cacheMissCount;
    int cacheHitCount;
    Cache cache;
    long downloadContentLength;
    int downloadSuccessCount;
    int decodeBitmapCount;
    int downloadFailedCount;
    long decodeBitmapLength;
    long averageOriginalBitmapSize;

    /**
     * The thread must be started before getLooper is called, because getLooper returns a looper
     * only for a started thread.
     */
    Stats(Cache cache) {
        this.cache = cache;
        statsThread = new HandlerThread(STATS_THREAD, Process.THREAD_PRIORITY_BACKGROUND);
        statsThread.start();
        handler = new StatsHandler(statsThread.getLooper(), this);
    }

    /**
     * A null bitmap is ignored. The byte size is computed here on the caller's thread and boxed
     * into the message.
     */
    void dispatchDecodeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            long bitmapBytes = Util.getBitmapBytes(bitmap);
            handler.obtainMessage(DECODE_BITMAP, bitmapBytes).sendToTarget();
        }
    }

    void dispatchRequestSubmit() {
        handler.obtainMessage(REQUEST_SUBMIT).sendToTarget();
    }

    void dispatchRequestSuccess() {
        handler.obtainMessage(REQUEST_SUCCESS).sendToTarget();
    }

    void dispatchRequestFail() {
        handler.obtainMessage(REQUEST_FAILED).sendToTarget();
    }

    void dispatchCacheHit() {
        handler.obtainMessage(CACHE_HIT).sendToTarget();
    }

    void dispatchCacheMiss() {
        handler.obtainMessage(CACHE_MISS).sendToTarget();
    }

    void dispatchDownloadSuccess(long contentLength) {
        handler.obtainMessage(DOWNLOAD_SUCCESS, contentLength).sendToTarget();
    }

    void dispatchDownloadFail() {
        handler.obtainMessage(DOWNLOAD_FAILED).sendToTarget();
    }

    private void performRequestSubmit() {
        submitCount++;
    }

    private void performRequestSuccess() {
        successCount++;
    }

    private void performRequestFail() {
        failedCount++;
    }

    private void performCacheMiss() {
        cacheMissCount++;
    }

    private void performCacheHit() {
        cacheHitCount++;
    }

    private void performDownloadSuccess(Long contentLength) {
        downloadSuccessCount++;
        downloadContentLength += contentLength;
    }

    private void performDownloadFail() {
        downloadFailedCount++;
    }

    /**
     * The average is recomputed after the count is incremented. For example, decodes of 4,000,000
     * and 1,000,000 bytes give a total of 5,000,000 and an average of 2,500,000, truncated by
     * integer division.
     */
    private void performDecodeBitmap(Long bitmapBytes) {
        decodeBitmapCount++;
        decodeBitmapLength += bitmapBytes;
        averageOriginalBitmapSize = getAverage(decodeBitmapCount,decodeBitmapLength);
    }

    /**
     * Reads the counters on the calling thread. trimSizeCount is passed as 0, and the timestamp is
     * wall-clock milliseconds at the time of the call.
     */
    StatsSnapshot createStatsSnapShop() {
        return new StatsSnapshot(
                submitCount,
                successCount,
                failedCount,
                downloadSuccessCount,
                downloadFailedCount,
                cache.maxSize(),
                cache.size(),
                cacheHitCount,
                cacheMissCount,
                0,
                averageOriginalBitmapSize,
                decodeBitmapLength,
                decodeBitmapCount,
                System.currentTimeMillis());
    }
    
    /**
     * count must be positive; the only caller increments it first.
     */
    private static long getAverage(int count, long totalSize) {
        return totalSize / count;
    }

    void shutDown(){
        statsThread.quit();
    }

    private static class StatsHandler extends Handler {

        Stats stats;

        StatsHandler(Looper looper, Stats stats) {
            super(looper);
            this.stats = stats;
        }

        /**
         * Codes that no case matches fall through the switch and are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CACHE_HIT:
                    stats.performCacheHit();
                    break;
                case CACHE_MISS:
                    stats.performCacheMiss();
                    break;
                case REQUEST_FAILED:
                    stats.performRequestFail();
                    break;
                case REQUEST_SUCCESS:
                    stats.performRequestSuccess();
                    break;
                case REQUEST_SUBMIT:
                    stats.performRequestSubmit();
                    break;
                case DECODE_BITMAP:
                    Long bitmapBytes = (Long)msg.obj;
                    stats.performDecodeBitmap(bitmapBytes);
                    break;
                case DOWNLOAD_FAILED:
                    stats.performDownloadFail();
                    break;
                case DOWNLOAD_SUCCESS:
                    Long contentLength = (Long)msg.obj;
                    stats.performDownloadSuccess(contentLength);
                    break;
            }
        }

    }
}
