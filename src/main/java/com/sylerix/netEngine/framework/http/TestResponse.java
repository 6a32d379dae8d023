package com.sylerix.netEngine.framework.http;

import com.sylerix.netEngine.pal.IHttp;

/**
 * Pairs a raw response body with an IHttp. Both fields are public and can be reassigned.
 */
public class TestResponse {
	
	public TestResponse(byte []rsp,IHttp http) {
		response = rsp;
		this.http =http;
	}
	public byte[] response;
	public IHttp http;
}
