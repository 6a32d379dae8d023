/*
 * Child rows of an expandable list each supply an integer id.
 */
package com.fennotix.adapter.AdapterViewBase.ExpandableList;

public interface IChildItem {
    int getChildId();
}
