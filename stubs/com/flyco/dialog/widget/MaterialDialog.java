// Stand-in for Flyco Dialog's MaterialDialog: an alert dialog with its buttons at the bottom right.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {

    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    protected boolean buttonsAtRight() {
        return true;
    }
}
