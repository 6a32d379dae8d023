/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.fennotix.adapter.recyclerview;

import android.view.View;

/**
 * 说明：item点击
 */

public interface OnItemClickListener {
    void onItemClick(View view, int pos);
}
