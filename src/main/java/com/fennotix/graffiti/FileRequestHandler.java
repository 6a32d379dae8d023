/*
 * Handles file-scheme URIs by opening the URI path as a FileInputStream and marking the result as
 * loaded from disk.
 */
package com.fennotix.graffiti;

import android.content.ContentResolver;
import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 加载 file:// 的图片; 文件不存在时 load 抛出 FileNotFoundException
 */
public class FileRequestHandler extends RequestHandler {
    Context context;

    FileRequestHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // The scheme comparison ignores case, so FILE is accepted too.
        return ContentResolver.SCHEME_FILE.equalsIgnoreCase(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        return new Result(new FileInputStream(request.uri.getPath()), LoadFrom.DISK);
    }
}
