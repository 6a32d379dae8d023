/*
 * Returns a file Uri for a new timestamped JPEG in the external temp directory, creating the
 * directory first if needed.
 */
package com.pelveza.taotu.widget.photocropper;

import android.net.Uri;

import com.pelveza.taotu.util.Constants;

import java.io.File;

/**
 * 裁剪用的临时文件
 */
public class CropHelper {

    /**
     * @return 外部存储临时目录(Constants.getExernalTempFile())下一个新的 crop_时间.jpg 的 Uri
     */
    public static Uri generateUri() {
        File dir = new File(Constants.getExernalTempFile());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names have millisecond resolution; the file itself is not created here.
        return Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
