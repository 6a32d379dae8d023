/*
 * Shows destination groups, each with a parent title, an optional related-sights link and a
 * two-column grid of child destinations driven by its own DestInfoSonAdapter. Clicks inside a
 * group are forwarded with the group position. A child tap also carries the child's index, while a
 * related-sights tap carries only the group. The list and both listeners come from setters, and a
 * spacer is shown under the last group only.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

public class DestInfoAdapter extends RecyclerView.Adapter<DestInfoAdapter.MyViewHolder> {
    Context mContext;
    List<DestInfoBean> mDestInfoList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_dest_info,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if(mDestInfoList!=null){
            if(mDestInfoList.get(position)!=null){
                // Groups missing either the parent or the child list get no binding at all.
                if(mDestInfoList.get(position).getParent()!=null && mDestInfoList.get(position).getSon()!=null){
                    DestInfoBean mDestInfoBean = mDestInfoList.get(position);
                    // 一级标题
                    holder.mTvParent.setText(mDestInfoBean.getParent().getName());
                    // 相关景点
                    if(mDestInfoBean.getTouristSize()>0){
                        // The link appears only when the group has at least one related tourist
                        // sight; otherwise it is GONE and takes no space.
                        holder.mTvAboutSight.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvAboutSight.setVisibility(View.GONE);
                    }
                    List<DestInfoBean.SonBean> mDestInfoBeanSonList = mDestInfoBean.getSon();
                    // 二级适配器
                    DestInfoSonAdapter mDestInfoSonAdapter = new DestInfoSonAdapter();
                    // A fresh child adapter is made on each bind and given this group's child
                    // list, so a recycled holder shows only the current group's children.
                    mDestInfoSonAdapter.setDestInfoBeanSonList(mDestInfoBeanSonList);
                    holder.mRvSon.setHasFixedSize(true);
                    // Two columns per row; for example, five children fill three rows, with one
                    // child in the last.
                    holder.mRvSon.setLayoutManager(new GridLayoutManager(mContext,2));
                    holder.mRvSon.setItemAnimator(new DefaultItemAnimator());
                    holder.mRvSon.addItemDecoration(new RecyclerView.ItemDecoration() {
                    });
                    holder.mRvSon.setAdapter(mDestInfoSonAdapter);
                     //二级适配器item点击事件
                    mDestInfoSonAdapter.setOnClickItemListener(new DestInfoSonAdapter.OnClickItemListener() {
                        @Override
                        public void onClickItem(View view, int sonPos) {
                            // Pairs the child's own index with this group's position, so the
                            // listener can reach the child as
                            // mDestInfoList.get(position).getSon().get(sonPos).
                            if (mOnClickSonItemListener != null) {
                                mOnClickSonItemListener.onClickSonItem(view, position,sonPos);
                            }

                        }
                    });

                    // Item相关景点点击
                    holder.mTvAboutSight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mOnClickAboutSightListener != null) {
                                mOnClickAboutSightListener.onClickAboutSight(view, position);
                            }
                        }
                    });
                    // Item的space
                    if(position==mDestInfoList.size()-1){
                        // Only the final group shows the spacer; with four groups it appears at
                        // position 3 alone.
                        holder.mSpacer.setVisibility(View.VISIBLE);
                    }else{
                        holder.mSpacer.setVisibility(View.GONE);
                    }
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setDestInfoList is called.
        return mDestInfoList == null ? 0 : mDestInfoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_parent)
        TextView mTvParent;
        @Bind(R.id.tv_about_sight)
        TextView mTvAboutSight;
        @Bind(R.id.rv_son)
        RecyclerView mRvSon;
        @Bind(R.id.spacer)
        Space mSpacer;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // 添加数据
    public void setDestInfoList(List<DestInfoBean> destInfoList) {
        // Only stores the list and refreshes nothing, so notifying the adapter is left to the
        // caller.
        mDestInfoList = destInfoList;
    }


    //item内相关景点点击事件接口
    public interface OnClickAboutSightListener{
        void onClickAboutSight(View view,int position);
    }
    /**
     * Both listeners are optional; while one is null, its taps do nothing.
     */
    OnClickAboutSightListener mOnClickAboutSightListener;
    public void setOnClickAboutSightListener(OnClickAboutSightListener onClickAboutSightListener) {
        mOnClickAboutSightListener = onClickAboutSightListener;
    }

    //item点击事件接口
    public interface OnClickSonItemListener{
        void onClickSonItem(View view,int position,int sonPos);
    }
    OnClickSonItemListener mOnClickSonItemListener;
    public void setOnClickSonItemListener(OnClickSonItemListener onClickSonItemListener) {
        mOnClickSonItemListener = onClickSonItemListener;
    }
}
