/*
 * Connects an HttpEngine request to the transaction layer. sendRequest makes this object the
 * request's callback and queues it, and the engine later calls back into onReceived, onError or
 * onResponseSuccess. Byte bodies are gunzipped when Content-Encoding is gzip, then forwarded with
 * notifyResponseSuccess. Bodies given to onResponseSuccess(byte[]) are parsed as JSON and routed
 * by return_code: 0 goes to the subclass's abstract JSON handler, and any other value becomes an
 * ErrorInfo sent through notifyError under this transaction's id.
 */
package com.sylerix.netEngine.framework.task;

import com.sylerix.netEngine.framework.http.ErrorInfo;
import com.sylerix.netEngine.framework.http.HttpCallBack;
import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.http.HttpRequest;
import com.sylerix.netEngine.framework.http.codeDef;
import com.sylerix.netEngine.pal.IHttp;
import com.sylerix.netEngine.pal.PalLog;
import com.sylerix.netEngine.pal.PalPlatform;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpTransaction extends AsyncTransaction implements HttpCallBack{

	HttpEngine mHttpEngine;
	/**
	 * Holds the most recent request passed to sendRequest, so cancelRequest can reach it.
	 */
	HttpRequest requestHttp;

	protected HttpTransaction(TransactionEngine transMgr, HttpEngine mHttpEngine, int type) {
		super(transMgr, type);
		this.mHttpEngine = mHttpEngine;
	}

	public HttpEngine getHttpEngine(){
		return mHttpEngine;
	}

	/**
	 * Each notify and handle method adds this transaction's getId() so listeners can match the
	 * result to it.
	 */
	protected void notifyMessage(Object info) {
		notifyMessage(getId(), info);
	}

	public void notifyError(Object info) {
		notifyError(getId(), info);
	}
	
	public void handleErrorMessage(Object obj) {
		notifyError(getId(), obj);
	}

	public void handleExceptionMessage(Object obj) {
		notifyError(getId(), obj);
	}

	public void handleSuccessMessage(Object obj) {
		notifyMessage(getId(), obj);
	}

	/**
	 * Ignores requestId and obj and always reports a generic NETWORK_ERROR.
	 */
	@Override
	public void onResponseError(int requestId, Object obj) {
		ErrorInfo errInfo = new ErrorInfo(ErrorInfo.NETWORK_ERROR, "Error Msg");
		handleErrorMessage(errInfo);
	}
	
	/**
	 * Hook for subclasses to claim a nonzero return_code. Returning true skips the default
	 * ErrorInfo, while the base version returns false, so handleErrorInfo reports every such code.
	 */
	public boolean beforeHandleErrorInfo(int type, int rc) {

		return false;
	}

	@Override
	public void onResponseSuccess(byte[] bb) {
		String jsonMsg = null;
		try {
			jsonMsg = new String(bb, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
			try {
				JSONObject jsonObject = new JSONObject(jsonMsg);
				// optInt yields 0 when the key is missing or not numeric, so a body like
				// {"data":1} counts as success.
				int returnCode = jsonObject.optInt("return_code");
				if(0 == returnCode)
				{
					onResponseSuccess(jsonObject);
				}
				else
				{
					int rc = jsonObject.optInt("return_code");
					PalLog.v("BaseAsyncTransaction", "mType is " + mType + " error code: " +  rc);
					// 以下代码可以处理各模块自己特殊的错误码.
					boolean isProcessed = beforeHandleErrorInfo(mType, rc);
					if (!isProcessed) {
						handleErrorInfo(rc, jsonMsg);
					}
				}
			} catch (JSONException ex) {
				// A body that isn't a JSON object is reported as UNKNOW_ERROR, carrying the raw
				// text.
				handleExceptionInfo(-1, jsonMsg);
				ex.printStackTrace();
			}
	}

	@Override
	public void onResponseSuccess(byte[] bb, IHttp http) {
		String jsonMsg = null;
		try {
			jsonMsg = new String(bb, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
			try {
				JSONObject jsonObject = new JSONObject(jsonMsg);
				int returnCode = jsonObject.optInt("return_code");
				if(0 == returnCode)
				{
					onResponseSuccess(jsonObject,http);
				}
				else
				{
					int rc = jsonObject.optInt("return_code");
					PalLog.v("BaseAsyncTransaction", "mType is " + mType + " error code: " +  rc);
					// 以下代码可以处理各模块自己特殊的错误码.
					boolean isProcessed = beforeHandleErrorInfo(mType, rc);
					if (!isProcessed) {
						handleErrorInfo(rc, jsonMsg);
					}
				}
			} catch (JSONException ex) {
				handleExceptionInfo(-1, jsonMsg);
				ex.printStackTrace();
			}
	}
	
	public abstract void onResponseSuccess(JSONObject jsonObject);
	
	public abstract void onResponseSuccess(JSONObject jsonObject, IHttp http);

	private void handleExceptionInfo(int rc, String jsonMsg) {
		ErrorInfo errInfo = new ErrorInfo(ErrorInfo.UNKNOW_ERROR, jsonMsg);
		handleErrorMessage(errInfo);
	}

	/**
	 * Ignores rc. The ErrorInfo carries the whole response text so the receiver can inspect the
	 * code.
	 */
	private void handleErrorInfo(int rc, String jsonMsg) {
		ErrorInfo errInfo = new ErrorInfo(ErrorInfo.UNKNOW_ERROR, jsonMsg);
		handleErrorMessage(errInfo);
	}

	/**
	 * Maps two upload-specific codes to their own ErrorInfo types; any other rc becomes
	 * SERVER_ERROR.
	 */
	public void handleUploadError(int rc) {
		ErrorInfo errInfo = null;
		switch (rc) {
		case codeDef.PROTOCOL_FILE_FILE_SIZE_LIMIT_EXCEED_ERROR_CODE:
			errInfo = new ErrorInfo(ErrorInfo.FILE_UPLOAD_SIZE_EXCEED_LIMIT, "\ufffd\u013c\ufffd\ufffd\ufffd\u0421\ufffd\ufffd\ufffd\ufffd");
			break;
		case codeDef.PROTOCOL_FILE_USER_CAPACITY_EXCEED_ERROR_CODE:
			errInfo = new ErrorInfo(ErrorInfo.FILE_USER_CAPACITY_EXCEED_ERROR_CODE, "\ufffd\u00fb\ufffd\ufffd\ufffd\ufffd\ufffd");
			break;
		default:
			errInfo = new ErrorInfo(ErrorInfo.SERVER_ERROR, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		}
		if (errInfo != null) {
			handleErrorMessage(errInfo);
		}
	}

	@Override
	public void sendRequest(Object obj) {
		// Throws ClassCastException if obj is not an HttpRequest.
		requestHttp = (HttpRequest)obj;
		synchronized (this) {
			// The callback is set before the request is queued, so the engine cannot run it
			// without a target for its results.
			requestHttp.setHttpCallBack(this);
			mHttpEngine.addRequest(requestHttp);
		}


	}

	@Override
	public void onReceived(int requestId, InputStream inputStream,
			long contentLen, IHttp Ihttp) {
		// The stream is passed on unread and undecompressed, unlike the byte-array path.
		notifyResponseSuccess(inputStream, contentLen, Ihttp);
	}

	@Override
	public void onReceived(int reqId, HttpResponse httpResponse) {

	}

	@Override
	public void onError(int reqId, int errorType, byte[] errorMessage, IHttp http) {
		// unzip if gzip.
		if (errorMessage != null && http != null) {
			try {
				String contentEncoding = http
						.getHeaderField("Content-Encoding");
				if (contentEncoding != null
						&& contentEncoding.equals("gzip")) {
					errorMessage = PalPlatform.gzipDecompress(errorMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
				errorType = codeDef.ERR_GZIP_EXCEPTION;
				errorMessage = null;
			}
		}
		
		// map request error codes to transaction error codes
		switch (errorType) {

		case 6001:
			errorType = codeDef.ERR_NETWORK_SECURITY;
			break;

		case 6002:
			errorType = codeDef.ERR_NETWORK_DONT_CONNECT;
			break;

		case 6003:
			errorType = codeDef.ERR_NETWORK_OTHER;
			break;

		case 6004:
			errorType = codeDef.ERR_NETWORK_CANCEL;
			break;
		}

		notifyResponseError(errorType, errorMessage);
	}

	@Override
	public void onReceived(int reqId, byte[] data, IHttp Ihttp) {
		// unzip if gzip.
		byte[] zipData = null;
		// A null Ihttp or a failed decompress is reported as 1048577, as in onError.
		try {
			String contentEncoding = Ihttp.getHeaderField("Content-Encoding");
			if (contentEncoding != null && contentEncoding.equals("gzip")) {
				zipData = PalPlatform.gzipDecompress(data);
			} else
				zipData = data;
		} catch (Exception e) {
			e.printStackTrace();
			notifyResponseError(codeDef.ERR_GZIP_EXCEPTION, null);
			return;
		}

		notifyResponseSuccess(zipData, Ihttp);
	}
	
	public void cancelRequest(){
		// Cancels only the request stored by the last sendRequest call.
		requestHttp.doCancel();
	}
	
	/**
	 * 关闭并清理当前网络引擎
	 */
	public void close(){
		// Shuts down the engine given to the constructor, not just this request; use cancelRequest
		// to stop a single request.
		if(mHttpEngine != null){
			mHttpEngine.shutdown();
		}
	}
}
