/*
 * Keeps the four header values given to the constructor and returns them unchanged. contentType,
 * charSet and transferEncoding may be null to leave that header or parameter out, because Part
 * checks each for null.
 */
package com.sylerix.netEngine.util.multipart;

/**
 * A Part whose name and headers are given when it is made.
 */
public abstract class PartBase extends Part {

    private final String name;
    private final String contentType;
    private final String charSet;
    private final String transferEncoding;

    public PartBase(String name, String contentType, String charSet, String transferEncoding) {
        this.name = name;
        this.contentType = contentType;
        this.charSet = charSet;
        this.transferEncoding = transferEncoding;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getCharSet() {
        return charSet;
    }

    @Override
    public String getTransferEncoding() {
        return transferEncoding;
    }
}
