// Stand-in for Flyco Dialog's NormalDialog: an alert dialog whose buttons share the bottom row.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    /** Title and text at the left. */
    public static final int STYLE_ONE = 0;
    /** Title and text centred. */
    public static final int STYLE_TWO = 1;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mContentGravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
        return this;
    }

    @Override
    protected boolean buttonsAtRight() {
        return false;
    }
}
