/*
 * Handles requests whose URI scheme is content, compared ignoring case; load opens the URI through
 * the ContentResolver and returns the stream, marked as a disk load, for the hunter to decode.
 */
package com.fennotix.graffiti;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentStreamRequestHandler extends RequestHandler {
  Context context;

  ContentStreamRequestHandler(Context context) {
    // Keeping the application context avoids holding on to the caller's Activity or other
    // short-lived context.
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean canHandleRequest(Request data) {
    return ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(data.uri.getScheme());
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    return new Result(getInputStream(request.uri), LoadFrom.DISK);
  }

  InputStream getInputStream(Uri uri) throws FileNotFoundException {
    ContentResolver contentResolver = context.getContentResolver();
    return contentResolver.openInputStream(uri);
  }
}
