/*
 * Carries one picked photo through the upload step: its file name and path, an optional in-memory
 * Bitmap, and GPS values with their references. It is a plain mutable holder with no logic, so
 * fields stay false or null until a setter runs.
 */
package com.pelveza.taotu.UI.states.bean;

import android.graphics.Bitmap;

/**
 * A picked photo and the GPS EXIF tags to copy back onto the file that is uploaded.
 */
public class ExifImageBean {
    boolean exif;
    /**
     * Kept as strings, not numbers, so no parsing or rounding happens between reading the values
     * and copying them back.
     */
    String latValue;
    String lngValue;
    String latRef;
    String lngRef;
    String fileName;
    String path;
    /**
     * The bean holds a strong reference to the Bitmap, which can be large, so the pixels stay in
     * memory as long as the bean does.
     */
    Bitmap bitmap;

    public ExifImageBean() {
    }

    public boolean isExif() {
        return exif;
    }

    public void setExif(boolean exif) {
        this.exif = exif;
    }

    public String getLatValue() {
        return latValue;
    }

    public void setLatValue(String latValue) {
        this.latValue = latValue;
    }

    public String getLngValue() {
        return lngValue;
    }

    public void setLngValue(String lngValue) {
        this.lngValue = lngValue;
    }

    public String getLatRef() {
        return latRef;
    }

    public void setLatRef(String latRef) {
        this.latRef = latRef;
    }

    public String getLngRef() {
        return lngRef;
    }

    public void setLngRef(String lngRef) {
        this.lngRef = lngRef;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
