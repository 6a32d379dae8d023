/*
 * Shows DestInfoBean.SonBean entries as tappable text items whose colours follow each entry's
 * selected flag. onCreateViewHolder inflates a row and keeps the parent's Context, which
 * onBindViewHolder later uses to look up colours. getItemCount follows whatever list
 * setDestInfoBeanSonList last stored. A tap on an item's text goes to the listener from
 * setOnClickItemListener, along with that row's position.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;

import java.util.List;

public class DestInfoSonAdapter extends RecyclerView.Adapter<DestInfoSonAdapter.MyViewHolder> {

    List<DestInfoBean.SonBean> mDestInfoBeanSonList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_dest_info_son, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // When the entry at this position is null, nothing is updated, so the row keeps what its
        // reused holder last showed.
        if (mDestInfoBeanSonList != null && mDestInfoBeanSonList.get(position) != null){
            DestInfoBean.SonBean mDestInfoSon = mDestInfoBeanSonList.get(position);
            holder.mTvContent.setText(mDestInfoSon.getName());
            boolean isSelect = mDestInfoSon.isSelect();
            // One flag drives both the text colour and the background. For example, isSelect true
            // gives white text on the shape_rect_normal_bec8cb_select background, and false gives
            // txt_color_normal on the plain shape.
            holder.mTvContent.setTextColor(isSelect ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.txt_color_normal));
            holder.mTvContent.setBackgroundResource(isSelect ? R.drawable.shape_rect_normal_bec8cb_select : R.drawable.shape_rect_normal_bec8cb);
            // The position is captured when the row is bound, but the listener field is read when
            // the tap happens, so a listener set after binding still receives taps.
            holder.mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null){
                        mOnClickItemListener.onClickItem(v,position);
                    }
                }
            });

            // Only the last row shows the spacer. For example, with 4 entries position 3 shows it
            // and positions 0 to 2 hide it. GONE is set explicitly because a reused holder may
            // still have it visible.
            if (position == mDestInfoBeanSonList.size() - 1){
                holder.mSpace.setVisibility(View.VISIBLE);
            }else {
                holder.mSpace.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDestInfoBeanSonList == null ? 0 : mDestInfoBeanSonList.size();
    }

    /**
     * Only stores the reference and calls no notify method, so the caller has to refresh the
     * RecyclerView after setting a new list.
     */
    public void setDestInfoBeanSonList(List<DestInfoBean.SonBean> destInfoBeanSonList) {
        mDestInfoBeanSonList = destInfoBeanSonList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.spacer)
        Space mSpace;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickItemListener{
        void onClickItem(View v,int position);
    }


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }
}
