/*
 * Builds a multipart/form-data body around a random 32-character boundary that the constructor
 * also puts into the content type. writeTo sends each part in array order, then the closing
 * "--boundary--" line. getContentLength adds up the same pieces by asking each part its length
 * with the same boundary, so both must change together. getContent runs writeTo into memory.
 */
package com.sylerix.netEngine.util.multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.util.EncodingUtils;

/**
 * A multipart/form-data request body made of the given parts. It can be written once: parts that
 * send from a stream use it up.
 */
public class MultipartEntity extends AbstractHttpEntity {

    private static final String BOUNDARY_CHARS =
            "-_0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Part[] parts;
    private final byte[] boundary;

    public MultipartEntity(Part[] parts) {
        this.parts = parts;
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // Each character is drawn from the 64 allowed above, so the boundary needs no quoting in
        // the header.
        for (int i = 0; i < 32; i++) {
            sb.append(BOUNDARY_CHARS.charAt(random.nextInt(BOUNDARY_CHARS.length())));
        }
        boundary = EncodingUtils.getAsciiBytes(sb.toString());
        setContentType("multipart/form-data; boundary=" + sb);
    }

    @Override
    public long getContentLength() {
        try {
            // Closing delimiter "--", boundary, "--", CRLF: with the 32-byte boundary that is 2 +
            // 32 + 2 + 2 = 38 bytes.
            long total = Part.EXTRA_BYTES.length * 2 + boundary.length + Part.CRLF_BYTES.length;
            for (Part part : parts) {
                total += part.length(boundary);
            }
            return total;
        } catch (IOException e) {
            e.printStackTrace();
            // A negative length tells HttpClient the size is unknown rather than failing the
            // request.
            return -1;
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            part.send(out, boundary);
        }
        out.write(Part.EXTRA_BYTES);
        out.write(boundary);
        out.write(Part.EXTRA_BYTES);
        out.write(Part.CRLF_BYTES);
        out.flush();
    }

    @Override
    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
