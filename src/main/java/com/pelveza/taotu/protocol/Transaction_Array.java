/*
 * Parses a success response like the base transaction, but keeps "obj" only when it holds a JSON
 * array, so TaskResult.setObj receives a JSONArray or nothing. The result value, the error paths
 * and the -1 fallback match the base code. The whole JSON still goes to executeResponse, which
 * passes it on to the handler or returns the raw object.
 */
package com.pelveza.taotu.protocol;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.sylerix.netEngine.pal.IHttp;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transaction_Array extends TransactionImpl {

	public Transaction_Array(TransactionEngine transMgr, HttpEngine httpEngine,
			String url, Map<String, String> params) {
		super(transMgr, httpEngine, url, params);
	}

	/**
	 * Pass-through that resolves to TransactionImpl's choice between the handler and the raw
	 * object.
	 */
	@Override
	public Object executeResponse(JSONObject resObj) {
		return super.executeResponse(resObj);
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
			JSONArray obj = null;
			// The type check is given the "obj" value text. If the check
			// fails, obj stays null and setObj is skipped. If "obj" is not an array, the check
			// fails and obj stays null.
			if (json.has("obj") && Utils.getJsonType(String.valueOf(json.get("obj"))) == Utils.JSON_TYPE.JSON_TYPE_ARRAY) {
				// For {"code":1,"msg":"ok","obj":[1,2]} a two-element array is set; with "obj":{}
				// the object is dropped, and only the code, message and result value are set.
				obj = json.getJSONArray("obj");
			}
			if (code == 1) {
				result.setCode(code);
				result.setMessage(msg);
				if(obj != null){
					result.setObj(obj);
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
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 服务器返回数据格式不正确的异常
		result.setCode(-1);
		result.setMessage("\u6570\u636e\u89e3\u6790\u683c\u5f0f\u4e0d\u6b63\u786e");
		notifyError(result);
	}

}
