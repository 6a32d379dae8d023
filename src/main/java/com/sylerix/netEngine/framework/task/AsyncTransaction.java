package com.sylerix.netEngine.framework.task;

import com.sylerix.netEngine.pal.IHttp;

import java.io.InputStream;

/**
 * A transaction whose answer arrives later: onTransact sends a request, and the response is
 * passed on through the notifyResponse methods to the onResponse methods.
 */
public abstract class AsyncTransaction extends Transaction {

    public AsyncTransaction(TransactionEngine transMgr, int type) {
        super(transMgr, type);
    }

    /**
     * Builds the request that onTransact sends. There is none by default.
     */
    protected Object createHttpRequest() {
        return null;
    }

    public abstract void sendRequest(Object request);

    public abstract void onResponseSuccess(byte[] data);

    public abstract void onResponseSuccess(byte[] data, IHttp http);

    public abstract void onResponseSuccess(InputStream inputStream, long contentLength, IHttp http);

    public abstract void onResponseError(int errCode, Object errInfo);

    protected void notifyResponseSuccess(byte[] data, IHttp http) {
        onResponseSuccess(data, http);
    }

    protected void notifyResponseSuccess(InputStream inputStream, long contentLength, IHttp http) {
        onResponseSuccess(inputStream, contentLength, http);
    }

    protected void notifyResponseError(int errCode, byte[] body) {
        onResponseError(errCode, body);
    }
}
