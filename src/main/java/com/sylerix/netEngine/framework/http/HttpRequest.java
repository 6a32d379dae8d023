package com.sylerix.netEngine.framework.http;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.cookie.Cookie;
import org.apache.http.message.BasicHeader;

/**
 * One request for HttpEngine: url, method, headers, an optional cookie and body, and the callback
 * that gets the answer.
 */
public class HttpRequest {

    private static final AtomicInteger sNextId = new AtomicInteger();

    final int mId = sNextId.incrementAndGet();
    final String mUrl;
    final String mMethod;
    final List<Header> mHeaders = new ArrayList<Header>();
    Cookie mCookie;
    HttpEntity mEntity;
    HttpCallBack mCallBack;

    private boolean mCancelled;
    private HttpURLConnection mRunning;

    public HttpRequest(String url, String method) {
        mUrl = url;
        mMethod = method;
    }

    public void setCookie(Cookie cookie) {
        mCookie = cookie;
    }

    public void addHeaderField(String name, String value) {
        mHeaders.add(new BasicHeader(name, value));
    }

    public void setHttpEntity(HttpEntity entity) {
        mEntity = entity;
    }

    public void setHttpCallBack(HttpCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Stops the request: one not yet sent is not sent, one under way is aborted. Either way the
     * callback's onError reports the cancel.
     */
    public synchronized void doCancel() {
        mCancelled = true;
        if (mRunning != null) {
            mRunning.disconnect();
        }
    }

    synchronized boolean isCancelled() {
        return mCancelled;
    }

    /**
     * Records the connection the request goes over so that doCancel can close it; false if the
     * request is already cancelled.
     */
    synchronized boolean start(HttpURLConnection running) {
        mRunning = running;
        return !mCancelled;
    }
}
