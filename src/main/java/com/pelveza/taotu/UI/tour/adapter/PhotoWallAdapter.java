/*
 * Adapter for a photo wall whose row count equals the size of the string list given to the
 * constructor. Each holder looks up five ImageViews by id with findViewById when it is created:
 * two on the left and three on the right of the item layout.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelveza.taotu.R;

import java.util.List;

public class PhotoWallAdapter extends RecyclerView.Adapter<PhotoWallAdapter.MyViewHolder> {

    private List<String> photoList;
    private Context mContext;

    public PhotoWallAdapter(List<String> list) {
        this.photoList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_photo_wall, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read here without
        // a check.
        return photoList.size();
    }

    /**
     * RecyclerView的ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_top_left;//左上角的图片
        private ImageView iv_top_right1;//右上角的图片
        private ImageView iv_top_right2;//右上角的第二个图片
        private ImageView iv_bottom_left;//左下角的图片
        private ImageView iv_bottom_right;//右下角的图片

        public MyViewHolder(View itemView) {
            super(itemView);
            // Casting the findViewById results requires each of these ids in
            // item_recycler_view_photo_wall to be an ImageView, or the constructor throws
            // ClassCastException.
            this.iv_top_left = (ImageView) itemView.findViewById(R.id.iv_top_left);
            this.iv_top_right1 = (ImageView) itemView.findViewById(R.id.iv_top_right1);
            this.iv_top_right2 = (ImageView) itemView.findViewById(R.id.iv_top_right2);
            this.iv_bottom_left = (ImageView) itemView.findViewById(R.id.iv_bottom_left);
            this.iv_bottom_right = (ImageView) itemView.findViewById(R.id.iv_bottom_right);
        }

    }

}
