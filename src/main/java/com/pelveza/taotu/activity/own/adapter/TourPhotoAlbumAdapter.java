/*
 * Splits a flat list of image URLs into rows of five. Row p shows entries 5p to 5p+4 in its five
 * slots and hides the slots past the end of the list. Glide loads each URL and falls back to a
 * default drawable on error. getItemCount rounds the list size up to whole rows, and ButterKnife
 * fills the holder's image fields.
 */
package com.pelveza.taotu.activity.own.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelveza.taotu.R;

import java.util.List;

public class TourPhotoAlbumAdapter extends RecyclerView.Adapter<TourPhotoAlbumAdapter.MyViewHolder> {

    private Context mContext;

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must refresh
     * after setting.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
    }

    private List<String> datas;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide calls in onBindViewHolder.
        mContext = parent.getContext();
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_recycler_view_tour_photo_album, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // each item shows up to five photos
        if (datas.size()>position*5){
            // With 12 URLs, row 2 starts at index 10, so this slot and the next show entries 10
            // and 11, and the last three are hidden.
            holder.mIvTopLeft.setVisibility(View.VISIBLE);
            // index_default is shown when loading the URL fails.
            Glide.with(mContext).load(datas.get(position*5)).error(R.drawable.index_default).into(holder.mIvTopLeft);
        }else {
            holder.mIvTopLeft.setVisibility(View.GONE);
        }

        if (datas.size()>position*5+1){
            holder.mIvTopRight1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(datas.get(position*5+1)).error(R.drawable.index_default).into(holder.mIvTopRight1);
        }else {
            // Hiding is needed because a reused holder may still show an image from an earlier
            // row.
            holder.mIvTopRight1.setVisibility(View.GONE);
        }

        if (datas.size()>position*5+2){
            holder.mIvTopRight2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(datas.get(position*5+2)).error(R.drawable.index_default).into(holder.mIvTopRight2);
        }else {
            holder.mIvTopRight2.setVisibility(View.GONE);
        }

        if (datas.size()>position*5+3){
            holder.mIvBottomLeft.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(datas.get(position*5+3)).error(R.drawable.index_default).into(holder.mIvBottomLeft);
        }else {
            holder.mIvBottomLeft.setVisibility(View.GONE);
        }

        if (datas.size()>position*5+4){
            holder.mIvBottomRight.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(datas.get(position*5+4)).error(R.drawable.index_default).into(holder.mIvBottomRight);
        }else {
            holder.mIvBottomRight.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        // Rounds up: 12 URLs give 12/5 + 1 = 3 rows, 10 give 2, and 0 or null give none.
        int count = 0;
        if (datas != null) {
            if (datas.size() % 5 == 0) {
                count = datas.size() / 5;
            } else {
                count = datas.size() / 5 + 1;
            }
        }
        return count;
    }

    /**
     * Fields are package-private so the binder class can assign them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_top_left)
        ImageView mIvTopLeft;
        @Bind(R.id.iv_top_right1)
        ImageView mIvTopRight1;
        @Bind(R.id.iv_top_right2)
        ImageView mIvTopRight2;
        @Bind(R.id.iv_bottom_left)
        ImageView mIvBottomLeft;
        @Bind(R.id.iv_bottom_right)
        ImageView mIvBottomRight;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
