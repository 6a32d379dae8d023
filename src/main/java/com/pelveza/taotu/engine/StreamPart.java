/*
 * Multipart body part that sends an input stream as a file upload, adding a filename to its
 * disposition header when one is given. The constructor drains the given stream into memory,
 * closes it and swaps in a byte-array stream, so the part knows its length before sending.
 * sendData then copies that buffer to the output in 4096-byte chunks and reports the running total
 * to the optional ProgressCb. A second sendData writes nothing because the buffer has already been
 * read to its end.
 */
package com.pelveza.taotu.engine;

import com.sylerix.netEngine.common.ProgressCb;
import com.sylerix.netEngine.common.ProgressInfo;
import com.sylerix.netEngine.util.multipart.PartBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

public class StreamPart extends PartBase {

    /**
     * Default content type of file attachments.
     */
    public static final String DEFAULT_CONTENT_TYPE = "text/plain";

    /**
     * Default charset of file attachments.
     * 默认字符集
     */
    public static final String DEFAULT_CHARSET = "US-ASCII";


    /**
     * Default transfer encoding of file attachments.
     */
    public static final String DEFAULT_TRANSFER_ENCODING = "8bit";


    protected static final String FILE_NAME = "; filename=";

    /**
     * Attachment's file name as a byte array
     */
    private static final byte[] FILE_NAME_BYTES = EncodingUtils.getAsciiBytes(FILE_NAME);

    private String filename;

    ProgressCb mCb;
    InputStream mInputStream;

    int length = 0;

    public StreamPart(String streamName, String name,
                      String charset, InputStream inputStream) {

        this(streamName, name, charset, inputStream, null);
    }

    /**
     * Three-argument form uses utf-8 as the charset and no progress callback.
     */
    public StreamPart(String streamName, String name, InputStream inputStream) {
        this(streamName, name, "utf-8", inputStream, null);

    }

    public StreamPart(String filename, String name, String charset, InputStream inputStream, ProgressCb cb) {

        // A null charset falls back to US-ASCII; content type and transfer encoding are always
        // text/plain and 8bit.
        super(name,
                DEFAULT_CONTENT_TYPE,
                charset == null ? DEFAULT_CHARSET : charset,
                DEFAULT_TRANSFER_ENCODING);

        try {
            this.filename = filename;
            this.mCb = cb;
            this.mInputStream = inputStream;
            // The size is fixed here by reading the whole stream into memory and is what
            // lengthOfData reports. A null
            // stream or an IOException leaves it at 0, so sendData writes no body.
            if (mInputStream != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] tmp = new byte[4096];
                int n;
                while ((n = mInputStream.read(tmp)) >= 0) {
                    buffer.write(tmp, 0, n);
                }
                mInputStream.close();
                length = buffer.size();
                mInputStream = new ByteArrayInputStream(buffer.toByteArray());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void sendDispositionHeader(OutputStream out)
            throws IOException {
        super.sendDispositionHeader(out);
        // With a null filename the attribute is left out; otherwise the name is encoded as ASCII
        // and written between quotes.
        if (filename != null) {
            out.write(FILE_NAME_BYTES);
            out.write(QUOTE_BYTES);
            out.write(EncodingUtils.getAsciiBytes(filename));
            out.write(QUOTE_BYTES);
        }
    }

    @Override
    protected void sendData(OutputStream out) throws IOException {
        if (mInputStream == null || lengthOfData() == 0) {
            // no data, so there is nothing to send
            return;
        }
        byte[] tmp = new byte[4096];
        int len;
        try {
            int read = 0;
            while ((len = mInputStream.read(tmp)) >= 0) {
                out.write(tmp, 0, len);
                read += len;
                // Progress reports the bytes sent so far against the total. For example, a
                // 10000-byte buffer gives calls at 4096, 8192 and 10000 of 10000.
                if (mCb != null) {
                    mCb.progress(new ProgressInfo(this.filename, read, (int) this.lengthOfData()));
                }
            }
        } finally {
            mInputStream.close();
        }
    }

    @Override
    protected long lengthOfData() throws IOException {
        return length;
    }
}
