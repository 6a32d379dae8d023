/*
 * Downloads one image by HTTP GET on whatever thread runs it, writes the body to image_<picId>.jpg
 * under Constants.IMAGE_PATH_TEMP, and reports the saved file with the caller's index, or a
 * failure. Each run ends in one callback from its finally block, whether the status was not 200,
 * the URL was malformed or an I/O error occurred. saveImageToGallery is separate: it compresses a
 * given Bitmap to a JPEG named by the current time in the public Pictures directory and keeps that
 * file in currentFile.
 */
package com.pelveza.taotu.UI.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.pelveza.taotu.util.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownLoadImageService implements Runnable {

	/**
	 * 图片的下载地址
	 */
	private String url;
	private Context context;
	/**
	 * 回调接口
	 */
	private ImageDownLoadCallBack callBack;
	private int index;

	private File currentFile;

	private long picId;

	public DownLoadImageService(long picId, Context context, String url, int index, ImageDownLoadCallBack callBack) {
		this.url = url;
		this.callBack = callBack;
		this.context = context;
		this.index = index;
		this.picId = picId;
	}

	/**
	 * 回调的时候 是一个bitmap 也可以是一个文件
	 * 
	 * Bitmap file
	 */
	File imageFile;

	@Override
	public void run() {
		try {
			URL uri = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
			connection.setRequestMethod("GET");
			// Both timeouts are five seconds; a stalled server ends in an IOException, which leads
			// to onDownLoadFailed.
			connection.setReadTimeout(5 * 1000);
			connection.setConnectTimeout(5 * 1000);
			connection.connect();
			// Any other status skips reading, leaves imageFile null and so ends in the failure
			// callback.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = connection.getInputStream();

				File imageTempFile = new File(Constants.IMAGE_PATH_TEMP);
				if (!imageTempFile.exists()) {
					// mkdirs also creates any missing parent directories of the temp path.
					imageTempFile.mkdirs();
				}

				// The same picId always gives the same name, for example 42 gives image_42.jpg, so
				// a repeat download overwrites the earlier file.
				String fileName = "image_" + picId + ".jpg";

				Log.e("tzh", "fileName=" + fileName);

				File file = new File(imageTempFile, fileName);

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					byte[] b = new byte[1024];
					int len;
					while ((len = is.read(b)) != -1) {
						fos.write(b, 0, len);
					}
					// If close throws here, imageFile is never set and the run reports failure;
					// nulling fos afterwards stops the finally from closing it a second time.
					fos.close();
					fos = null;
					imageFile = file;
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException ignored) {
						}
					}
					// The nested try makes disconnect run even when closing the input stream
					// throws.
					try {
						is.close();
					} finally {
						connection.disconnect();
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs even after a caught exception, so the callback always learns the outcome of
			// this run.
			if (imageFile != null) {
				callBack.onDownLoadSuccess(imageFile, index);
			} else {
				callBack.onDownLoadFailed();
			}
		}
	}

	// 保存到系统相册
	public void saveImageToGallery(Context context, Bitmap bmp) {


		// The empty child name puts the file directly in the Pictures directory.
		File appDir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).getAbsoluteFile(),
				"");
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		// Naming by the current time in milliseconds gives each save a new file instead of
		// overwriting.
		String fileName = System.currentTimeMillis() + ".jpg";
		currentFile = new File(appDir, fileName);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(currentFile);
			// Quality 100 is the highest JPEG setting; the boolean result of compress is ignored.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
