/*
 * Holds one copy of the Stats counters and cache sizes taken at a single moment, and dump formats
 * them into a multi-line string.
 */
package com.fennotix.graffiti;

import java.util.Date;

public class StatsSnapshot {
    int submitCount;
    int failedCount;
    int successCount;
    int downloadSuccessCount;
    int downloadFailedCount;
    long cacheHits;
    int decodeCount;
    long averageBitmapSize;
    long cacheMisses;
    long totalBitmapSize;
    int maxSize;
    int size;
    int trimSizeCount;
    long timeStamp;

    /**
     * Arguments are positional, and their order differs from the field declarations: successCount
     * comes before failedCount, and cacheHits follows size. Callers must follow this signature
     * exactly, as Stats.createStatsSnapShop does, because swapping two arguments of the same type
     * still compiles.
     */
    public StatsSnapshot(int submitCount,
                         int successCount,
                         int failedCount,
                         int downloadSuccessCount,
                         int downloadFailedCount,
                         int maxSize,
                         int size,
                         long cacheHits,
                         long cacheMisses,
                         int trimSizeCount,
                         long averageBitmapSize,
                         long totalBitmapSize,
                         int decodeCount,
                         long timeStamp) {
        this.cacheHits = cacheHits;
        this.cacheMisses = cacheMisses;
        this.decodeCount = decodeCount;
        this.downloadFailedCount = downloadFailedCount;
        this.downloadSuccessCount = downloadSuccessCount;
        this.failedCount = failedCount;
        this.maxSize = maxSize;
        this.size = size;
        this.submitCount = submitCount;
        this.successCount = successCount;
        this.timeStamp = timeStamp;
        this.totalBitmapSize = totalBitmapSize;
        this.trimSizeCount = trimSizeCount;
        this.averageBitmapSize = averageBitmapSize;

    }
    /**
     * Entries are separated by a comma and a newline, but the opening separator runs straight into
     * the brace with no break. The time entry renders timeStamp through Date.toString in the
     * default time zone, and timeStamp follows as raw epoch milliseconds.
     */
    public  String dump() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("========================");
        stringBuilder.append("StatsSnapshot:{ ")
                .append("submitCount = " + submitCount + ",\n")
                .append("successCount = " + successCount + ",\n")
                .append("failedCount = " + failedCount + ",\n")
                .append("downloadSuccessCount = " + downloadSuccessCount + ",\n")
                .append("downloadFailedCount = " + downloadFailedCount + ",\n")
                .append("maxSize = " + maxSize + ",\n")
                .append("size = " + size + ",\n")
                .append("cacheHits = " + cacheHits + ",\n")
                .append("cacheMisses = " + cacheMisses + ",\n")
                .append("trimSizeCount = " + trimSizeCount + ",\n")
                .append("totalBitmapSize = " + totalBitmapSize + ",\n")
                .append("averageBitmapSize = " + averageBitmapSize + ",\n")
                .append("decodeCount = " + decodeCount + ",\n")
                .append("time = " + new Date(timeStamp).toString() + ",\n")
                .append("timeStamp = " + timeStamp)
                .append(" }");
        stringBuilder.append("========================");
        return stringBuilder.toString();
    }

}
