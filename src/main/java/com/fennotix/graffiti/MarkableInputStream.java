/*
 * Lets bytes be read again. savePosition starts or extends one contiguous buffer of bytes read
 * from that point. read serves bytes from the buffer while the position is inside it; otherwise it
 * reads the source and appends to the buffer up to saveEnd. reset moves the position back into the
 * buffer.
 */
package com.fennotix.graffiti;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 可回退的输入流: savePosition(limit) 记下当前位置并从此开始保存读过的字节(最多 limit 个),
 * reset(position) 回到保存过的位置重新读这些字节.
 */
public class MarkableInputStream extends InputStream {
    private final InputStream in;
    /** 已读出的字节数 */
    private long position;
    /** 保存区起点, -1 表示还没有保存 */
    private long saveStart = -1;
    /** 保存区能保存到的位置(不含) */
    private long saveEnd;
    /** 从 saveStart 开始保存的字节 */
    private byte[] saved = new byte[0];
    private int savedLength;

    public MarkableInputStream(InputStream in) {
        this.in = in;
    }

    /**
     * @param readLimit 从当前位置起最多保存多少字节
     * @return 当前位置, 用于 reset
     */
    public long savePosition(int readLimit) {
        // Starts a new buffer when none exists or the position has moved past the saved bytes;
        // otherwise the window only grows. With saveStart 0, 100 bytes saved, position 40 and
        // limit 200, saveEnd becomes at least 240.
        if (saveStart < 0 || position > saveStart + savedLength) {
            // 新开保存区(原保存区已不连续)
            saveStart = position;
            savedLength = 0;
            saveEnd = position + readLimit;
        } else {
            saveEnd = Math.max(saveEnd, position + readLimit);
        }
        return position;
    }

    /**
     * 回到 savePosition 返回的位置
     *
     * @throws IOException 该位置的字节没有全部保存(超出 readLimit)
     */
    public void reset(long token) throws IOException {
        // Checks the current read position against the saved bytes: with 100 bytes saved from 0
        // and position 150, this throws.
        if (saveStart < 0 || token < saveStart || position > saveStart + savedLength) {
            throw new IOException("Cannot reset to " + token + ": bytes not kept (read " + position + ")");
        }
        position = token;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        // Masking to 0-255 keeps byte 0xff from reading as the -1 end-of-stream value.
        return n <= 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (count == 0) {
            return 0;
        }
        long savedTo = saveStart + savedLength;
        // Replayed bytes come only from the buffer and stop at its end, so one call never mixes
        // saved and fresh bytes.
        if (saveStart >= 0 && position >= saveStart && position < savedTo) {
            // 先从保存区读
            int n = (int) Math.min(count, savedTo - position);
            System.arraycopy(saved, (int) (position - saveStart), buffer, offset, n);
            position += n;
            return n;
        }
        int n = in.read(buffer, offset, count);
        if (n <= 0) {
            return n;
        }
        // Fresh bytes are kept only when reading continues exactly at the buffer's end and below
        // saveEnd. With 50 bytes saved from 0, saveEnd 80 and 64 bytes read, 30 are kept.
        if (saveStart >= 0 && position == savedTo && position < saveEnd) {
            int keep = (int) Math.min(n, saveEnd - position);
            if (savedLength + keep > saved.length) {
                // Grows to at least double the size, so many small appends do not copy the array
                // each time.
                saved = Arrays.copyOf(saved, Math.max(savedLength + keep, saved.length * 2));
            }
            System.arraycopy(buffer, offset, saved, savedLength, keep);
            savedLength += keep;
        }
        position += n;
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by reading, so skipped bytes still pass through the save and replay logic.
        byte[] buffer = new byte[(int) Math.min(n, 4096)];
        long skipped = 0;
        while (skipped < n) {
            int r = read(buffer, 0, (int) Math.min(buffer.length, n - skipped));
            if (r <= 0) {
                break;
            }
            skipped += r;
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        long savedTo = saveStart + savedLength;
        // Inside the buffer, only the replayable bytes are counted.
        if (saveStart >= 0 && position >= saveStart && position < savedTo) {
            return (int) (savedTo - position);
        }
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
