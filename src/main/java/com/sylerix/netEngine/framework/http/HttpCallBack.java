/*
 * Receives an HTTP outcome as full body bytes, as the raw HttpResponse, or as an unread stream
 * with its length; failures go to onError with two codes.
 */
package com.sylerix.netEngine.framework.http;

import com.sylerix.netEngine.pal.IHttp;

import java.io.InputStream;

import org.apache.http.HttpResponse;

public interface HttpCallBack {
	  public void onError(int error_code, int net_code,byte[] body ,IHttp http);

	  /*
	   * 完整报文 返回
	   */
	   public void onReceived(int id, byte[] body,IHttp http);

	  /*
	   * 返回HttpResponse 可用于解析
	   */
	  public void onReceived(int id, HttpResponse response);
	  
	  /*
	   * 返回HttpStream 未读取任何数据，由调用者处理数据
	   *  
	   */
	  public void onReceived(int id, InputStream contentStream, long contentLength,IHttp http);
}
