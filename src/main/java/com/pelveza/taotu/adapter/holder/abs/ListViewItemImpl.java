/*
 * Base list-item holder that adds network image loading through the Graffiti RequestBuilder. The
 * three shorter loadNetImage overloads fill the missing arguments with 0 or null and delegate to
 * the five-argument version. That version builds one request, copies the view's tag onto it, picks
 * a placeholder and an optional error image, and then hands the request to into together with the
 * callback. A loadingId or errorId of 0 means the caller gave none.
 */
package com.pelveza.taotu.adapter.holder.abs;

import android.content.Context;
import android.widget.ImageView;

import com.fennotix.adapter.AdapterViewBase.ListView.ListItemViewHolder;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.graffiti.CallBack;
import com.fennotix.graffiti.Graffiti;
import com.fennotix.graffiti.RequestBuilder;

public abstract class ListViewItemImpl<T> extends ListItemViewHolder<T> {

    public ListViewItemImpl(Context mContext) {
        super(mContext);
    }

    public void loadNetImage(ImageView mImageView, String url){
        loadNetImage(mImageView,url,0,0,null);
    }

    public void loadNetImage(ImageView mImageView, String url,int errorId){
        loadNetImage(mImageView,url,0,errorId,null);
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
        // When StringUtil.isEmpty reports the url empty, a fixed dummy address is loaded instead,
        // so load always receives a non-empty string.
        url= StringUtil.isEmpty(url)?"http://null/null":url;
        RequestBuilder builder = Graffiti.with(getContext()).load(url);
        // The request carries the view's tag only when the view has one; a view without a tag gets
        // an untagged request.
        if(mImageView != null && mImageView.getTag() != null) {
            builder.withTag(mImageView.getTag());
        }

        // A nonzero loadingId wins; with 0, e.g. loadNetImage(view, url), the placeholder comes
        // from the base class's getLoadingImageRes for the view's id.
        if( loadingId != 0){
            builder.placeHolder(loadingId);
        } else {
            builder.placeHolder(getLoadingImageRes(mImageView.getId()));
        }

        // With errorId 0 no error image is set, so failure handling is left to the builder's own
        // default.
        if(errorId != 0){
            builder.error(errorId);
        }

        builder.into(mImageView, callBack);
    }
}
