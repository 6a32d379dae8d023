/*
 * Lists chosen destinations, each row showing a name and a delete area. The caller sets the list
 * with setSonBeanArrayList and a delete callback with setOnClickDeleteListener. Each bind writes
 * the entry's name and wires the delete area to report that row's position, leaving the removal
 * itself to the listener.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;

import java.util.ArrayList;

public class SelectDestAdapter extends RecyclerView.Adapter<SelectDestAdapter.MyViewHolder> {
    ArrayList<DestInfoBean.SonBean> mSonBeanArrayList;
    /**
     * Public, so it can be set directly as well as through setOnClickDeleteListener.
     */
    public OnClickDeleteListener mOnClickDeleteListener;
    Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout
                .item_recycler_select_dest, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null list or null entry returns before anything is written, so the holder keeps
        // whatever it showed before.
        if (mSonBeanArrayList == null || mSonBeanArrayList.get(position) == null) return;
        DestInfoBean.SonBean mDestInfo = mSonBeanArrayList.get(position);
        holder.mTvAddress.setText(mDestInfo.getName());

        // Replaced on each bind. It passes the bind-time position, so the list must be refreshed
        // after a removal or later rows report stale indices.
        holder.mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickDeleteListener != null) {
                    mOnClickDeleteListener.onDelete(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSonBeanArrayList == null ? 0 : mSonBeanArrayList.size();
    }

    /**
     * Stores the reference only and notifies no observers, so the RecyclerView refreshes only when
     * told separately.
     */
    public void setSonBeanArrayList(ArrayList<DestInfoBean.SonBean> sonBeanArrayList) {
        mSonBeanArrayList = sonBeanArrayList;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        mOnClickDeleteListener = onClickDeleteListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.rl_delete)
        RelativeLayout mRlDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnClickDeleteListener {
        void onDelete(View v, int position);
    }
}
