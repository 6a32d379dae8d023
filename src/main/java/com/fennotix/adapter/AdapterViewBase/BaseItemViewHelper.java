/*
 * Base for item-view helpers of an AdapterView: it keeps the Context given at construction and
 * lets subclasses choose a default image for each view id.
 */
package com.fennotix.adapter.AdapterViewBase;

import android.content.Context;
import android.widget.AdapterView;

/**
 * ListView / ExpandableListView 的项视图助手的基类
 */
public abstract class BaseItemViewHelper<T> {
    private final Context mContext;
    /**
     * Null until setAdapterView is called, because the constructor does not set it.
     */
    private AdapterView mAdapterView;

    protected BaseItemViewHelper(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 图片控件加载时显示的默认图, 0 表示没有; 子类按控件 id 返回
     */
    public int getLoadingImageRes(int viewId) {
        return 0;
    }

    public void setAdapterView(AdapterView adapterView) {
        mAdapterView = adapterView;
    }

    public AdapterView getAdapterView() {
        return mAdapterView;
    }
}
