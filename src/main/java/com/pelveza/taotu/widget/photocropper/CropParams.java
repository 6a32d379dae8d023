/*
 * Mutable settings holder for an image crop request. The constructor fills every field with
 * defaults and then asks CropHelper for a fresh temporary Uri. Callers change the public fields
 * directly before the request is built.
 */
package com.pelveza.taotu.widget.photocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class CropParams {

    public static final String CROP_TYPE = "image/*"; //裁剪的类型
    public static final int DEFAULT_COMPRESS_WIDTH = 640; //压缩的宽度
    public static final int DEFAULT_COMPRESS_HEIGHT = 854; //压缩的高度
    public static final int DEFAULT_COMPRESS_QUALITY = 90; //默认压缩质量
    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_OUTPUT = 300;
    /**
     * The CompressFormat enum's toString returns its name, so this value is "JPEG".
     */
    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString(); //默认Bitmap存储的图片格式

    /**
     * 拍照临时图片
     */
    public Uri uri;
    /**
     * 裁剪的类型，默认为任何的图片
     */
    public String type;
    /**
     * 裁剪后输出图片的格式
     */
    public String outputFormat;
    /**
     * 裁剪
     */
    public String crop;
    /**
     * 是否能缩放
     */
    public boolean scale;
    /**
     * 是否返回Bitmap
     */
    public boolean returnData;
    /**
     * 不进行人脸识别
     */
    public boolean noFaceDetection;
    /**
     * 按比例缩放
     */
    public boolean scaleUpIfNeeded;
    /**
     * 返回可裁剪
     */
    public boolean enable;
    /**
     * 自动旋转到正确方向
     */
    public boolean rotateToCorrectDirection;
    /**
     * 是否进行压缩
     */
    public boolean compress;
    /**
     * 压缩质量
     */
    public int compressQuality;
    /**
     * 压缩的宽度
     */
    public int compressWidth;
    /**
     * 压缩的高度
     */
    public int compressHeight;
    /**
     * 横向裁剪的权值
     */
    public int aspectX;
    /**
     * 纵向裁剪的权值
     */
    public int aspectY;
    /**
     * 输出图片的宽度
     */
    public int outputX;
    /**
     * 输出图片的高度
     */
    public int outputY;

    public Context context;

    public CropParams(Context context) {
        this.context = context;
        this.type = CROP_TYPE;
        this.outputFormat = OUTPUT_FORMAT;
        // Stored as the string "true" rather than as a boolean.
        this.crop = "true";
        this.scale = true;
        this.returnData = false;
        this.noFaceDetection = true;
        this.scaleUpIfNeeded = true;
        this.enable = true;
        this.rotateToCorrectDirection = false;
        // Compression is off by default; the 640x854 size and quality 90 are the defaults for when
        // it is turned on.
        this.compress = false;
        this.compressQuality = DEFAULT_COMPRESS_QUALITY;
        this.compressWidth = DEFAULT_COMPRESS_WIDTH;
        this.compressHeight = DEFAULT_COMPRESS_HEIGHT;
        // Equal weights of 1 and a 300x300 output request a square crop by default.
        this.aspectX = DEFAULT_ASPECT;
        this.aspectY = DEFAULT_ASPECT;
        this.outputX = DEFAULT_OUTPUT;
        this.outputY = DEFAULT_OUTPUT;

        refreshUri();
    }

    /**
     * Replaces uri with a newly generated one. Call it before reusing these params for another
     * capture; otherwise the earlier temporary Uri is kept.
     */
    public void refreshUri() {
        this.uri = CropHelper.generateUri();
    }
}
