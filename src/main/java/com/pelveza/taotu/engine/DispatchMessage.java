/*
 * Process-wide singleton that keeps a list of callbacks to tell about a lost connection; removal
 * first calls clear on the callback, and duplicates are rejected by PtlCallBack equality.
 */
package com.pelveza.taotu.engine;

import java.util.ArrayList;
import java.util.List;

public class DispatchMessage extends GroupTransactionListener {

	public static DispatchMessage Instance() {
		return _dispatchMessage;
	}

	private DispatchMessage() {
	}

	private List<PtlCallBack> disConnect_events = new ArrayList<>();

	public void addDisConEvent(PtlCallBack ptl_event) {
		if (!disConnect_events.contains(ptl_event))
			disConnect_events.add(ptl_event);
	}

	public void removeDisConEvent(PtlCallBack ptl) {
		if (ptl != null) {
			ptl.clear();
		}
		if (disConnect_events.contains(ptl)) {
			disConnect_events.remove(ptl);
		}
	}

	/**
	 * Each callback gets an error posted with the code as transaction id and a null result and
	 * context, so its onError runs on its own handler thread.
	 */
	public void DisConnect(int code) {
		for (PtlCallBack p : disConnect_events) {
			p.PostError(code, null, null);
		}
	}

	private static DispatchMessage _dispatchMessage = new DispatchMessage();


}
