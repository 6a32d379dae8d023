package com.sylerix.netEngine.framework.task;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One unit of work run by a TransactionEngine. Results go to the listener together with the user
 * context and item set before begin().
 */
public abstract class Transaction {

    private static final AtomicInteger sNextId = new AtomicInteger();

    private final short mId;
    private final TransactionEngine mTransMgr;
    protected int mType;
    private TransactionListener mListener;
    private Object mUserContext;
    private Object mItem;

    public Transaction(TransactionEngine transMgr, int type) {
        mTransMgr = transMgr;
        mType = type;
        mId = (short) sNextId.incrementAndGet();
    }

    public short getId() {
        return mId;
    }

    public TransactionEngine getTransactionEngine() {
        return mTransMgr;
    }

    public void setListener(TransactionListener listener) {
        mListener = listener;
    }

    public void SetUserContext(Object userContext) {
        mUserContext = userContext;
    }

    public void setItem(Object item) {
        mItem = item;
    }

    /**
     * Hands the transaction to its engine, which runs onTransact off the calling thread.
     */
    public void begin() {
        mTransMgr.beginTransaction(this);
    }

    public abstract void onTransact();

    public abstract void onTransactException(Exception e);

    public void notifyMessage(int id, Object info) {
        mTransMgr.endTransaction(this);
        if (mListener != null) {
            mListener.onTransactionMessage(id, info, mUserContext, mItem);
        }
    }

    public void notifyError(int id, Object info) {
        mTransMgr.endTransaction(this);
        if (mListener != null) {
            mListener.onTransactionError(id, info, mUserContext, mItem);
        }
    }
}
