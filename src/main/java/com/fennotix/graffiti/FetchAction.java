/*
 * Loads an image without a view and reports the outcome to a CallBack, which cancel clears.
 */
package com.fennotix.graffiti;

import android.graphics.Bitmap;

/**
 * 获得图片的listener
 * */
public class FetchAction extends  Action<Object> {

   CallBack callBack;

    Object target;

    public FetchAction(Graffiti graffiti, Request request, MemoryPolicy memoryPolicy, String key, Object tag, CallBack callBack) {
            // Passes no target, no error drawable and fit false to Action.
            super(graffiti,request,null,memoryPolicy,0,null,false,key,tag);
        this.callBack = callBack;
        // A fresh Object per action gives each fetch its own key in the Dispatcher maps keyed by
        // target, so two fetches never replace each other there.
        this.target = new Object();
    }

    @Override
    public Object getTarget() {
        return target;
    }


    @Override
    void complete(Bitmap result, LoadFrom from) {
        if (callBack != null){
            callBack.onSuccess(result, from);
        }
    }

    @Override
    void error() {
        if (callBack !=null){
            callBack.onError();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // After cancel, complete and error find no callback and do nothing.
        if (callBack !=null){
            callBack=null;
        }
    }
}
