/*
 * Defines a transaction of type -1 that, when run, passes received byte data and its Short id to
 * the engine's notifyIncomingPrimitive.
 */
package com.sylerix.netEngine.framework.task;

public class NotifyTransaction extends Transaction {

	Short mTID;
	byte[] mData;
	
	public NotifyTransaction(TransactionEngine transMgr, Short tid,
			byte[] receivedData) {
		super(transMgr, -1);
		mData = receivedData;
		mTID = tid;

	}

	@Override
	public void onTransact() {
		TransactionEngine transMgr = getTransactionEngine();
		transMgr.notifyIncomingPrimitive(this.mTID, this.mData);

	}

	@Override
	public void onTransactException(Exception e) {
		
	}

}
