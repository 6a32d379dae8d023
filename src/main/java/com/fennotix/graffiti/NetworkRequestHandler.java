/*
 * Loads http and https URIs, trying the DiskCache first and otherwise downloading. A download is
 * written to the disk cache and then rewound, so the same stream can still be decoded. The Result
 * records whether the bytes came from disk or network, and download outcomes are counted in Stats.
 */
package com.fennotix.graffiti;

import java.io.IOException;
import java.io.InputStream;

public class NetworkRequestHandler extends RequestHandler {

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    Downloader downloader;
    Stats stats;
    DiskCache diskCache;

    NetworkRequestHandler(Downloader downloader, Stats stats, DiskCache diskCache) {
        this.downloader = downloader;
        this.stats = stats;
        this.diskCache = diskCache;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        String scheme = request.uri.getScheme();
        // Scheme comparison is case-sensitive and exact, so only lowercase http and https are
        // accepted.
        return SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // A disk hit skips the network completely and returns the cached stream tagged DISK.
        InputStream is = diskCache.load(request.uri);
        Result result;
        if (is != null) {
            result = new Result(is, LoadFrom.DISK);
        } else {
            Downloader.Response response = downloader.download(request.uri, networkPolicy);
            LoadFrom loadFrom = LoadFrom.NETWORK;
            is = response.stream;
            // A response without a stream counts as a failed download and yields a null Result,
            // not an exception.
            if (is == null) {
                stats.dispatchDownloadFail();
                result = null;
            } else {
                // A length of exactly 0 closes the stream and throws. A negative length, meaning
                // unknown, is allowed through without being counted.
                if (response.getContentLength() == 0) {
                    Util.closeQuietly(is);
                    throw new ContentLengthException("content length is 0 from disk");
                }
                if (response.getContentLength() > 0) {
                    stats.dispatchDownloadSuccess(response.getContentLength());
                }

                MarkableInputStream mis = new MarkableInputStream(is);
                // Marks the current position with a read limit of 5 * 1024 * 1024 = 5242880 bytes,
                // so the stream can be rewound after store reads it.
                long offset = mis.savePosition(5 * 1024 * 1024);
                try {
                    diskCache.store(request.uri, mis, request.cacheListener);
                    // Rewinds to the mark so the Result starts from the first byte again for
                    // decoding.
                    mis.reset(offset);
                } catch (IOException e) {
                    // On a store failure the underlying stream is closed before the exception is
                    // rethrown.
                    Util.closeQuietly(is);
                    throw e;
                }
                result = new Result(mis, loadFrom);
            }

        }
        return result;
    }

    public static class ContentLengthException extends IOException {

        public ContentLengthException(String detailMessage) {
            super(detailMessage);
        }
    }
}
