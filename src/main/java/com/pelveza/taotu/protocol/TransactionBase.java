/*
 * Turns a raw HTTP body into a TaskResult and reports it through notifyMessage or notifyError. The
 * byte[] success callback decodes the body as UTF-8 JSON and requires "code" and "msg". Only code
 * 1 counts as success, and for it executeResponse computes the result value; any parse failure
 * becomes code -1. onResponseError turns an error payload into a result once, after cancelling the
 * request held in mRequest, which must first be stored with setTransactionReqest.
 */
package com.pelveza.taotu.protocol;

import android.util.Log;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.http.HttpRequest;
import com.sylerix.netEngine.framework.task.HttpTransaction;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.sylerix.netEngine.pal.IHttp;
import com.pelveza.taotu.engine.TaskResult;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionBase extends HttpTransaction implements
		URLConstants {
	/**
	 * Static, so one flag governs URL logging for every instance; LogRequestUrl is its only reader
	 * here.
	 */
	public static boolean DEBUG = false;
	
	HttpRequest mRequest;
	/**
	 * Starts false; onResponseError sets it after its first report, so later error callbacks are
	 * ignored.
	 */
	boolean isCallBackPerformed;
	
	public TransactionBase(TransactionEngine transMgr, HttpEngine httpEngine,
			int id) {
		super(transMgr, httpEngine, id);
	}

	public static void setDebug(boolean isDebug) {
		DEBUG = isDebug;
	}


	@Override
	public void onResponseSuccess(JSONObject resObj) {

	}
	
	@Override
	public void onTransact() {

	}
	
	public void setTransactionReqest(HttpRequest reqest){
		this.mRequest = reqest;
	}
	
	/**
	 * Does nothing until setTransactionReqest has stored a request.
	 */
	public void makeRequestCancel(){
		if (mRequest != null) {
			synchronized (mRequest) {
				mRequest.doCancel();
			}
		}
	}

	@Override
	public void onResponseSuccess(JSONObject resObj, IHttp iHttp) {

	}

	/**
	 * Hook called only for code 1; the default hands back the whole parsed response, and
	 * subclasses convert it.
	 */
	public Object executeResponse(JSONObject resObj) {
		return resObj;
	}

	@Override
	public void onResponseSuccess(InputStream input, long contentLength,
			IHttp ihttp) {

	}

	@Override
	public void onResponseSuccess(byte[] response, IHttp iHttp) {
		TaskResult result = new TaskResult();
		String mResponse;
		try {
			mResponse = new String(response, "utf-8");
			JSONObject json = new JSONObject(mResponse);
			// getInt and getString throw when the key is absent (getInt also when the value is not
			// numeric), which sends the call to the -1 result below; {"code":0,"msg":"x"} instead
			// reports code 0 via notifyError.
			int code = json.getInt("code");
			String msg = json.getString("msg");
			Object o = null;
			if (json.has("obj")) {
				// opt returns any JSON type; a JSON null comes back as JSONObject.NULL, which is
				// not Java null and so is passed to setObj.
				o = json.opt("obj");
			}
			if (code == 1) {
				result.setCode(code);
				result.setMessage(msg);
				if(o != null){
					result.setObj(o);
				}

				// 解析json,根据传递的策略不同返回解析的结果
				result.setResultValue(executeResponse(json));
				notifyMessage(result);
			} else {
				// 服务器返回失败异常
				result.setCode(code);
				result.setMessage(msg);
				notifyError(result);
			}
			return;
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so in practice only a JSONException reaches
			// the fallback.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 服务器返回数据格式不正确的异常
		result.setCode(-1);
		result.setMessage("\u6570\u636e\u89e3\u6790\u683c\u5f0f\u4e0d\u6b63\u786e");
		notifyError(result);
	}

	@Override
	public void onTransactException(Exception ex) {

	}

	@Override
	public void onResponseError(int errCode, Object errInfo) {

		// 保证错误回调只执行一次
		if (!isCallBackPerformed) {
			makeRequestCancel();
			TaskResult result = new TaskResult();
			// A byte[] prints as a type-and-hash string that is never empty, so a non-null byte[]
			// always passes this check.
			if (errInfo != null && errInfo.toString().length() > 0) {
				if (errInfo instanceof byte[]) {
					result.setCode(URLConstants.HTTP_ERROR_MSG);
					result.setMessage("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
					String errorMessage;
					try {
						errorMessage = new String((byte[]) errInfo, "utf-8");
						// The parsed object is not read. If the bytes are not valid JSON, the
						// -1024 result set above is reported.
						JSONObject json = new JSONObject(errorMessage);
						result.setCode(URLConstants.HTTP_ERROR_MSG);
						result.setMessage("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					String errorMessage;
					try {
						JSONObject json = new JSONObject(errInfo.toString());
						errorMessage = json.optString("resultMsg");
						// Missing keys give code 0 and an empty message rather than the
						// network-error defaults.
						int resultCode = json.optInt("resultCode", 0);
						result.setCode(resultCode);
						result.setMessage(errorMessage);
					} catch (JSONException e) {
						e.printStackTrace();
						result.setCode(URLConstants.HTTP_ERROR_MSG);
						result.setMessage("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
					}
				}
			} else {
				result.setCode(URLConstants.HTTP_ERROR_MSG);
				result.setMessage("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
			}
			notifyError(result);
			Log.e("tzh", result.toString());
			isCallBackPerformed = true;
		}

	}

	@Override
	public void handleErrorMessage(Object msg) {

		super.handleErrorMessage(msg);

	}

	@Override
	public void onError(int errType, int errCode, byte[] errStr,
			IHttp httpRequest) {

		super.onError(errType, errCode, errStr, httpRequest);

	}
	
	public void LogRequestUrl(String url){
		if(DEBUG){
			Log.d("HttpTransaction", url);
		}
	}
	
}
