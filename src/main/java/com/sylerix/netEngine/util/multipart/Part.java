/*
 * Serialises one part of a multipart body. send writes the headers, the data and a closing CRLF.
 * length counts the same bytes by writing the headers into a buffer and adding lengthOfData and
 * the CRLF, so the two stay in step only while each subclass's lengthOfData matches its sendData.
 * Subclasses supply the name, the header values and the data.
 */
package com.sylerix.netEngine.util.multipart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * One part of a multipart/form-data body: the boundary line, the headers
 * (Content-Disposition, then Content-Type and Content-Transfer-Encoding when set), a blank line,
 * the data and a line break.
 */
public abstract class Part {

    /**
     * These three are also used by MultipartEntity for the closing delimiter and its length.
     */
    protected static final byte[] CRLF_BYTES = EncodingUtils.getAsciiBytes("\r\n");
    protected static final byte[] QUOTE_BYTES = EncodingUtils.getAsciiBytes("\"");
    protected static final byte[] EXTRA_BYTES = EncodingUtils.getAsciiBytes("--");
    private static final byte[] CONTENT_DISPOSITION_BYTES =
            EncodingUtils.getAsciiBytes("Content-Disposition: form-data; name=");
    private static final byte[] CONTENT_TYPE_BYTES = EncodingUtils.getAsciiBytes("Content-Type: ");
    private static final byte[] CHARSET_BYTES = EncodingUtils.getAsciiBytes("; charset=");
    private static final byte[] CONTENT_TRANSFER_ENCODING_BYTES =
            EncodingUtils.getAsciiBytes("Content-Transfer-Encoding: ");

    public abstract String getName();

    public abstract String getContentType();

    public abstract String getCharSet();

    public abstract String getTransferEncoding();

    protected abstract void sendData(OutputStream out) throws IOException;

    /**
     * @return the number of bytes sendData writes
     */
    protected abstract long lengthOfData() throws IOException;

    /**
     * length measures headers through sendHeaders, so an override here is counted automatically.
     */
    protected void sendDispositionHeader(OutputStream out) throws IOException {
        out.write(CONTENT_DISPOSITION_BYTES);
        out.write(QUOTE_BYTES);
        out.write(EncodingUtils.getAsciiBytes(getName()));
        out.write(QUOTE_BYTES);
    }

    void send(OutputStream out, byte[] boundary) throws IOException {
        sendHeaders(out, boundary);
        sendData(out);
        out.write(CRLF_BYTES);
    }

    long length(byte[] boundary) throws IOException {
        ByteArrayOutputStream headers = new ByteArrayOutputStream();
        sendHeaders(headers, boundary);
        return headers.size() + lengthOfData() + CRLF_BYTES.length;
    }

    private void sendHeaders(OutputStream out, byte[] boundary) throws IOException {
        out.write(EXTRA_BYTES);
        out.write(boundary);
        out.write(CRLF_BYTES);
        sendDispositionHeader(out);
        out.write(CRLF_BYTES);
        // The charset parameter is only written inside a Content-Type header; with no content
        // type, a charset is dropped.
        if (getContentType() != null) {
            out.write(CONTENT_TYPE_BYTES);
            out.write(EncodingUtils.getAsciiBytes(getContentType()));
            if (getCharSet() != null) {
                out.write(CHARSET_BYTES);
                out.write(EncodingUtils.getAsciiBytes(getCharSet()));
            }
            out.write(CRLF_BYTES);
        }
        if (getTransferEncoding() != null) {
            out.write(CONTENT_TRANSFER_ENCODING_BYTES);
            out.write(EncodingUtils.getAsciiBytes(getTransferEncoding()));
            out.write(CRLF_BYTES);
        }
        // This empty line ends the header block; the data follows straight after it.
        out.write(CRLF_BYTES);
    }
}
