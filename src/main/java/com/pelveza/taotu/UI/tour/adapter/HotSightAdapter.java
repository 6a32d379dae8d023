/*
 * Feeds a RecyclerView whose row count equals the size of the list passed to the constructor. Each
 * row is filled with the same fixed index, name and description text. onCreateViewHolder inflates
 * the row layout and keeps the parent's Context. The holder finds its views once, with
 * findViewById, when it is constructed.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.taotu.R;

import java.util.List;

public class HotSightAdapter extends RecyclerView.Adapter<HotSightAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> datas;

    public HotSightAdapter(List<String> mData) {
        datas = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_hot_sight_details, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The list's strings are never read here. Every position receives these same three fixed
        // texts, and only the list size matters, through getItemCount.
        holder.tv_index.setText("3/5");
        holder.tv_sight_name.setText("董永公园");
        holder.tv_sight_content.setText("位于浙江省杭州市拱墅区运河上街，那里民风淳朴,气候宜人，适合居住");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_index;
        private TextView tv_sight_name;
        private TextView tv_sight_content;
        private LinearLayout ll_photo_container;

        /**
         * The views are looked up once per holder, so each later bind only sets text on views it
         * already holds.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_index = (TextView) itemView.findViewById(R.id.tv_index);
            tv_sight_name = (TextView) itemView.findViewById(R.id.tv_sight_name);
            tv_sight_content = (TextView) itemView.findViewById(R.id.tv_sight_content);
            ll_photo_container = (LinearLayout) itemView.findViewById(R.id.ll_photo_container);
        }
    }
}
