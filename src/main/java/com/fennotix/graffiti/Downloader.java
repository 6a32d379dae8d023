/*
 * Defines how image data is fetched: download returns a Response holding a stream, a bitmap, a
 * from-cache flag and the content length, and shutDown is called from Dispatcher.shutDown.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 下载接口的定义，其中的download 方法会根据指定的uri和networkpolicy 去获取数据
 *
 * */
public interface Downloader {

     /**
      * Failures are thrown as IOException. ResponseException is the subtype that also keeps the
      * uri and a response code.
      */
     Response download(Uri uri,int networkPolicy) throws IOException;

     void shutDown();

     class ResponseException extends IOException{
          String uri;
            int responseCode;
          public ResponseException(String detailMessage,Uri uri,int responseCode){
              super(detailMessage);
              // The Uri is stored as a string, so a null uri throws NullPointerException here.
              this.uri = uri.toString();
              this.responseCode = responseCode;
          }
     }

     class Response{
         InputStream stream;
         Bitmap bitmap;
         boolean isFromCache;
         long contentLength;

         public Response(InputStream stream, Bitmap bitmap, boolean isFromCache, long contentLength) {
             this.stream = stream;
             this.bitmap = bitmap;
             this.isFromCache = isFromCache;
             this.contentLength = contentLength;
         }
         public long getContentLength() {
             return contentLength;
         }
     }

}
