/*
 * Shows a list of unit labels as tappable rows, shading the one whose bean is marked selected.
 * Callers set the list and a click listener. Each tap on a unit's text reports the view and row
 * position to that listener. Nothing here changes isSelect, so the listener must update the beans
 * and refresh the adapter for the shading to move.
 */
package com.pelveza.taotu.UI.aa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.bean.ExChangeRateBean;

import java.util.List;

public class ExChangeRateAdapter extends RecyclerView.Adapter<ExChangeRateAdapter.MyViewHolder> {
    List<ExChangeRateBean> mExChangeRateBeanList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    /**
     * The list is kept by reference and no refresh is triggered here.
     */
    public void setExChangeRateBeanList(List<ExChangeRateBean> exChangeRateBeanList) {
        mExChangeRateBeanList = exChangeRateBeanList;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_exchange_rate, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mExChangeRateBeanList != null && mExChangeRateBeanList.get(position) != null) {
            holder.mTvUnit.setText(mExChangeRateBeanList.get(position).getUnit());
            // Both branches set a color, so a recycled row never keeps the previous row's shading.
            if(mExChangeRateBeanList.get(position).isSelect()){
                holder.mTvUnit.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
            }else {
                holder.mTvUnit.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            }
            // A new listener is attached on every bind so it carries this row's position; with no
            // listener set, taps do nothing.
            holder.mTvUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mExChangeRateBeanList == null ? 0 : mExChangeRateBeanList.size();
    }
    /**
     * Callback for taps on a unit row, receiving the tapped view and its adapter position.
     */
    public interface OnClickItemListener {
        void onClick(View view, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_unit)
        TextView mTvUnit;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
