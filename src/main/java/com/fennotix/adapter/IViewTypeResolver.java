/*
 * Items report their own integer view type through getViewType.
 */
package com.fennotix.adapter;

public interface IViewTypeResolver {
    int getViewType();
}
