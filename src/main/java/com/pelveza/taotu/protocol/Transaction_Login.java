/*
 * Runs the base response handling, then keeps the first JSESSIONID cookie from the HTTP layer in
 * PwdManager.cookie, which TransactionImpl attaches to later requests. The result value is a
 * UserBean built from models.mobileUser.
 */
package com.pelveza.taotu.protocol;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.sylerix.netEngine.pal.IHttp;
import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.bean.UserBean;

import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class Transaction_Login extends TransactionImpl {

	public Transaction_Login(TransactionEngine transMgr, HttpEngine httpEngine,
			String url, Map<String, String> params) {
		super(transMgr, httpEngine, url, params);
	}

	@Override
	public void onResponseSuccess(byte[] response, IHttp iHttp) {
		// Runs first, so notifyMessage or notifyError is called before the cookie is stored, and
		// the cookie is stored even for a failure code or an unparseable body.
		super.onResponseSuccess(response, iHttp);
		List<Cookie> cookies = iHttp.getCookies();
		// 保存会话cookie
		for(Cookie cookie : cookies){
			if (cookie.getName().equals("JSESSIONID")){
				PwdManager.cookie = cookie;
				break;
			} 
		}
		
	}

	@Override
	public Object executeResponse(JSONObject resObj) {
		UserBean mUser = null;
		try {
			// If "models" or "mobileUser" is missing, the JSONException is caught and null becomes
			// the result value.
			String user = resObj.getJSONObject("models").getString("mobileUser");
			mUser = JsonUtils.executeObject(user,UserBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mUser;
	}

}
