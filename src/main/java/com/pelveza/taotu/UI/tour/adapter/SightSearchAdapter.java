/*
 * Shows sight search results with a name, details and an add button. The list comes from the
 * constructor. The click listener is handed to each holder when it is created, and the holder
 * reports its current position when the add button is tapped. setItemClickListener must therefore
 * be called before rows are created; holders built earlier keep no listener.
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
import com.pelveza.taotu.bean.SightBean;

import java.util.List;

public class SightSearchAdapter extends RecyclerView.Adapter<SightSearchAdapter.MyViewHolder> {
    List<SightBean> mList;
    Context mContent;
    private OnItemClickListener mListener;

    public SightSearchAdapter(List<SightBean> sightList) {
        mList = sightList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContent = parent.getContext();
        View itemView = LayoutInflater.from(mContent).inflate(R.layout
                .item_recycler_view_sight_info, parent, false);
        // The listener is read here, at creation time. A holder created before
        // setItemClickListener never receives one, even after it is set.
        return new MyViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fails if the list given to the constructor is null, but getItemCount is then 0, so bind
        // is not reached.
        holder.mTvName.setText(mList.get(position).getName());
        holder.mTvSightDetails.setText(mList.get(position).getDetails());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_sight_details)
        TextView mTvSightDetails;
        @Bind(R.id.tv_add)
        TextView mTvAdd;
        private OnItemClickListener mListener;

        public MyViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A null listener is ignored, leaving the holder's listener null and the click a
            // no-op.
            if (listener != null) {
                mListener = listener;
            }
            // Only the add view is clickable through this holder, not the whole row.
            mTvAdd.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the holder's position when tapped, not when it was bound.
                mListener.onItemClick(getPosition());
            }
        }
    }

    public void setItemClickListener(OnItemClickListener l) {
        // A null argument is ignored, so once set the listener cannot be cleared through this
        // method.
        if (l != null) {
            mListener = l;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
