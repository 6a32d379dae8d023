/*
 * Callback for a tap on the screen's empty-state view.
 */
package com.fennotix.framework.mvp;

import android.view.View;

public interface OnEmptyListener {
    void onEmptyViewClick(View view);
}
