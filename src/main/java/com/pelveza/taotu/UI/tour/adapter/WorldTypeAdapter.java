/*
 * Feeds a list of region tabs in which position 0 is a fixed search entry and each later position
 * shows one region from either the foreign WorldType list or the domestic Prov list, as chosen by
 * isShowForeign. The position held in isSelectPos gets highlight colours; a tap reports the
 * position to the listener, selects it and rebinds every row. Each region row also counts matching
 * entries in navTipList, using local flag 0 for foreign and 1 for domestic, and shows that count
 * in a badge.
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
import com.pelveza.taotu.UI.tour.bean.Prov;
import com.pelveza.taotu.UI.tour.bean.TourPoint;
import com.pelveza.taotu.UI.tour.bean.WorldType;

import java.util.List;

public class WorldTypeAdapter extends RecyclerView.Adapter<WorldTypeAdapter.MyViewHolder> {
    List<WorldType> list;
    Context mContext;
    OnItemClickListener listener;
    boolean isShowForeign;//显示国内还是国外地理位置
    /**
     * Adapter position of the highlighted row, where 0 is the search entry.
     */
    int isSelectPos = 0;//判断是否当前显示的是第几个数据,初始显示第一个
    List<Prov> provList;//国内
    List<TourPoint> navTipList;//未读的消息
    int index;

    public void setNavTipList(List<TourPoint> navTipList) {
        this.navTipList = navTipList;
    }

    public void setProvList(List<Prov> provList) {
        this.provList = provList;
    }

    public void setList(List<WorldType> list) {
        this.list = list;
    }

    /**
     * Switches the list that getItemCount and onBindViewHolder read; no notify is issued here, so
     * the caller refreshes the adapter.
     */
    public void setShowForeign(boolean showForeign) {
        isShowForeign = showForeign;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_world_type, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public void setIsSelectPos(int pos) {
        isSelectPos = pos;
    }

    /**
     * On a tap the listener runs first, then the tapped row is recoloured at once, and
     * notifyDataSetChanged rebinds every row so the previously selected one turns white.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v, position);
                holder.mViewStatus.setBackgroundColor(mContext.getResources().getColor(R.color.txt_color_deeper));
                holder.mTv.setBackgroundColor(mContext.getResources().getColor(R.color.window_background));
                isSelectPos = position;
                notifyDataSetChanged();
            }
        });
        if (position == isSelectPos) {
            holder.mViewStatus.setBackgroundColor(mContext.getResources().getColor(R.color.txt_color_deeper));
            holder.mTv.setBackgroundColor(mContext.getResources().getColor(R.color.window_background));
        } else {
            holder.mViewStatus.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (position == 0) {
            holder.mTv.setText("搜索");
            holder.mTvTip.setVisibility(View.GONE);
        } else {
            // Counts tips whose tipId equals the region id and whose local flag matches the mode;
            // with foreign shown, tips (5, 0), (5, 0) and (5, 1) give region 5 a badge of 2.
            int index = 0;
            if (isShowForeign) {//判断是显示国外还是国内
                // position - 1 skips the search row, so list index 0 appears at position 1.
                WorldType data = list.get(position - 1);
                holder.mTv.setText(data.getName());
                if (navTipList != null) {
                    for (int i = 0; i < navTipList.size(); i++) {
                        if (navTipList.get(i).getTipId() == data.getId() && navTipList.get(i).getLocal() == 0) {
                            index = index + 1;
                        }
                    }
                }
            } else {
                Prov prov = provList.get(position - 1);
                holder.mTv.setText(prov.getProv());
                if (navTipList != null) {
                    for (int i = 0; i < navTipList.size(); i++) {
                        if (navTipList.get(i).getTipId() == prov.getId() && navTipList.get(i).getLocal() == 1) {
                            index = index + 1;
                        }
                    }
                }
            }
            if (index > 0) {
                holder.mTvTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText(index + "");
            } else {
                holder.mTvTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One extra slot for the search row; if the list for the current mode is null the count is 0,
     * so even the search row is not shown.
     */
    @Override
    public int getItemCount() {
        if (isShowForeign) {//判断是显示国外地理位置还是国内
            if (list != null) return list.size() + 1;
        } else {
            if (provList != null) return provList.size() + 1;
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_status)
        View mViewStatus;
        @Bind(R.id.tv)
        TextView mTv;
        @Bind(R.id.tv_tip)
        TextView mTvTip;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the tapped view and its adapter position, including 0 for the search row.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

}
