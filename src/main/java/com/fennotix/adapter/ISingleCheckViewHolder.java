/*
 * Lets a holder be told which single position is now checked.
 */
package com.fennotix.adapter;

/**
 * 功能：设置单选
 */
public interface ISingleCheckViewHolder {
    void setCheckedPosition(int position);
}
