/*
 * Callback for a tap on the screen's error view.
 */
package com.fennotix.framework.mvp;

import android.view.View;

public interface OnErrorViewClickListener {
    void onErrorViewClick(View view);
}
