/*
 * Lists what a presenter may ask of its screen: a progress dialog, toasts, a Context, closing the
 * screen and setting a result.
 */
package com.fennotix.framework.mvp;

import android.content.Context;
import android.content.Intent;

public interface BaseView {

    void showDialog();

    void dismissDialog();

    void dismissDialog(long delayTime);


    void showToast(CharSequence toast);

    void showToast(int toastId);


    Context getContext();

    void over();


    void setResultData(int resultCode, Intent intent);
}
