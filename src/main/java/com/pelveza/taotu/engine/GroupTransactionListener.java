/*
 * Fans transaction results from the network engine out to a lazily created list of PtlCallBack
 * listeners. Registration and removal are synchronized on the instance. Each dispatch copies the
 * list under that lock and then posts to every copy outside it, so a listener may add or remove
 * listeners while being notified.
 */
package com.pelveza.taotu.engine;

import com.sylerix.netEngine.framework.task.TransactionListener;

import java.util.LinkedList;
import java.util.List;

public class GroupTransactionListener implements TransactionListener {

    List<PtlCallBack> mListener;

    @Override
    public void onTransactionMessage(int transID, Object result, Object userContext, Object item) {
        // Iterating a snapshot means changes made during dispatch don't affect this pass and can't
        // break the loop.
        List<PtlCallBack> tmp = new LinkedList<>();
        synchronized (this) {
            if (mListener != null) {
                tmp.addAll(mListener);
            }
        }
        if (!tmp.isEmpty()) {
            for (PtlCallBack l : tmp) {
                // A failure in one listener is printed and skipped so the rest are still notified.
                try {
                    l.PostSuccess(transID, result, userContext, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onTransactionError(int transID, Object error, Object userContext, Object item) {
        List<PtlCallBack> tmp = new LinkedList<>();
        synchronized (this) {
            if (mListener != null) {
                tmp.addAll(mListener);
            }
        }
        if (!tmp.isEmpty()) {
            for (PtlCallBack l : tmp) {
                try {
                    l.PostError(transID, error, userContext, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized void addListener(PtlCallBack listener) {
        // The first listener creates the list and is added here; the contains check below then
        // finds it and skips a second add. Duplicates are judged by PtlCallBack.equals, which
        // compares ids only.
        if (mListener == null) {
            mListener = new LinkedList<>();
            mListener.add(listener);
        }
        if (!mListener.contains(listener)) {
            mListener.add(listener);
        }

    }

    public synchronized void removeListener(PtlCallBack listener) {
        if (listener != null) {
            listener.clear();
        }
        if (mListener != null)
            mListener.remove(listener);
    }

    public synchronized void removeAllListener() {
        if (mListener != null) {
            for (PtlCallBack pcb : mListener) {
                pcb.clear();
            }
            mListener.clear();
            mListener = null;
        }
    }

    public synchronized int listenerCount() {
        return mListener != null ? mListener.size() : 0;
    }
}
