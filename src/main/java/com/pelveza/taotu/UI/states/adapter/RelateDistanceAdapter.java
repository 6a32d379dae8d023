/*
 * Shows a list of RelateDistanceBean entries in a RecyclerView, one row per bean with destination,
 * content, a status label and an add icon. The owner supplies the list through
 * setRelateDistanceBeanList and a listener through setOnClickItemListener. Each row forwards
 * add-icon taps and row taps to that listener along with the row's position. Neither setter
 * notifies the adapter, so a new list shows only after the caller triggers a refresh.
 */
package com.pelveza.taotu.UI.states.adapter;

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
import com.pelveza.taotu.UI.states.bean.RelateDistanceBean;

import java.util.List;

public class RelateDistanceAdapter extends RecyclerView.Adapter<RelateDistanceAdapter.MyViewHolder> {

    Context mContext;
    List<RelateDistanceBean> mRelateDistanceBeanList;

    public void setRelateDistanceBeanList(List<RelateDistanceBean> relateDistanceBeanList) {
        mRelateDistanceBeanList = relateDistanceBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_relate_distance, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null list or a null entry returns early, so the recycled row keeps showing whatever it
        // held before.
        if (mRelateDistanceBeanList == null || mRelateDistanceBeanList.get(position) == null) return;
        RelateDistanceBean mRelateDistance = mRelateDistanceBeanList.get(position);
        holder.mTvDest.setText(mRelateDistance.getGoalWay());
        holder.mTvContent.setText(mRelateDistance.getContent());
        // Status codes 0, 1, 2 and 9 map to fixed labels for recruiting, travelling, finished and
        // deleted. Any other value blanks the label, so a recycled row shows no stale status.
        int status = mRelateDistance.getStatus();
        if (status == 0) {
            holder.mTvStatus.setText("招募中");
        } else if (status == 1) {
            holder.mTvStatus.setText("旅行中");
        } else if (status == 2) {
            holder.mTvStatus.setText("已完结");
        } else if (status == 9) {
            holder.mTvStatus.setText("已删除");
        } else {
            holder.mTvStatus.setText("");
        }
        // Both listeners are replaced on every bind and capture the position from this bind. Taps
        // are dropped while no listener is set.
        holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) mOnClickItemListener.onAdd(v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) mOnClickItemListener.onClickItem(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView makes no bind calls until a list is set.
        return mRelateDistanceBeanList == null ? 0 : mRelateDistanceBeanList.size();
    }

    OnClickItemListener mOnClickItemListener;

    public interface OnClickItemListener {

        void onAdd(View v, int position);

        void onClickItem(View v, int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.iv_add)
        ImageView mIvAdd;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
