/*
 * Parses a success response like the base transaction, but looks for the payload under "object"
 * instead of "obj" and keeps it only when it is a JSON object. Failure codes and unparseable
 * bodies are reported the same way as in the base class.
 */
package com.pelveza.taotu.protocol;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.sylerix.netEngine.pal.IHttp;
import com.pelveza.taotu.engine.TaskResult;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Transaction_ClientKey extends TransactionImpl {

	public Transaction_ClientKey(TransactionEngine transMgr,
			HttpEngine httpEngine, String url, Map<String, String> params) {
		super(transMgr, httpEngine, url, params);
	}

	@Override
	public void onResponseSuccess(byte[] response, IHttp iHttp) {
		TaskResult result = new TaskResult();
		String mResponse;
		try {
			mResponse = new String(response, "utf-8");
			JSONObject json = new JSONObject(mResponse);
			int code = json.getInt("code");
			String msg = json.getString("msg");
			JSONObject obj = null;
			if (json.has("object")) {
				// optJSONObject yields null for an array, a string or a JSON null, so setObj is
				// skipped; an "obj" key is ignored entirely.
				obj = json.optJSONObject("object");
			}
			if (code == 1) {
				result.setCode(code);
				result.setMessage(msg);
				if(obj != null){
					result.setObj(obj);
				}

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
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 服务器返回数据格式不正确的异常
		result.setCode(-1);
		result.setMessage("\u6570\u636e\u89e3\u6790\u683c\u5f0f\u4e0d\u6b63\u786e");
		notifyError(result);
	}

	/**
	 * Pass-through to TransactionImpl, so a handler, when set, still decides the result value.
	 */
	@Override
	public Object executeResponse(JSONObject resObj) {
		return super.executeResponse(resObj);
	}

}
