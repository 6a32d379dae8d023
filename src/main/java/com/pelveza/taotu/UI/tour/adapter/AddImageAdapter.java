/*
 * Lays out the picked bitmaps as tiles followed by one extra tile for adding an image. The list
 * passed in is shown as it is, so the caller must notify the adapter after changing it. Each
 * holder forwards taps on the add tile and on a picture's delete button to one
 * MyItemClickListener. Each holder copies that listener when it is built, so the listener must be
 * set before any holders are created.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelveza.taotu.R;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.MyViewHolder> {

    private Context mContext;
    MyItemClickListener mItemClickListener;
    List<Bitmap> list;

    private Activity mActivity;

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public AddImageAdapter(Activity activity, List<Bitmap> list) {
        mActivity = activity;
        this.list = list;
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_add_image, parent, false);
        return new MyViewHolder(itemView, mItemClickListener);
    }

    @Override public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both layouts get the same square size and margins so the add tile and the pictures line
        // up. The layout not used at this position is made invisible, which keeps its space.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getImageSize(), getImageSize());
        params.leftMargin = SizeUtils.dp2px(mContext, 4);
        params.topMargin = SizeUtils.dp2px(mContext, 8);
        // Position list.size() is the trailing add tile. Every lower position shows the bitmap at
        // that index along with its delete button.
        if (position == list.size()) {
            holder.rl_add_photo.setVisibility(View.VISIBLE);
            holder.rl_add_photo.setLayoutParams(params);
            holder.iv_add_iamge.setLayoutParams(params);
            holder.iv_add_iamge.setVisibility(View.INVISIBLE);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            holder.iv_add_iamge.setVisibility(View.VISIBLE);
            holder.iv_add_iamge.setLayoutParams(params);
            holder.rl_add_photo.setLayoutParams(params);
            holder.rl_add_photo.setVisibility(View.INVISIBLE);
            holder.iv_add_iamge.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iv_add_iamge.setImageBitmap(list.get(position));
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override public int getItemCount() {
        // The count is one more than the list size. With 3 bitmaps the count is 4: positions 0 to
        // 2 are pictures and position 3 is the add tile. An empty list still shows the add tile.
        return list.size()+1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout rl_add_photo;
        private ImageView iv_add_iamge ;
        private ImageView iv_delete;
        private MyItemClickListener mItemClickListener;

        public MyViewHolder(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            mItemClickListener = itemClickListener;
            rl_add_photo = (RelativeLayout) itemView.findViewById(R.id.rl_add_photo);
            rl_add_photo.setOnClickListener(this);
            iv_add_iamge = (ImageView) itemView.findViewById(R.id.iv_add_image);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            if (v.getId() == R.id.rl_add_photo) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(v);
                }
            }else if(v.getId() == R.id.iv_delete){
                if (mItemClickListener != null){
                    // Only the delete path passes the holder's position, so the listener can tell
                    // which bitmap to remove.
                    mItemClickListener.onDelete(v ,getPosition());
                }
            }
        }
    }

    /**
     * Splits the screen width, less 60 dp, into four tiles. With a width of 1080 and 60 dp
     * converting to 180, each tile is (1080 - 180) / 4 = 225. This method reads mContext, which
     * onCreateViewHolder sets before any bind happens.
     */
    private int getImageSize() {
        int[] sizeOfScreen = SizeUtils.getSizeOfScreen(mActivity);
        int width = sizeOfScreen[0];
        return (width - SizeUtils.dp2px(mContext, 60)) / 4;
    }

    public interface MyItemClickListener{
        void onItemClickListener(View view);

        void onDelete(View v , int position);
    }

}
