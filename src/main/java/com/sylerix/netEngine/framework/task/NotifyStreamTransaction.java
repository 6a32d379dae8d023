/*
 * Defines a transaction of type -1 that carries a received InputStream, its content length and the
 * IHttp connection. When run, it hands these, together with its Short transaction id, to the
 * engine's notifyIncomingPrimitive. The stream is neither read nor closed here.
 */
package com.sylerix.netEngine.framework.task;

import com.sylerix.netEngine.pal.IHttp;

import java.io.InputStream;

public class NotifyStreamTransaction extends Transaction {

	Short mTID;
	private InputStream mInputStream;
	private long mContentLen;
	private IHttp mHttp;
	
	public NotifyStreamTransaction(TransactionEngine transMgr, Short tid,
			InputStream mInputStream, long contentLength, IHttp inputHttp) {
		super(transMgr, -1);
		this.mInputStream = mInputStream;
		mTID = tid;
		mContentLen = contentLength;
		mHttp = inputHttp;
	}

	@Override
	public void onTransact() {
		TransactionEngine transMgr = getTransactionEngine();
		transMgr.notifyIncomingPrimitive(this.mTID, mInputStream, mContentLen, mHttp);

	}

	@Override
	public void onTransactException(Exception e) {
		
	}
}
