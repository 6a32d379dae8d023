/*
 * Abstract base that keeps an Android context for subclasses and uses the runtime subclass's
 * simple class name as its interface name.
 */
package com.pelveza.taotu.support.web;

import android.content.Context;

public abstract class BaseJsInterface {

    final Context context;

    public BaseJsInterface(Context context) {
        this.context = context;
    }

    public Context getContext(){
        return context;
    }

    public String getInterfaceName() {
        return this.getClass().getSimpleName();
    }
}
