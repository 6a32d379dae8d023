/*
 * File-based cache that writes each URI's stream into a directory under a name derived from the
 * URI, then trims the directory to a byte limit. load returns null when no file exists for the
 * URI. store writes, cleans up, then notifies the constructor listener and, in the three-argument
 * form, also the per-call listener.
 */
package com.fennotix.graffiti;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCache {
  String dir;
  long maxCacheSize;
  DiskCacheListener mListener;

  public DiskCache(String dir, long maxCacheSize) {
    this(dir, maxCacheSize, null);
  }

  public DiskCache(String dir, long maxCacheSize, DiskCacheListener listener) {
    this.dir = dir;
    this.maxCacheSize = maxCacheSize;
    mListener = listener;
    Util.initDir(dir);
  }

  /**
   * Deletes the least recently written files until the folder holds at most maxCacheSize bytes.
   */
  public void cleanup() {
    // listFiles returns null when the directory is missing or unreadable, and cleanup then does
    // nothing.
    File[] files = new File(dir).listFiles();
    if (files == null) {
      return;
    }
    long total = 0;
    for (File f : files) {
      total += f.length();
    }
    Arrays.sort(files, new Comparator<File>() {
      @Override
      public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
      }
    });
    // A failed delete leaves total unchanged and the loop moves on; for example, with a limit of
    // 100 and files of 60, 50 and 40 bytes, oldest first, deleting the 60-byte file leaves 90 and
    // stops.
    for (int i = 0; i < files.length && total > maxCacheSize; i++) {
      long length = files[i].length();
      if (files[i].delete()) {
        total -= length;
      }
    }
  }

  public InputStream load(Uri uri) throws IOException {
    String fileName = Util.uriToFileName(uri);
    File file = new File(dir, fileName);

    return file.exists() ? new FileInputStream(file) : null;
  }

  public void store(Uri uri, InputStream inputStream) throws IOException {
    File file = getCacheFile(uri);
    Util.saveInputStream(inputStream, file.getPath());
    // Cleanup runs after the write, so the new file counts toward the limit and is deleted as well
    // when it alone exceeds maxCacheSize.
    cleanup();

    if (mListener != null) {
      mListener.onCache(file.getPath(), uri);
    }
  }

  public void store(Uri uri, InputStream inputStream, DiskCacheListener listener) throws IOException {
    File file = getCacheFile(uri);
    Util.saveInputStream(inputStream, file.getPath());
    cleanup();

    if (mListener != null) {
      mListener.onCache(file.getPath(), uri);
    }

    if (listener != null) {
      listener.onCache(file.getPath(), uri);
    }
  }

  private File getCacheFile(Uri uri) {
    String fileName = Util.uriToFileName(uri);
    return new File(dir, fileName);
  }

  public interface DiskCacheListener {
    void onCache(String path, Uri uri);
  }
}
