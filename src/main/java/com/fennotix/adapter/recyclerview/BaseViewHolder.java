/*
 * RecyclerView holder base. RecyclerViewAdapter calls bindView and then the abstract bindData on
 * it for every bind. It also adds lookups into itemView and a default image chosen per view id.
 */
package com.fennotix.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerViewAdapter 的 ViewHolder: 每次绑定先调 bindView 再调 bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 图片控件加载时显示的默认图, 0 表示没有; 子类按控件 id 返回
     */
    public int getLoadingImageRes(int viewId) {
        return 0;
    }

    /**
     * 给图片控件设置默认图(getLoadingImageRes)
     */
    public void setDefaultImage(ImageView imageView) {
        // The image view's own id picks the default. An id with no override gets 0, so the
        // drawable is cleared instead of keeping whatever the recycled row showed.
        int res = getLoadingImageRes(imageView.getId());
        if (res != 0) {
            imageView.setImageResource(res);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * 绑定视图(查找控件等)
     */
    public void bindView(int position) {
    }

    /**
     * 绑定数据
     */
    public abstract void bindData(int position, T data, int viewType);

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public TextView findTextView(int id) {
        // Casts without a check, so an id that is not a TextView throws ClassCastException, and an
        // id that is not found gives null.
        return (TextView) itemView.findViewById(id);
    }
}
