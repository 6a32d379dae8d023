/*
 * Receives transaction results; message and error callbacks each carry task id, transaction id,
 * notify id and payload.
 */
package com.sylerix.netEngine.framework.task;

public interface TransactionListener
{
	void onTransactionMessage(int taskId, Object transactionID, Object notifyID,
			Object info);

	void onTransactionError(int taskId, Object transactionID, Object notifyID,
			Object info);
}
