/*
 * Shows ExtDistance entries as rows with a destination, a formatted start date, a like count and a
 * comment count. The list comes from setExtDistanceList, which only stores the reference, and
 * getItemCount returns 0 while the list is null. onCreateViewHolder inflates each row.
 * onBindViewHolder fills the row, or blanks it when the entry or its distance is missing. A tap on
 * a filled row is passed to the listener from setOnClickItemListener, along with the bound
 * position.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.ExtDistance;
import com.pelveza.taotu.util.DateUtils;

import java.util.List;

public class ExtDistanceAdapter extends RecyclerView.Adapter<ExtDistanceAdapter.MyViewHolder> {
    List<ExtDistance> mExtDistanceList;
    Context mContext;
    OnClickItemListener onClickItemListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_ones_distance, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // No null check on the list is needed here: while it is null, getItemCount reports 0, so
        // the RecyclerView asks for no positions.
        ExtDistance extDistance = mExtDistanceList.get(position);
        // A null entry or a null distance clears the row, and no click listener is set for that
        // row.
        if (extDistance != null && extDistance.getDistance() != null) {
            holder.mTvDest.setText(extDistance.getDistance().getGoalWay());
            holder.mTvDate.setText(DateUtils.formatDate(extDistance.getDistance().getStartTime()));
            // Concatenating with an empty string turns each count into its text form before it is
            // shown.
            holder.mTvCollectNum.setText(extDistance.getLike()+"");
            holder.mTvCommentNum.setText(extDistance.getCommentNum()+"");
            // The position is captured at bind time, and the listener field is read only when the
            // tap happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null){
                        onClickItemListener.onClickItem(v,position);
                    }
                }
            });
        } else {
            holder.mTvDest.setText("");
            holder.mTvDate.setText("");
            holder.mTvCollectNum.setText("");
            holder.mTvCommentNum.setText("");
            // Clearing the listener keeps a reused holder from still reporting taps for the item
            // it showed before.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mExtDistanceList == null ? 0 : mExtDistanceList.size();
    }

    public void setExtDistanceList(List<ExtDistance> extDistanceList) {
        mExtDistanceList = extDistanceList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.tv_collect_num)
        TextView mTvCollectNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener {
        void onClickItem(View v,int position);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }
}
