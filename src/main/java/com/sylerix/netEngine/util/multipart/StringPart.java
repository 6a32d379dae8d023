/*
 * Encodes the value once in the constructor, so every send writes the same bytes. An unknown
 * charset fails there, not when sending.
 */
package com.sylerix.netEngine.util.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A form field: the value sent as text/plain in the given charset.
 */
public class StringPart extends PartBase {

    private final byte[] content;

    public StringPart(String name, String value, String charset) throws UnsupportedEncodingException {
        super(name, "text/plain", charset, "8bit");
        content = value.getBytes(charset);
    }

    @Override
    protected void sendData(OutputStream out) throws IOException {
        out.write(content);
    }

    @Override
    protected long lengthOfData() {
        // This is a byte count, not a character count: "é" in UTF-8 counts 2.
        return content.length;
    }
}
