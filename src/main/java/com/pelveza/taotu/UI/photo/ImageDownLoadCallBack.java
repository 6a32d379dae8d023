/*
 * Callbacks for a download's result: a saved file with its index, a bitmap, or a failure.
 */
package com.pelveza.taotu.UI.photo;

import android.graphics.Bitmap;

import java.io.File;

interface ImageDownLoadCallBack {

	public void onDownLoadSuccess(File file, int index);

	public void onDownLoadFailed();

	public void onDownLoadSuccess(Bitmap bitmap);
}
