/*
 * Static helpers for the graffiti loader: main-thread and null checks, cache size and cache
 * directory, memory-cache keys and disk file names, saving a stream to a file, and showing a
 * bitmap or placeholder on an ImageView.
 */
package com.fennotix.graffiti;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * graffiti 内部用的工具方法
 */
final class Util {
    /** 淡入时间(毫秒) */
    static final int FADE_DURATION = 200;
    static final String CACHE_DIR = "graffiti-cache";

    private Util() {
    }

    static void checkMain() {
        // Compares loopers, so a background thread with its own Looper also fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }
    }

    static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 内存缓存大小: 应用可用堆的 1/8(字节)
     */
    static int calculateMemoryCacheSize(Context context) {
        // Takes the value from calculateMaxMemrySize, multiplies it by 1024*1024 and divides by 8
        // in int arithmetic, so 256 gives 33554432.
        return com.fennotix.common.utils.Utils.calculateMaxMemrySize(context) * 1024 * 1024 / 8;
    }

    static File createDefaultCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            // The File is returned even if mkdirs fails, so callers cannot assume the directory
            // exists.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 内存缓存的 key: stableKey(没有时用 uri), 目标大小和各变换的 key; 同样的请求得到同样的 key
     */
    static String createRequestKey(Request request) {
        StringBuilder builder = new StringBuilder();
        // Each part goes on its own labelled line, so requests that differ in size, config, sample
        // size or transformers get different keys. For example, stableKey "avatar" resized to
        // 100x50 gives "avatar\nresize:100x50".
        builder.append(request.stableKey != null ? request.stableKey : String.valueOf(request.uri));
        if (request.hasSize()) {
            builder.append("\nresize:").append(request.targetWidth).append('x').append(request.targetHeight);
        }
        if (request.config != null) {
            builder.append("\nconfig:").append(request.config);
        }
        if (request.resizeWithSampleSize) {
            builder.append("\nsample:").append(request.inSampleSize);
        }
        if (request.needTransforms()) {
            // Transformer keys are added in list order, so the same transformers in a different
            // order give a different key.
            for (ResultTransformer transformer : request.resultTransformerList) {
                builder.append('\n').append(transformer.key());
            }
        }
        return builder.toString();
    }

    static int getBitmapBytes(Bitmap bitmap) {
        // Row stride times height, so any padding at the end of each row is counted too.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    static String getBitmapHunterId(BitmapHunter hunter) {
        // Builds a log label, for example request id 7 gives "[R7] " followed by the hunter's key.
        return "[R" + hunter.request.id + "] " + hunter.key;
    }

    static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static void initDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 磁盘缓存的文件名: uri 的 MD5
     */
    static String uriToFileName(Uri uri) {
        try {
            // Hex of the 16-byte MD5 of the whole URI string, always 32 lowercase characters. If
            // MD5 or UTF-8 is unavailable, the decimal hashCode is used instead.
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.toString().getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(uri.toString().hashCode());
        }
    }

    /**
     * 把流全部写入 path(流不关闭, 调用方可能还要回退重读); 先写临时文件, 写完再改名
     */
    static void saveInputStream(InputStream is, String path) throws IOException {
        File file = new File(path);
        // Writing to a .tmp file and renaming only after the whole stream is written keeps a
        // half-written file from appearing at path.
        File tmp = new File(path + ".tmp");
        OutputStream os = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            os.close();
        }
        // If the rename fails, the temp file is deleted and an IOException is thrown.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Cannot write " + path);
        }
    }

    /**
     * 显示结果图; noFade 为 false 且已有占位图时从占位图淡入
     */
    static void setBitmap(ImageView target, Bitmap bitmap, boolean noFade, ImageView.ScaleType scaleType) {
        if (scaleType != null) {
            target.setScaleType(scaleType);
        }
        BitmapDrawable result = new BitmapDrawable(target.getResources(), bitmap);
        // Whatever drawable the view already shows becomes the start of the fade.
        Drawable placeholder = target.getDrawable();
        if (noFade || placeholder == null) {
            target.setImageDrawable(result);
        } else {
            TransitionDrawable fade = new TransitionDrawable(new Drawable[]{placeholder, result});
            // With cross-fade on, the old drawable fades out as the result fades in, instead of
            // staying fully drawn underneath it.
            fade.setCrossFadeEnabled(true);
            target.setImageDrawable(fade);
            fade.startTransition(FADE_DURATION);
        }
    }

    static void setPlaceholder(ImageView target, Drawable placeholder) {
        target.setImageDrawable(placeholder);
    }
}
