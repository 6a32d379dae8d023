/*
 * Adapter for a grid of material photos. Each row is one square ImageView sized to about a third
 * of the screen width and filled by Glide from the bean's icon path. The photo list and the
 * listener are supplied through setters. A click on a photo reports the bound position to the
 * listener, which is read at click time.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {

    List<MaterialInfoBean> photoList;
    Context mContext;
    public OnClickItemListener mOnClickItemListener;

    public void setPhotoList(List<MaterialInfoBean> photoList) {
        this.photoList = photoList;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_photo, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // A null list or a null entry leaves the row as it was.
        if (photoList != null && photoList.get(position) != null) {

            final MaterialInfoBean photoInfo = photoList.get(position);
            //根据屏幕的宽度 设置每个图片的布局宽度和高度
            int scrWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
            // 36dp is taken from the screen width, then the rest is split three ways with integer
            // division. For example, if dp2px returns 108 for 36dp on a 1080px-wide screen, each
            // photo is (1080 - 108) / 3 = 324px square.
            int photoSize = (scrWidth - SizeUtils.dp2px(mContext, 36)) / 3;
            // Using one value for width and height keeps each cell square; the params are rebuilt
            // on every bind.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(photoSize, photoSize);
            params.leftMargin = SizeUtils.dp2px(mContext, 3);
            params.rightMargin = SizeUtils.dp2px(mContext, 3);
            params.topMargin = SizeUtils.dp2px(mContext, 6);
            holder.mIvPhoto.setLayoutParams(params);

            // The icon path is appended to a fixed host prefix, and the default drawable shows
            // while loading and on failure.
            Glide.with(mContext).load("http://images.example"+photoInfo.getIconPath())
                    .centerCrop()
                    .placeholder(R.drawable.index_default)
                    .error(R.drawable.index_default)
                    .into(holder.mIvPhoto);
            holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickItem(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (photoList == null ? 0 : photoList.size());
    }

    /**
     * RecyclerView的ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo)
        ImageView mIvPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 添加点击事件回调
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int position);
    }
}
