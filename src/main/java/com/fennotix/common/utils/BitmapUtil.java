/*
 * Encodes a bitmap as JPEG in memory and returns it as a stream, lowering the quality until the
 * bytes fit the upload size limit.
 */
package com.fennotix.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtil {
    /**
     * 上传图片的大小上限(字节)
     */
    static final int MAX_BYTES = 1 << 20;

    /**
     * 压缩为 JPEG 输入流, 质量从 100 逐步降低直到不超过 1MB(最低 10)
     */
    public static InputStream compressToIS(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Tries quality 100, 90 and so on down to 10, which is at most ten encodes. At quality 10
        // the result is returned even if it is still over 1048576 bytes.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return new ByteArrayInputStream(out.toByteArray());
    }
}
