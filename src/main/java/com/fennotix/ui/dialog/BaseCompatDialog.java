/*
 * Subclasses get the constructing Context in mContext; the theme goes straight to AlertDialog.
 */
package com.fennotix.ui.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 对话框基类, 子类通过 mContext 取资源和加载布局
 */
public class BaseCompatDialog extends AlertDialog {
    protected Context mContext;

    public BaseCompatDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }
}
