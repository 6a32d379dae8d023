/*
 * Base callback that moves transaction results onto the thread that created it. PostSuccess and
 * PostError wrap the result, user context and item in a ContextInfo and send it to a Handler made
 * in the constructor. That handler's handleMessage then calls onSuccess or onError with the
 * transaction id. Subclasses override those two hooks and clear. Each instance takes a sequential
 * int id from a synchronized static counter, and equality and hashing use only that id.
 */
package com.pelveza.taotu.engine;

import android.os.Handler;
import android.os.Message;

public class PtlCallBack {

    private final String CHECK_NET = "网络环境不通畅，请检查网络环境,或稍候重试";

    //The callback in the main thread
    public void onSuccess(int transID, Object message, Object userContext, Object item) {
    }

    public void onError(int transID, Object error, Object userContext, Object item) {
    }

    private static final int TRANSACTION_ERROR = 1;
    private static final int TRANSACTION_SUCCESS = 2;
    private Handler mHandler;
    private int mId;

    public class ContextInfo {
        public Object msgInfo;
        public Object userContext;
        public Object item;
        public int arg1;
        public int arg2;
    }

    static short callbackId = 0;
    private static int nextCallbackId = 0;

    static private synchronized short getNextCallbackId() {
        if (callbackId >= 1000000)
            callbackId = 0;
        return callbackId++;
    }

    /**
     * Synchronized so callbacks built on different threads get distinct ids, which equals and
     * hashCode depend on.
     */
    static private synchronized int getNextCallbackIntId() {
        return nextCallbackId++;
    }

    public PtlCallBack() {
        mHandler = new ResponseHandler();
        mId = getNextCallbackIntId();
    }

    /**
     * The result callback
     */
    public void PostSuccess(int transID, Object result, Object userContext) {
        ContextInfo info = new ContextInfo();
        info.msgInfo = result;
        info.userContext = userContext;
        // The transaction id rides in arg2, with arg1 always 0, and the ContextInfo rides in obj;
        // handleMessage reads them back from the same slots.
        if (mHandler != null)
            mHandler.obtainMessage(TRANSACTION_SUCCESS, 0, transID, info)
                    .sendToTarget();
    }

    public void PostSuccess(int transID, Object result, Object userContext, Object ounter) {
        ContextInfo info = new ContextInfo();
        info.msgInfo = result;
        info.userContext = userContext;
        info.item = ounter;
        if (mHandler != null)
            mHandler.obtainMessage(TRANSACTION_SUCCESS, 0, transID, info).sendToTarget();
    }

    public void PostError(int transID, Object result, Object userContext) {
        PostError(transID, result, userContext, null);
    }

    public void PostError(int transID, Object result, Object userContext, Object ounter) {
        ContextInfo info = new ContextInfo();
        info.msgInfo = result;
        info.userContext = userContext;
        info.item = ounter;
        if (mHandler != null)
            mHandler.obtainMessage(TRANSACTION_ERROR, 0, transID, info)
                    .sendToTarget();
    }

    /**
     * Because hash and equality use only the id, contains and remove in the listener lists match
     * the exact instance that was registered.
     */
    @Override
    public int hashCode() {
        return mId;
    }

    @Override
    public boolean equals(Object other) {
        return this.mId == ((PtlCallBack) other).mId;
    }

    /**
     * Hook that GroupTransactionListener and DispatchMessage call when a callback is removed; it
     * does nothing here.
     */
    public void clear() {

    }

    // 消息处理类
    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            ContextInfo info = (ContextInfo) msg.obj;
            // what selects the hook; any other code is ignored.
            switch (msg.what) {
                case TRANSACTION_ERROR:
                    PtlCallBack.this.onError(msg.arg2, info.msgInfo, info.userContext, info.item);
                    break;
                case TRANSACTION_SUCCESS:
                    PtlCallBack.this.onSuccess(msg.arg2, info.msgInfo, info.userContext, info.item);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
