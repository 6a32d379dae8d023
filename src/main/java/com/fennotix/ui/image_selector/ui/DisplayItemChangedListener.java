/*
 * Callback for reporting that an Image item's state changed, with an int type code.
 */
package com.fennotix.ui.image_selector.ui;

import com.fennotix.ui.image_selector.bean.Image;

public interface DisplayItemChangedListener {
    void onDisplayItemStateChanged(Image item,int type);
}
