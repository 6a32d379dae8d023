// Stand-in for lzy ImagePicker's ImageItem: one picked image, handed back in the result Intent.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The image's file path (MediaStore's DATA column). */
    public String path;
}
