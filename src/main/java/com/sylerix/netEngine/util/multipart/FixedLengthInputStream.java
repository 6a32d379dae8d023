/*
 * Caps reads from a wrapped stream at a byte count fixed at construction. Once that count is used
 * up it reports end of stream, even if the inner stream has more. Both read methods share the
 * remaining counter.
 */
package com.sylerix.netEngine.util.multipart;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most length bytes of the stream it wraps.
 */
public class FixedLengthInputStream extends InputStream {

    private final InputStream in;
    private int remaining;

    public FixedLengthInputStream(InputStream in, int length) {
        this.in = in;
        this.remaining = length;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = in.read();
        if (b >= 0) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // Requesting no more than remaining stops one bulk read from crossing the limit: with
        // remaining 3 and len 10, at most 3 bytes are read.
        int n = in.read(b, off, Math.min(len, remaining));
        if (n > 0) {
            remaining -= n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
