/*
 * Pair of hooks, for attach and for removal, each receiving a possibly null RecyclerView and an
 * adapter.
 */
package com.fennotix.adapter.recyclerview;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public interface CallBack {
    void onAttache(@Nullable RecyclerView recyclerView, RecyclerView.Adapter mAdapter);

    void onRemove(@Nullable RecyclerView recyclerView, RecyclerView.Adapter mAdapter);
}
