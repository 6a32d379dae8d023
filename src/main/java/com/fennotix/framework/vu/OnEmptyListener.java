/*
 * Single-method listener interface that receives the clicked View; implementations decide the
 * response.
 */
package com.fennotix.framework.vu;

import android.view.View;

public interface OnEmptyListener {
    void onEmptyViewCilick(View view);
}
