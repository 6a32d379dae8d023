/*
 * Base class for setters that apply one named resource to a view of type T. Subclasses implement
 * setResource, and changed runs it and reports the outcome to an optional callback.
 */
package com.fennotix.chameleon.setter;

import android.support.annotation.NonNull;
import android.view.View;

import com.fennotix.chameleon.CallBack;
import com.fennotix.chameleon.ResourceWrapper;

public abstract class BaseSetter<T extends View> {
    String resourceName;
    CallBack<T> mCallBack;

    public abstract boolean setResource(@NonNull T view, @NonNull ResourceWrapper resource);

    public String getResourceName() {
        return resourceName;
    }

    public BaseSetter(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setCallBack(CallBack<T> callBack) {
        mCallBack = callBack;
    }

    public void changed(@NonNull T view, @NonNull ResourceWrapper wrapper) {
        boolean result = setResource(view, wrapper);
        // With no callback set, the result is dropped. Otherwise onSuccess or onFailed receives
        // the resource name and the view.
        if (mCallBack != null) {
            if (result) {
                mCallBack.onSuccess(resourceName, view);
            } else {
                mCallBack.onFailed(resourceName, view);
            }
        }
    }

}
