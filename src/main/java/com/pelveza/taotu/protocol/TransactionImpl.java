/*
 * Builds a multipart POST for a fixed URL from text parameters plus any queued input streams, and
 * attaches the stored session cookie and an "authorization" header; onTransact then sends it.
 * Stream parts must be queued with the addFilePart methods before onTransact, because
 * createHttpRequest reads them only while building. Response parsing is inherited, and
 * executeResponse routes the parsed JSON to a handler when one was set.
 */
package com.pelveza.taotu.protocol;

import android.text.TextUtils;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.http.HttpRequest;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.sylerix.netEngine.pal.IHttp;
import com.sylerix.netEngine.util.multipart.MultipartEntity;
import com.sylerix.netEngine.util.multipart.Part;
import com.sylerix.netEngine.util.multipart.StringPart;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.engine.ResponseHandler;
import com.pelveza.taotu.engine.StreamPart;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TransactionImpl extends TransactionBase {
	String url;
	Map<String, String> params;
	List<StreamPart> mStreamParts;
	ResponseHandler.Handler handler;

	public TransactionImpl(TransactionEngine transMgr,
			HttpEngine httpEngine,String url, Map<String, String> params) {
		super(transMgr, httpEngine, 0);
		this.params = params;
		this.url = url;
	}
	

	@Override
	public void onTransact() {
		sendRequest(createHttpRequest());

	}
	
	public void setResponHandler(ResponseHandler.Handler handler){
		this.handler = handler;
	}

	@Override
	protected HttpRequest createHttpRequest() {
		// Shadows the inherited field, which is filled through setTransactionReqest below so that
		// makeRequestCancel can reach it.
		HttpRequest mRequest;
		try {
			mRequest = new HttpRequest(url, "POST");
			Logger.e(TransactionImpl.class.getSimpleName(), "url:" + url);
			mRequest.setCookie(PwdManager.cookie);
			String auth = TaoTuApplication.spUtils.getString("authorization");
			if(!TextUtils.isEmpty(auth)){
				mRequest.addHeaderField("authorization", auth);
			}

			List<Part> mParts = new ArrayList<Part>();
			StringBuilder url = null;
			if (params != null){
				for (String key : params.keySet()){
					Object value = params.get(key);
					// A null map value is sent as the text "null"; part order follows the map's
					// iteration order.
					mParts.add(new StringPart(key, String.valueOf(value), "utf-8"));
				   if(url == null)
					 url = new StringBuilder(key + "=" + value);
				   else
					url.append("&" + key + "=" + value);
				}
			}
				
			// Stream parts always follow the text parts in the body.
			if (mStreamParts != null && mParts != null) {
				for (StreamPart streamPart : mStreamParts) {
					mParts.add(streamPart);
				}
			}
			Part[] part = new Part[mParts.size()];
			MultipartEntity mEntity = new MultipartEntity(
					mParts.toArray(part));

			mRequest.setHttpEntity(mEntity);
			setTransactionReqest(mRequest);
		} catch (Exception e) {
			// Any failure while building yields null, and the inherited field keeps its previous
			// value if the error came before it was set.
			mRequest = null;
			e.printStackTrace();
		}
		return mRequest;
	}
	
	
	@Override
	public Object executeResponse(JSONObject resObj) {
		if(handler != null){
			return handler.executeResponse(resObj);
		}
		return super.executeResponse(resObj);
	}
	
	/**
	 * Only queues the stream without reading it; repeated calls keep adding parts, duplicates
	 * included.
	 */
	public void addFilePart(InputStream is,String fileName,String key){
		if(mStreamParts == null){
			mStreamParts = new ArrayList<StreamPart>();
		}
		
		mStreamParts.add(new StreamPart(fileName, key,is));
		
	}
	
	/**
	 * A null list is ignored, and null entries are skipped by the single-source overload.
	 */
	public void addFilePartList(List<FileSource> file){
		if(file != null){
			for(int i = 0;i < file.size();i++){
				addFilePart(file.get(i));
			}
		}
	}
	
	public void addFilePart(FileSource file){
		if(file != null){
			addFilePart(file.is, file.fileName, file.key);
		}
	}
	
	@Override
	public void onResponseSuccess(byte[] response, IHttp iHttp) {
		super.onResponseSuccess(response, iHttp);
	}
	
	
	/**
	 * Plain holder; the no-argument constructor leaves all three fields null, and addFilePart
	 * passes them on unchecked.
	 */
	public static class FileSource{
		public InputStream is;
		public String fileName;
		public String key;
		public FileSource(){}
		public FileSource(String fileName,String key, InputStream is){
			this.fileName=fileName;
			this.key = key;
			this.is = is;
		}
	}

}
