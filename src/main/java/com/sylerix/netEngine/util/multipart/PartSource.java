package com.sylerix.netEngine.util.multipart;

import java.io.IOException;
import java.io.InputStream;

/**
 * Source of parts.
 *
 */
public interface PartSource {

    /**
     * Gets the length of the part.
     * 
     * @return the length (bytes)
     */
    public abstract long getLength();

    /**
     * Gets the name of the part.
     * 
     * @return the name
     */
    public abstract String getFileName();

    /**
     * Creates a new {@link InputStream} for accessing the part's contents.
     * 
     * @return the {@link InputStream}
     * @throws IOException when creating the input stream fails. 
     */
    public abstract InputStream createInputStream() throws IOException;

}
