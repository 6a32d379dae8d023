/*
 * Request body holding a JSONObject's text encoded as UTF-8, whose getContentType override reports
 * application/json with a UTF-8 charset.
 */
package com.sylerix.netEngine.framework.http;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

public class JSONEntity extends StringEntity {
	public JSONEntity(JSONObject jsonObjectParam)    throws    UnsupportedEncodingException {    
	super(jsonObjectParam.toString(), "UTF-8");    
	} 
	
	@Override  
	public Header    getContentType()    {    
	return    new    BasicHeader("Content-Type", "application/json;charset=UTF-8");    
	}
}
