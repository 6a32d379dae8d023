/*
 * Key-based bitmap store; BitmapHunter reads it by action key when the memory policy allows.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;

public interface Cache {
  Bitmap get(String key);

  void put(Bitmap bitmap, String key);

  void invalidUri(String path);

  void clear();

  void remove(String key);

  int size();

  int maxSize();
}
