package com.sylerix.netEngine.framework.http;

import com.sylerix.netEngine.pal.IHttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Sends HttpRequests over HttpURLConnection on worker threads and answers each through its
 * HttpCallBack, on the worker thread: onReceived with the body of a 200 response, else
 * onError(error_code = the HTTP status or 0 without a response, net_code = one of the ERR_ types,
 * the body if any). HttpTransaction.onError maps that second argument. Bodies are handed on as the
 * server sent them (a gzip body stays compressed).
 */
public class HttpEngine {

    private static final int ERR_SECURITY = 6001;
    private static final int ERR_DONT_CONNECT = 6002;
    private static final int ERR_OTHER = 6003;
    private static final int ERR_CANCEL = 6004;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpEngine");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void addRequest(final HttpRequest request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
    }

    public void shutdown() {
        mExecutor.shutdownNow();
    }

    private void execute(HttpRequest request) {
        int errType = 0;
        int netCode = 0;
        byte[] body = null;
        Http http = null;
        try {
            URL url = new URL(request.mUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            if (!request.start(conn)) {
                throw new IOException("cancelled");
            }
            conn.setRequestMethod(request.mMethod);
            for (Header header : request.mHeaders) {
                conn.addRequestProperty(header.getName(), header.getValue());
            }
            if (request.mCookie != null) {
                conn.addRequestProperty("Cookie", request.mCookie.getName() + "=" + request.mCookie.getValue());
            }
            if (request.mEntity != null) {
                conn.setDoOutput(true);
                if (request.mEntity.getContentType() != null) {
                    conn.setRequestProperty("Content-Type", request.mEntity.getContentType().getValue());
                }
                long length = request.mEntity.getContentLength();
                if (length >= 0) {
                    conn.setFixedLengthStreamingMode(length);
                } else {
                    conn.setChunkedStreamingMode(0);
                }
                OutputStream out = conn.getOutputStream();
                request.mEntity.writeTo(out);
                out.close();
            }
            netCode = conn.getResponseCode();
            http = new Http(conn, cookies(conn, url));
            body = readAll(netCode >= 400 ? conn.getErrorStream() : conn.getInputStream());
            if (netCode != codeDef.PROTOCOL_BODY_HTTP_SOK) {
                errType = ERR_OTHER;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errType = errorType(e);
        }
        if (request.isCancelled()) {
            errType = ERR_CANCEL;
        }
        if (errType == 0) {
            request.mCallBack.onReceived(request.mId, body, http);
        } else {
            request.mCallBack.onError(netCode, errType, body, http);
        }
    }

    private static int errorType(Exception e) {
        if (e instanceof SSLException) {
            return ERR_SECURITY;
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException
                || e instanceof UnknownHostException) {
            return ERR_DONT_CONNECT;
        }
        return ERR_OTHER;
    }

    /**
     * The cookies the response sets; one without a domain belongs to the host asked.
     */
    private static List<Cookie> cookies(HttpURLConnection conn, URL url) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        String value;
        for (int i = 0; (value = conn.getHeaderField(i)) != null; i++) {
            if (!"Set-Cookie".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
                continue;
            }
            for (HttpCookie parsed : HttpCookie.parse(value)) {
                BasicClientCookie cookie = new BasicClientCookie(parsed.getName(), parsed.getValue());
                cookie.setDomain(parsed.getDomain() != null ? parsed.getDomain() : url.getHost());
                cookie.setPath(parsed.getPath());
                cookie.setSecure(parsed.getSecure());
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static class Http implements IHttp {
        private final HttpURLConnection mConn;
        private final List<Cookie> mCookies;

        Http(HttpURLConnection conn, List<Cookie> cookies) {
            mConn = conn;
            mCookies = cookies;
        }

        @Override
        public String getHeaderField(String name) {
            return mConn.getHeaderField(name);
        }

        @Override
        public List<Cookie> getCookies() {
            return mCookies;
        }
    }
}
