/*
 * Callback for a long press on a list item, given its view and position.
 */
package com.fennotix.adapter.recyclerview;

import android.view.View;

/**
 * 说明：item长点击
 */

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int pos);
}
