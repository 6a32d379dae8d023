/*
 * Adapter for a list of destination search results, one row per SonBean showing its name, an
 * optional extra text and an add button. The list and the click listener are set through setters
 * and read at bind and click time, so a listener set later still applies. Tapping the add button
 * reports the view and the bound position to onAddDest.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;

import java.util.List;

/**
 * 地图搜索结果adapter
 */
public class MapSearchResultAdapter extends RecyclerView.Adapter<MapSearchResultAdapter.MyViewHolder> {

    List<DestInfoBean.SonBean> mSearchResultList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_search_result, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With a null list or a null entry the row is not rebound, so a recycled row keeps
        // whatever text and click handler it showed before.
        if (mSearchResultList != null && mSearchResultList.get(position) != null) {
            DestInfoBean.SonBean sonBean = mSearchResultList.get(position);
            holder.mTvTitle.setText(sonBean.getName());
            // tv_more is written when the text is non-empty, else reset to the layout's default.
            if (!TextUtils.isEmpty(sonBean.getMore())) {
                holder.mTvMore.setText(sonBean.getMore());
            } else {
                // Same as android:text in item_recycler_search_result.xml.
                holder.mTvMore.setText("更多");
            }
            // A fresh listener replaces the previous one on every bind. It reports the position
            // captured when the row was bound.
            holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onAddDest(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no row is bound before setSearchResultList supplies
        // data.
        return (mSearchResultList != null ? mSearchResultList.size() : 0);
    }

    /**
     * RecyclerView的ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_more)
        TextView mTvMore;
        @Bind(R.id.iv_add)
        ImageView mIvAdd;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the reference and does not notify the adapter of the change.
     */
    public void setSearchResultList(List<DestInfoBean.SonBean> searchResultList) {
        this.mSearchResultList = searchResultList;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * 添加点击事件回调
     */
    public interface OnClickItemListener {
        void onAddDest(View v, int position);
    }

}
