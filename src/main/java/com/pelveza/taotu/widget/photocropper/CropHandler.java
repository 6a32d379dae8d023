/*
 * Callbacks for a crop flow: it supplies CropParams and receives intents, cropped or compressed
 * URIs, cancellation and failure messages.
 */
package com.pelveza.taotu.widget.photocropper;

import android.content.Intent;
import android.net.Uri;

public interface CropHandler {
    public void handleIntent(Intent intent, int requestCode);

    public void onPhotoCropped(Uri uri);

    public void onCompressed(Uri uri);

    public void onCancel();

    public void onFailed(String message);

    public CropParams getCropParams();
}
