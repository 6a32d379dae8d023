/*
 * Opens the URL stream directly with no status check and ignores networkPolicy. The constructor
 * keeps the application context and creates the default cache directory.
 */
package com.fennotix.graffiti;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SimpleDownloader implements Downloader {

   final Context context;

    SimpleDownloader(Context context) {
        this.context = context.getApplicationContext();
        Util.createDefaultCacheDir(this.context);
    }

    @Override
    public void shutDown() {
        //Do nothing
    }

    @Override
    public Response download(Uri uri, int networkPolicy) throws IOException {
        URL url = new URL(uri.toString());
        InputStream is = url.openStream();
        int length;
        // available() only estimates the bytes readable now, so the length is approximate, and it
        // falls back to 100 when that estimate is zero.
        if ((length = is.available()) == 0){
            length = 100;
        }
        return new Response(is,null,false,length);
    }

}
