/*
 * Transaction whose success handler decodes the response body as a UTF-8 JSON envelope with code
 * and msg fields and an optional object. A code of 1 fills a TaskResult with the code, message,
 * object and executeResponse value, then passes it to notifyMessage. Any other code goes to
 * notifyError with just the code and message. If decoding fails or code or msg is missing, a
 * TaskResult with code -1 and a fixed message goes to notifyError instead.
 */
package com.pelveza.taotu.engine;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.sylerix.netEngine.pal.IHttp;
import com.pelveza.taotu.protocol.TransactionImpl;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Transaction_ClientKey extends TransactionImpl {
    public Transaction_ClientKey(TransactionEngine transMgr, HttpEngine httpEngine, String URI, Map<String, String> requestProperties) {
        super(transMgr, httpEngine, URI, requestProperties);
    }

    @Override
    public void onResponseSuccess(byte[] data, IHttp iHttp) {
        TaskResult tr = new TaskResult();
        try {
            String t = new String(data, "utf-8");
            JSONObject obj = new JSONObject(t);
            int code = obj.getInt("code");
            String message = obj.getString("msg");
            JSONObject object = null;
            if (obj.has("object"))
                object = obj.optJSONObject("object");
            if (code == 1) {
                tr.setCode(code);
                tr.setMessage(message);
                if (object != null)
                    tr.setObj(object);
                tr.setResultValue(executeResponse(obj));
                notifyMessage(tr);
            } else {
                tr.setCode(code);
                tr.setMessage(message);
                notifyError(tr);
            }
            // Returning here skips the parse-failure error below.
            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tr.setCode(-1);
        tr.setMessage("数据解析格式不正确");
        notifyError(tr);
    }

    @Override
    public Object executeResponse(JSONObject response) {
        return super.executeResponse(response);
    }
}
