package com.sylerix.netEngine.util.multipart;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** 
 * A PartSource for a fixed-length section of a file.
 */
public class FixedLengthFilePartSource implements PartSource {

    // ----------------------------------------------------- Instance Variables

    /** File part file. */
    private File file = null;
    
    /**
     * Defaults to the file's own name and may be replaced by the second constructor.
     */
    private String fileName = null;
    
    private long length;
    
    /**
     * Byte position where the section starts, e.g. offset 100 and length 50 cover bytes 100 to
     * 149.
     */
    private long offset ;


    // ----------------------------------------------------------- Constructors

    /**
     * FixedLengthFilePartSource Constructor.
     *
     * @param file the file for this part source
     *
     * @throws FileNotFoundException if the file is not a normal file or is
     * otherwise unreadable.
     */
    public FixedLengthFilePartSource(File file, long offset, long length) 
        throws FileNotFoundException {
        
        this.file = file;
        this.length = length;
        this.offset = offset;

        // A null file is allowed and yields a length of 0 and an empty stream.
        if (file != null) {
            if (!file.isFile()) {
                throw new FileNotFoundException("File is not a normal file.");
            }
            if (!file.canRead()) {
                throw new FileNotFoundException("File is not readable.");
            }
            fileName = file.getName();
        }        
    }
    
    /**
     * Int offset and length widen to long, and a null fileName keeps the name taken from the file.
     */
    public FixedLengthFilePartSource(String fileName , File file, int offset, int length) 
        throws FileNotFoundException {
        
        this(file, offset, length);

        if (fileName != null) {
            this.fileName = fileName;
        }        
    }


    // ------------------------------------------------------- PartSource Methods

    /**
     * Return the length of this part
     * 
     * @return the length of this part, or 0 if there is no file.
     * 
     * @see PartSource#getLength()
     */
    public long getLength() {
        // Without a file the length given to the constructor is ignored.
        return file != null ? length : 0;
    }

    /**
     * Return the current filename
     * 
     * @return the filename.
     * 
     * @see PartSource#getFileName()
     */
    public String getFileName() {
        // Falls back to "noname" when there is no file and no name was given.
        return fileName == null ? "noname" : fileName;
    }

    /**
     * Return a new stream that reads this part's section of the file,
     * or an empty stream if there is no file.
     * 
     * @return a new {@link InputStream}.
     * 
     * @throws IOException If an IO problem occurs.
     *
     * @see PartSource#createInputStream()
     */
    public InputStream createInputStream() throws IOException {
        InputStream result;
        if (this.file != null) {
            // Opens a new stream on every call, and the caller must close it.
            FileInputStream fis = new FileInputStream(this.file);
            BufferedInputStream bi = new BufferedInputStream(fis);
            try {
                // Skips on the raw stream before anything is read through the buffer, so buffered
                // reads start at offset. A failed skip is logged, the stream closed and the error rethrown.
                fis.skip(offset);
            } catch(IOException e) {
                e.printStackTrace();
                bi.close();
                throw e;
            }
            result = new FixedLengthInputStream(bi,(int)length);            
        } else {
            result = new ByteArrayInputStream(new byte[] {});
        }
        return result;
    }

}
