/*
 * Shows the picked bitmaps as square cells, followed by one extra trailing cell that acts as the
 * add-photo button. The adapter keeps the caller's list reference, so the caller changes that list
 * and refreshes the adapter. Each holder copies the listener that is set when the holder is
 * created. A tap on the add cell calls onItemClikListener, and a tap on a delete icon calls
 * onDelete with that holder's position. Each cell's side is a quarter of the screen width less
 * 60dp.
 */
package com.pelveza.taotu.activity.tour.adapter;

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

/**
 * 描述：发表游记添加图片的主适配器
 */
public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.MyViewHolder> {
    /**
     * Copied into each holder at creation, so only holders created after setOnItemClickListener
     * will report clicks.
     */
    MyItemClickListener mItemClickListener;
    /**
     * Bitmaps occupy positions 0 to size-1; the add cell sits at index size.
     */
    List<Bitmap> list;
    private Activity mActivity;
    private Context mContext;

    //给RecyclerView添加点击事件
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public AddImageAdapter(Activity activity, List<Bitmap> list) {
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder and getImageSize both need it, and RecyclerView
        // always creates a holder before binding it.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_add_image, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView, mItemClickListener);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The same side is used for width and height. For example, a 1080px-wide screen at density
        // 3 gives 1080 - 180 = 900, and 900 / 4 = 225px per side.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(getImageSize(), getImageSize());
        para.leftMargin = SizeUtils.dp2px(mContext, 12f);
        para.topMargin = SizeUtils.dp2px(mContext, 6f);

        // 最后一项为添加图片按钮
        if (position == list.size()) {
            holder.rl_add_photo.setVisibility(View.VISIBLE);
            holder.rl_add_photo.setLayoutParams(para);
            // INVISIBLE keeps the image slot in the layout, while GONE removes the delete icon
            // entirely.
            holder.iv_add_iamge.setVisibility(View.INVISIBLE);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            holder.iv_add_iamge.setVisibility(View.VISIBLE);
            holder.iv_add_iamge.setLayoutParams(para);
            holder.rl_add_photo.setVisibility(View.INVISIBLE);
            holder.iv_add_iamge.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.iv_add_iamge.setImageBitmap(list.get(position));
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 描述：图片大小
     */
    private int getImageSize() {
        int screemWidth = SizeUtils.getSizeOfScreen(mActivity)[0];
        int imageWidth = screemWidth - SizeUtils.dp2px(mContext, 60f);
        int imageSize = imageWidth / 4;
        return imageSize;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, so an empty list still shows one cell.
        return list.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mItemClickListener;
        private RelativeLayout rl_add_photo;
        private ImageView iv_add_iamge;
        private ImageView iv_delete;

        public MyViewHolder(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            mItemClickListener = itemClickListener;
            rl_add_photo = (RelativeLayout) itemView.findViewById(R.id.rl_add_photo);
            rl_add_photo.setOnClickListener(this);
            iv_add_iamge = (ImageView) itemView.findViewById(R.id.iv_add_image);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_add_photo) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClikListener(v);
                }
            } else if (v.getId() == R.id.iv_delete) {
                if (mItemClickListener != null) {
                    // Image cells start at position 0, so this position is also the bitmap's index
                    // in the list.
                    mItemClickListener.onDelete(v, getPosition());
                }
            }
        }
    }

    /**
     * Implemented by the host, which handles adding and deleting images and then refreshes the
     * adapter.
     */
    public interface MyItemClickListener {
        void onItemClikListener(View v);

        void onDelete(View v, int position);
    }

}
