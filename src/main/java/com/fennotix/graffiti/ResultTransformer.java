/*
 * A keyed Bitmap transformation. TRANSFORMER returns null from both methods, so
 * RequestBuilder.transform refuses it.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;

public interface ResultTransformer {
    ResultTransformer TRANSFORMER = new ResultTransformer() {
        @Override
        public String key() {
            return null;
        }

        @Override
        public Bitmap transform(Bitmap result) {
            return null;
        }
    };

    Bitmap transform(Bitmap result);

    String key();
}
