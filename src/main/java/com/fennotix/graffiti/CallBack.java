/*
 * Receives a loaded bitmap with its source, or a failure; EmptyCallBack ignores both.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;

public interface CallBack {
  void onSuccess(Bitmap bitmap, LoadFrom loadFrom);

  void onError();

  class EmptyCallBack implements CallBack {
    @Override
    public void onSuccess(Bitmap bitmap, LoadFrom loadFrom) {

    }

    @Override
    public void onError() {

    }
  }
}
