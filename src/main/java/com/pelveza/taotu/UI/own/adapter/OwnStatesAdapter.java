/*
 * Shows a RecyclerView of state rows whose count follows the supplied list of strings, with zero
 * rows when the list is null. Each row's four text views receive fixed texts. Its photo container
 * is refilled with image views whose number and size depend on the row position. The holder looks
 * up its views once at creation, so binding only sets values.
 */
package com.pelveza.taotu.UI.own.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class OwnStatesAdapter extends RecyclerView.Adapter<OwnStatesAdapter.MyViewHolder> {
    /**
     * Captured from the parent in onCreateViewHolder and used during binding to build image views
     * and convert dp sizes.
     */
    private Context mContext;
    private List<String> datas;

    public OwnStatesAdapter(List<String> mData) {
        this.datas = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View mView = LayoutInflater
                .from(mContext)
                .inflate(
                        R.layout.item_recycler_view_own_states,
                        parent,
                        false);
        MyViewHolder viewHolder = new MyViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String s = datas.get(position);
        holder.tv_address.setText("曼谷.");
        holder.tv_date.setText("2016.09.01 12:12:30");
        holder.tv_content.setText("Reveal the plugins folder, open Content Generator Sketch Plugi.");
        holder.tv_tour_path.setText("泰国.素叻他尼.chaweng garden－曼谷－");
        // The container is emptied first because a recycled holder still holds the image views of
        // its previous row.
        holder.ll_photo_container.removeAllViews();


        // Every third position, starting at 0 (0, 3, 6, ...), gets three image views of 80 x 80
        // dp, and other positions get one view sized by its content. Every view has a 6 dp left
        // margin.
        if (position % 3 == 0) {
            for (int i = 0; i < 3; i++) {
                ImageView iv = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = SizeUtils.dp2px(mContext, 80);
                params.height = SizeUtils.dp2px(mContext, 80);
                params.leftMargin = SizeUtils.dp2px(mContext, 6);
                iv.setLayoutParams(params);
                holder.ll_photo_container.addView(iv);
            }
        } else {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(mContext, 6);
            iv.setLayoutParams(params);
            holder.ll_photo_container.addView(iv);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_address;
        private TextView tv_date;
        private TextView tv_content;
        private TextView tv_tour_path;
        private LinearLayout ll_photo_container;

        /**
         * Each view is looked up by id once here and cast to its widget type, which throws if the
         * layout uses another class for that id.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_tour_path = (TextView) itemView.findViewById(R.id.tv_tour_path);
            ll_photo_container = (LinearLayout) itemView.findViewById(R.id.ll_photo_container);
        }
    }
}
