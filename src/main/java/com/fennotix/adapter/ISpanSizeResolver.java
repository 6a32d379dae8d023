/*
 * Items report their own grid span count, read per position by GridRecyclerViewAdapter.
 */
package com.fennotix.adapter;

public interface ISpanSizeResolver {
    int getSpanSize();
}
