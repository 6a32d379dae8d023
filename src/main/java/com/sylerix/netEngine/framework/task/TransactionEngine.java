package com.sylerix.netEngine.framework.task;

import com.sylerix.netEngine.pal.IHttp;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each begun transaction's onTransact, one after another, on its own worker thread, and keeps
 * the transaction by id until it has notified its result, so that it can be cancelled or handed an
 * incoming primitive.
 */
public class TransactionEngine {

    private final Map<Short, Transaction> mTransactions = new HashMap<Short, Transaction>();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TransactionEngine");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void beginTransaction(final Transaction t) {
        synchronized (mTransactions) {
            mTransactions.put(t.getId(), t);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A transaction cancelled before its turn is not run.
                if (find(t.getId()) != t) {
                    return;
                }
                try {
                    t.onTransact();
                    if (!(t instanceof AsyncTransaction)) {
                        endTransaction(t);
                    }
                } catch (Exception e) {
                    endTransaction(t);
                    t.onTransactException(e);
                }
            }
        });
    }

    /**
     * Drops the transaction; one whose request is already out has that request cancelled.
     */
    public void cancelTransaction(short id) {
        Transaction t;
        synchronized (mTransactions) {
            t = mTransactions.remove(id);
        }
        if (t instanceof HttpTransaction && ((HttpTransaction) t).requestHttp != null) {
            ((HttpTransaction) t).cancelRequest();
        }
    }

    public void notifyIncomingPrimitive(Short tid, byte[] data) {
        Transaction t = find(tid);
        if (t instanceof AsyncTransaction) {
            ((AsyncTransaction) t).onResponseSuccess(data);
        }
    }

    public void notifyIncomingPrimitive(Short tid, InputStream inputStream, long contentLength, IHttp http) {
        Transaction t = find(tid);
        if (t instanceof AsyncTransaction) {
            ((AsyncTransaction) t).notifyResponseSuccess(inputStream, contentLength, http);
        }
    }

    public void shutdown() {
        mExecutor.shutdownNow();
        synchronized (mTransactions) {
            mTransactions.clear();
        }
    }

    void endTransaction(Transaction t) {
        synchronized (mTransactions) {
            if (mTransactions.get(t.getId()) == t) {
                mTransactions.remove(t.getId());
            }
        }
    }

    private Transaction find(Short id) {
        synchronized (mTransactions) {
            return mTransactions.get(id);
        }
    }
}
