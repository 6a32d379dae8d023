/*
 * Adapter that shows a list of bills. Each row shows the creation time with dashes turned into
 * dots, a category label and icon chosen from the bill type and its AA flag, and the amount
 * rounded to two places with a minus sign in front. The caller passes the list in through
 * setBillDetailsInfoBeanList and must notify changes itself. A registered listener receives the
 * tapped row's view and its position at bind time.
 */
package com.pelveza.taotu.UI.aa.adapter;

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
import com.pelveza.taotu.UI.aa.bean.BillInfoBean;
import com.pelveza.taotu.util.Constants;

import java.math.BigDecimal;
import java.util.List;

public class AABillAdapter extends RecyclerView.Adapter<AABillAdapter.MyViewHolder> {

    /**
     * Kept as the reference passed in; null counts as zero items.
     */
    List<BillInfoBean> mBillDetailsInfoBeanList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    public void setOnClickItemListener(OnClickItemListener mOnClickItem) {
        this.mOnClickItemListener = mOnClickItem;
    }

    public void setBillDetailsInfoBeanList(List<BillInfoBean> mBillDetailsInfoBeanList) {
        this.mBillDetailsInfoBeanList = mBillDetailsInfoBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created, and only this
        // inflation uses it.
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_aa_bill, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null list or null entry returns early, so that row is not rebound.
        if (mBillDetailsInfoBeanList == null || mBillDetailsInfoBeanList.get(position) == null)return;

        BillInfoBean billDetailsInfoBean = mBillDetailsInfoBeanList.get(position);
        // Every "-" in the creation time is replaced by "." for display.
        holder.mTvTime.setText(billDetailsInfoBean.getCreateTime().replace("-","."));

        int type = billDetailsInfoBean.getType();
        int isAverage = billDetailsInfoBean.getIsAverage();
        showType(type,isAverage,holder);

        // Rounds half-up to two places and prefixes a minus. 12.345 is shown as "-12.35"; 12.5 is
        // shown as "-12.5", because doubleValue drops the trailing zero.
        double result = BigDecimal.valueOf(billDetailsInfoBean.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.mTvAmount.setText("-"+result);
        // The listener is reattached on every bind and keeps the position from that bind. With no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickItemListener != null){
                    mOnClickItemListener.onClickItem(v,position);
                }
            }
        });
    }

    /**
     * Handles six known types. Each sets its label; when isAverage is 1, "(AA)" is added and the
     * shared AA icon is used, and otherwise the type's own icon is used. For any other type
     * neither view is changed, so a recycled holder keeps what it last showed.
     */
    private void showType(int type,int isAverage,MyViewHolder holder) {
        String typeStr;
        switch (type){
            case Constants.CONSUME_TYPE://消费
                typeStr = "消费";
                if(isAverage == 1){
                    typeStr +="(AA)";
                    holder.mIvType.setImageResource(R.drawable.pic_aa_type);
                }else{
                    holder.mIvType.setImageResource(R.drawable.pic_consume_active);
                }
                holder.mTvType.setText(typeStr);
                break;
            case Constants.SHOPPING_TYPE://购物
                typeStr = "购物";
                if(isAverage == 1){
                    typeStr +="(AA)";
                    holder.mIvType.setImageResource(R.drawable.pic_aa_type);
                }else{
                    holder.mIvType.setImageResource(R.drawable.pic_shopping_active);
                }
                holder.mTvType.setText(typeStr);
                break;
            case Constants.STAY_TYPE://住宿
                typeStr = "住宿";
                if(isAverage == 1){
                    typeStr +="(AA)";
                    holder.mIvType.setImageResource(R.drawable.pic_aa_type);
                }else{
                    holder.mIvType.setImageResource(R.drawable.pic_stay_active);
                }
                holder.mTvType.setText(typeStr);
                break;
            case Constants.TRAFFIC_TYPE://交通
                typeStr = "交通";
                if(isAverage == 1){
                    typeStr +="(AA)";
                    holder.mIvType.setImageResource(R.drawable.pic_aa_type);
                }else{
                    holder.mIvType.setImageResource(R.drawable.pic_traffic_active);
                }
                holder.mTvType.setText(typeStr);
                break;
            case Constants.EAT_TYPE://餐饮
                typeStr = "餐饮";
                if(isAverage == 1){
                    typeStr +="(AA)";
                    holder.mIvType.setImageResource(R.drawable.pic_aa_type);
                }else{
                    holder.mIvType.setImageResource(R.drawable.pic_eat_active);
                }
                holder.mTvType.setText(typeStr);
                break;
            case Constants.ENTERTAINMENT_TYPE://娱乐
                typeStr = "娱乐";
                if(isAverage == 1){
                    typeStr +="(AA)";
                    holder.mIvType.setImageResource(R.drawable.pic_aa_type);
                }else{
                    holder.mIvType.setImageResource(R.drawable.pic_entertainment_active);
                }
                holder.mTvType.setText(typeStr);
                break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so onBindViewHolder is not called for it.
        return mBillDetailsInfoBeanList == null ? 0 : mBillDetailsInfoBeanList.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.iv_type)
        ImageView mIvType;
        @Bind(R.id.tv_type)
        TextView mTvType;
        @Bind(R.id.tv_amount)
        TextView mTvAmount;
        /**
         * Binds the four row views into these fields as soon as the holder is built, so they are
         * ready before onBindViewHolder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Implemented by the screen that shows the bills; it receives the tapped row view and that
     * row's adapter position.
     */
    public interface OnClickItemListener{
        void onClickItem(View view,int position);
    }
}
