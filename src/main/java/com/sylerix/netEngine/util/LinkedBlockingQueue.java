/*
 * Thread-shared FIFO queue over a Vector, which also serves as the lock and the wait/notify
 * monitor. Producers call put, which appends and wakes every waiter; consumers call take or poll,
 * which remove from the head. Because put, clear and interrupt all notify, block and take return
 * after any of them.
 */
package com.sylerix.netEngine.util;

import android.util.Log;

import java.util.Vector;

public class LinkedBlockingQueue {
    private Vector mQueue = new Vector();

    /**
     * Waits at most once, so it returns null if woken by interrupt(), clear() or a thread
     * interrupt while the queue is still empty.
     */
    public Object take() {
        synchronized (mQueue) {
            if (mQueue.size() > 0) {
                return poll();
            } else {
                try {
                    mQueue.wait();
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag so callers can still see it.
                    Thread.currentThread().interrupt();
                } catch (Exception ex) {
                }
                return poll();
            }
        }
    }

    public Object poll() {
        synchronized (mQueue) {
            // Null means empty, since put never stores null.
            Object result = null;
            if (mQueue.size() > 0) {
                result = mQueue.elementAt(0);
                mQueue.removeElementAt(0);
            }

            Log.d(LinkedBlockingQueue.class.getSimpleName(), "poll=" + result);
            return result;
        }
    }

    public Object peek() {
        synchronized (mQueue) {
            Object result = null;
            if (mQueue.size() > 0) {
                result = mQueue.elementAt(0);
            }
            return result;
        }
    }

    /**
     * Null elements are dropped after logging, which keeps null free as the empty marker.
     */
    public void put(Object aElement) {
        Log.d(LinkedBlockingQueue.class.getSimpleName(), "put=" + aElement);
        if (aElement != null) {
            synchronized (mQueue) {
                mQueue.addElement(aElement);
                mQueue.notifyAll();
            }
        }

    }

    public boolean remove(Object aElement) {
        Log.d(LinkedBlockingQueue.class.getSimpleName(), "remove=" + aElement);
        synchronized (mQueue) {
            return mQueue.removeElement(aElement);
        }
    }

    public int getSize() {
        return mQueue.size();
    }

    public void interrupt() {
        synchronized (mQueue) {
            mQueue.notifyAll();
        }
    }

    public boolean contains(Object aElement) {
        synchronized (mQueue) {
            return mQueue.contains(aElement);
        }
    }

    public void clear() {
        synchronized (mQueue) {
            mQueue.removeAllElements();
            mQueue.notifyAll();
        }
    }

    public void block() {
        synchronized (mQueue) {
            try {
                mQueue.wait();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            } catch (Exception ex) {
            }

        }
    }

}
