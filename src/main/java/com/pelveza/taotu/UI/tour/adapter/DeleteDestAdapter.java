/*
 * Lists destinations chosen for removal, one row per entry showing its name next to a reset
 * control. The caller supplies the list through setDeleteDestList and a listener through
 * setOnClickResetListener. A tap on reset reports the row position to that listener.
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
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;

import java.util.ArrayList;

public class DeleteDestAdapter extends RecyclerView.Adapter<DeleteDestAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<DestInfoBean.SonBean> deleteDestList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_delete_dest,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if(deleteDestList!=null){
            // Rows whose entry is null get neither a name nor a reset listener.
            if(deleteDestList.get(position)!=null){
                DestInfoBean.SonBean deleteInfo = deleteDestList.get(position);
                holder.mTvAddress.setText(deleteInfo.getName());

                // The listener is replaced on every bind so a recycled holder reports the position
                // it was last bound to.
                holder.mTvReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnClickResetListener != null) {
                            mOnClickResetListener.onReset(view, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before setDeleteDestList is called.
        return deleteDestList == null ? 0 : deleteDestList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.tv_reset)
        TextView mTvReset;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //重置点击事件接口
    public interface OnClickResetListener{
        void onReset(View view, int position);
    }
    /**
     * Optional; while it is null, reset taps do nothing.
     */
    OnClickResetListener mOnClickResetListener;

    public void setOnClickResetListener(OnClickResetListener onClickResetListener) {
        mOnClickResetListener = onClickResetListener;
    }

    /**
     * Only stores the list and refreshes nothing, so notifying the adapter is left to the caller.
     */
    public void setDeleteDestList(ArrayList<DestInfoBean.SonBean> deleteDestList) {
        this.deleteDestList = deleteDestList;
    }
}
