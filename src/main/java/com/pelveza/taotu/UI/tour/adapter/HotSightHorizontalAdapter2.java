/*
 * Adapter for a horizontal RecyclerView of sight cards; the number of cards follows a list of
 * strings. Each card shows left and right arrow views according to where it sits in the list, and
 * a details image that reports clicks by position. The listener is handed to each holder when the
 * holder is created, so setArrowClickListener must run before holders are made for clicks to reach
 * it; holders built earlier keep their own copy. Binding reads only the list's size, never its
 * entries.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;

import java.util.List;

/**
 * 景点列表
 */
public class HotSightHorizontalAdapter2 extends RecyclerView.Adapter<HotSightHorizontalAdapter2.MyViewHolder> {

    private List<String> mList;
    private Context mContext;
    OnArrowClickListener mListener;

    public HotSightHorizontalAdapter2(List<String> articleList) {
        mList = articleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_hot_sight_horizontal, parent, false);
        MyViewHolder holder = new MyViewHolder(v, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(HotSightHorizontalAdapter2.MyViewHolder holder, int position) {

        // Arrow rules traced for a list of three: position 0 shows only the right arrow, 1 shows
        // both, and 2 shows only the left. A one-item list hides both, because the size check
        // fails.
        if (position == 0) {//第一个不显示左箭头
            holder.mViewLeft.setVisibility(View.INVISIBLE);
            holder.mViewRight.setVisibility(mList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (position == (mList.size() - 1)) {//最后一个不显示右箭头
            holder.mViewLeft.setVisibility(View.VISIBLE);
            holder.mViewRight.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewLeft.setVisibility(View.VISIBLE);
            holder.mViewRight.setVisibility(View.VISIBLE);
        }

        holder.mIvSightSpot.setImageResource(R.drawable.index_default);
        holder.mTvSightTitle.setText("123");
        holder.mTvSightContent.setText("12344");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so passing null to the constructor yields no items.
        return (mList == null) ? 0 : mList.size();
    }

    /**
     * RecyclerView的ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.iv_sight_spot)
        ImageView mIvSightSpot;
        @Bind(R.id.tv_sight_title)
        TextView mTvSightTitle;
        @Bind(R.id.tv_sight_content)
        TextView mTvSightContent;
        @Bind(R.id.iv_details)
        ImageView mIvDetails;
        @Bind(R.id.view_left)
        View mViewLeft;
        @Bind(R.id.view_right)
        View mViewRight;
        private OnArrowClickListener listener;

        public MyViewHolder(View itemView, OnArrowClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            // Only the details image is made clickable, and the holder itself is its handler.
            mIvDetails.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder created while no listener was set ignores clicks; otherwise it reports its
            // current position.
            if (listener != null) {
                listener.onArrowClick(getPosition());
            }
        }
    }

    public void setArrowClickListener(OnArrowClickListener listener) {
        this.mListener = listener;
    }

    /**
     * RecyclerView的item箭头点击回调
     */
    public interface OnArrowClickListener {
        void onArrowClick(int position);
    }
}
