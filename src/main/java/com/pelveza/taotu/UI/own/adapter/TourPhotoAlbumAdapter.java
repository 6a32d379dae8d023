/*
 * Shows a list of photo paths as rows of up to five images each, loaded with Glide. getItemCount
 * splits the list into rows of five, rounding up, and onBindViewHolder maps row n to paths 5n
 * through 5n+4, hiding each slot that has no path. setPhotoPathList replaces the list reference
 * without notifying the adapter. Glide loads against the Context saved in onCreateViewHolder.
 */
package com.pelveza.taotu.UI.own.adapter;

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

public class TourPhotoAlbumAdapter extends RecyclerView.Adapter<TourPhotoAlbumAdapter.MyViewHolder>{

    private Context mContext;
    private List<String> mPhotoPathList;


    public void setPhotoPathList(List<String> mPhotoPathList) {
        this.mPhotoPathList = mPhotoPathList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_tour_photo_album, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Slot k of row n shows path 5n+k when the list is longer than that index; e.g. with 12 paths,
     * row 2 shows paths 10 and 11 and hides the last three slots. Empty slots are set GONE and
     * filled ones back to VISIBLE because holders are recycled between rows.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // each row shows up to five photos
        if (mPhotoPathList.size() > position * 5) {
            holder.mIvTopLeft.setVisibility(View.VISIBLE);
            // A failed load shows index_default instead.
            Glide.with(mContext).load(mPhotoPathList.get(position * 5)).error(R.drawable.index_default).into(holder.mIvTopLeft);
        } else {
            holder.mIvTopLeft.setVisibility(View.GONE);
        }
        if (mPhotoPathList.size() > position * 5 + 1) {
            holder.mIvTopRight1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mPhotoPathList.get(position * 5 + 1)).error(R.drawable.index_default).into(holder.mIvTopRight1);
        } else {
            holder.mIvTopRight1.setVisibility(View.GONE);
        }
        if (mPhotoPathList.size() > position * 5 + 2) {
            holder.mIvTopRight2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mPhotoPathList.get(position * 5 + 2)).error(R.drawable.index_default).into(holder.mIvTopRight2);
        } else {
            holder.mIvTopRight2.setVisibility(View.GONE);
        }
        if (mPhotoPathList.size() > position * 5 + 3) {
            holder.mIvBottomLeft.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mPhotoPathList.get(position * 5 + 3)).error(R.drawable.index_default).into(holder.mIvBottomLeft);
        } else {
            holder.mIvBottomLeft.setVisibility(View.GONE);
        }
        if (mPhotoPathList.size() > position * 5 + 4) {
            holder.mIvBottomRight.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mPhotoPathList.get(position * 5 + 4)).error(R.drawable.index_default).into(holder.mIvBottomRight);
        } else {
            holder.mIvBottomRight.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Ceiling of size/5: 10 paths give 2 rows, 12 give 12/5 + 1 = 3, and a null list gives 0.
        int count = 0;
        if (mPhotoPathList != null) {
            if (mPhotoPathList.size() % 5 ==0){
                count =  mPhotoPathList.size()/5 ;
            }else {
                count =  (mPhotoPathList.size()/5 )+ 1;
            }
        }
        return count;
    }

    /**
     * The fields are filled by the generated ViewBinder that ButterKnife.bind finds, so they must
     * stay non-private.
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

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
