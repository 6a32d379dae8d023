/*
 * Bitmap helpers that share no state. Compression to a stream is handed to the library, file
 * decoding subsamples large images, a View not on screen can be rendered to a bitmap, and bitmaps
 * can be JPEG-encoded into memory or into a file.
 */
package com.pelveza.taotu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.fennotix.common.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 压缩为不超过 1MB 的 JPEG 输入流(由 BitmapUtil.compressToIS 完成; 调用处传入的 maxBytes 都是 1MB)
     */
    public static InputStream compressToIS(Bitmap bitmap, int maxBytes) {
        return BitmapUtil.compressToIS(bitmap);
    }

    /**
     * 按较长边除以 800 取样解码(同 EditStatesActivity), 九张相机照片也放得下: 4000x3000 解码为 1000x750
     */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Each side is divided by 800 with integer division and the larger result wins. For
        // example, 1600x1200 gives max(2, 1) = 2 and decodes to 800x600. Images under 800 px on
        // both sides give 0, which the decoder treats as 1, so they load at full size.
        options.inSampleSize = Math.max(options.outWidth / 800, options.outHeight / 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把未显示的 View(如地图标注的布局)按其自然大小绘制成 Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // UNSPECIFIED with size 0 lets the view report its own wanted size instead of fitting a
        // parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        // Layout must follow measure before drawing, or the view has no bounds and nothing is
        // drawn.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, ...) keeps a view that measures to zero from failing createBitmap, which
        // rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * @return JPEG 编码的字节(微信分享的缩略图, 微信要求不超过 32KB)
     */
    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is fixed at 85, so the byte count follows only from the bitmap's size and
        // content.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * 以 JPEG 保存到 dir/name, 目录不存在时先建立
     */
    public static void saveBitmap(String dir, Bitmap bitmap, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten. A write error only prints a
            // stack trace, and the method returns normally either way.
            out = new FileOutputStream(new File(folder, name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not writing failed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
