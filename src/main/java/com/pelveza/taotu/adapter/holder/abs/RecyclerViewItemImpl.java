/*
 * Base RecyclerView holder that adds network image loading through the Graffiti RequestBuilder.
 * The two-, three- and four-argument loadNetImage overloads fill missing values with 0 or null and
 * end in the five-argument version, which picks a placeholder, an optional error image and then
 * calls into with the callback. A separate overload resizes the image to given dimensions and
 * takes its placeholder only from getLoadingImageRes. Unlike the list holder, no view tag is
 * attached to the request.
 */
package com.pelveza.taotu.adapter.holder.abs;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.fennotix.adapter.recyclerview.BaseViewHolder;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.graffiti.CallBack;
import com.fennotix.graffiti.Graffiti;
import com.fennotix.graffiti.RequestBuilder;

public abstract class RecyclerViewItemImpl<T> extends BaseViewHolder<T> {

    public RecyclerViewItemImpl(View itemView) {
        super(itemView);
    }

    public void loadNetImage(ImageView mImageView, String url){
        loadNetImage(mImageView,url,0,0,null);
    }

    public void loadNetImage(ImageView mImageView, String url, int loadingId){
        loadNetImage(mImageView,url,loadingId,0,null);
    }
    /**
     * 加载网络图片（自带占位图，错误图）
     */
    public void loadNetImage(ImageView mImageView, String url, int loadingId,int errorId){
        loadNetImage(mImageView,url,loadingId,errorId,null);
    }

    /**
     * 加载网络图片（带回调）
     */
    public void loadNetImage(ImageView mImageView, String url, int loadingId,int errorId , CallBack callBack){
        // An empty url, as judged by StringUtil.isEmpty, is replaced by a fixed dummy address so
        // load never receives an empty string.
        url = StringUtil.isEmpty(url)?"http://null/null":url;
        RequestBuilder builder = Graffiti.with(getContext()).load(url);
        // A nonzero loadingId is used as given; with 0 the placeholder is resolved from
        // getLoadingImageRes for the view's id. The chosen resource id is logged at error level on
        // every load.
        if( loadingId != 0){
            builder.placeHolder(loadingId);
            Log.e("RecyclerViewItemImpl","placeHolder = " + loadingId);
        } else {
            builder.placeHolder(getLoadingImageRes(mImageView.getId()));
            Log.e("RecyclerViewItemImpl","placeHolder = " + getLoadingImageRes(mImageView.getId()));
        }

        // errorId 0 means no error image is set on the request.
        if(errorId != 0){
            builder.error(errorId);
        }

        builder.into(mImageView, callBack);
    }

    /**
     * 加载网络图片（带回调，按指定尺寸缩放）
     */
    public void loadNetImage(ImageView imageView, String url, CallBack callBack, int resizeWidth, int resizeHeight){
        // The url goes through the same empty check as the other overload.
        url = StringUtil.isEmpty(url)?"http://null/null":url;
        RequestBuilder builder = Graffiti.with(getContext()).load(url);
        // The placeholder comes only from getLoadingImageRes; when that returns 0, no placeholder
        // is set. No error image is ever set on this path.
        int loadingId = getLoadingImageRes(imageView.getId());
        if(loadingId != 0){
            builder.placeHolder(loadingId);
        }

        // resize must come before into, because into starts the load with whatever size has been
        // set on the builder up to that point.
        builder.resize(resizeWidth,resizeHeight).into(imageView, callBack);
    }
}
