/*
 * Fetches with a plain GET over HttpURLConnection, ignores networkPolicy, and returns the open
 * response stream with its declared length.
 */
package com.fennotix.graffiti;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionDownloader implements Downloader {

    public UrlConnectionDownloader() {
    }

    @Override
    public Response download(Uri uri, int networkPolicy) throws IOException {
        HttpURLConnection connection = openConnection(uri);
        connection.setDoInput(true);
        connection.setUseCaches(true);
        connection.setRequestMethod("GET");
        int responseCode = connection.getResponseCode();
        // Any code other than 200, even another 2xx, disconnects and throws a ResponseException
        // carrying the uri and the code.
        if (HttpURLConnection.HTTP_OK != responseCode) {
            String responseMessage = connection.getResponseMessage();
            connection.disconnect();
            throw new ResponseException("UrlConnectionDownloader failed: uri = " + uri.toString() + "&" + responseMessage, uri, responseCode);
        }
        // The result is -1 when the header is missing or is not a number.
        long contentLength = connection.getHeaderFieldInt("Content-Length", -1);
        InputStream is = connection.getInputStream();
        return new Response(is,null,  false , contentLength);
    }

    /**
     * Subclasses can override this. The timeouts are in milliseconds: 15 seconds to connect and 20
     * seconds per read.
     */
    protected HttpURLConnection openConnection(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setReadTimeout(20000);
        connection.setConnectTimeout(15000);
        return connection;
    }

    @Override
    public void shutDown() {
        //Do nothing
    }
}
