/*
 * Wraps a LoadingDialog built in the constructor and forwards to it: dismiss() uses the
 * LoadingDialog's delayed close, and closeNow() hides it at once.
 */
package com.pelveza.taotu.widget.Dialog;

import android.content.Context;

public class BaseProgressDialog {

	
	Context			mContext;
	String 			content;
	LoadingDialog mLoadingDialog;
	public BaseProgressDialog(Context context, String content) {
		mContext = context;
		this.content = content;
		
		mLoadingDialog = new LoadingDialog(context,  content);
	}
	
	public void show() {
		mLoadingDialog.show();
	}

	public void dismiss() {
		mLoadingDialog.close();
	}

	public void closeNow() {
		mLoadingDialog.closeNow();
	}
	
	public void setCanceledOnTouchOutside(boolean cancel) {
		
	}

}
