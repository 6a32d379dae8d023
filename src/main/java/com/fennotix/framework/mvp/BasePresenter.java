/*
 * Keeps a reference to the view and offers empty lifecycle hooks for subclasses to override. The
 * constructor stores the view and then calls onAttache; detachView clears it and then calls
 * onDetach.
 */
package com.fennotix.framework.mvp;

import android.os.Bundle;

public class BasePresenter<V extends BaseView>{

    public V mView;
    public BasePresenter(V view){
        this.mView = view;
        onAttache();
    }

    public void detachView(){
        // The view is cleared before onDetach runs, so an override sees mView as null.
        this.mView = null;
        onDetach();
    }

    public void onAttache(){}

    public void onDetach(){}


    public void onSaveInstanceState(Bundle outState){}

    public void onRestoreInstanceState(Bundle savedInstanceState){}



    public void initData(Bundle savedInstanceState){}

    public void onDestroy() {}
}
