/*
 * Lists OwnDistance entries in a RecyclerView, one row per entry, showing the route text, a
 * start-end date range built with DateUtils.formatDate, and a status label whose text and colours
 * depend on the status code. setList supplies the data and setOnClickListener the callback. Taps
 * and long presses on a row are passed to that callback with the row's position.
 * onCreateViewHolder stores the parent's Context, which onBindViewHolder later uses to resolve
 * colour resources. Each MyViewHolder keeps the date view's inflated colours so a recycled row can
 * have them restored.
 */
package com.pelveza.taotu.UI.own.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.own.bean.OwnDistance;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.widget.slide.SwipeLayout;

import java.util.List;

public class OwnTourAdapter extends RecyclerView.Adapter<OwnTourAdapter.MyViewHolder>{


    /**
     * Held by reference, and setList swaps it without notifying the adapter, so the caller must
     * trigger a refresh after changing it.
     */
    private List<OwnDistance> mList;
    /**
     * Set in onCreateViewHolder; RecyclerView creates a holder before binding it, so this is ready
     * when onBindViewHolder resolves colours.
     */
    private Context mContext;
    public OnClickListener onClickListener ;
    private SwipeLayout mFocusedItemView;

    public void setList(List<OwnDistance> list) {
        this.mList = list;
    }



    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_own_tour, parent ,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        OwnDistance distance = mList.get(position);

        holder.tv_tour_line.setText(distance.getGoalWay());
        String startStr = distance.getStartTime();
        String start = DateUtils.formatDate(startStr);
        String endStr = distance.getEndTime();
        String end = DateUtils.formatDate(endStr);
        String date = start +"-" + end;
        String dateHtml = date ;
        int status = distance.getStatus();

        // Statuses 0 and 1 restore the date view's inflated colours, because a recycled holder may
        // last have shown a status-2 row in txt_color. Statuses outside 0-2 change neither the
        // label text nor any colour.
        if (status ==1 ){
            holder.tv_status.setText("进行中");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_deep));
            holder.tv_tour_date.setTextColor(holder.defaultDateColors);
            holder.tv_tour_line.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
        }else if (status ==0){
            holder.tv_status.setText("招募中");
            holder.tv_tour_date.setTextColor(holder.defaultDateColors);
            holder.tv_tour_line.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_deep));
        } else if (status == 2){
            holder.tv_status.setText("已完结");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_red));
            holder.tv_tour_line.setTextColor(mContext.getResources().getColor(R.color.txt_color));
            holder.tv_tour_date.setTextColor(mContext.getResources().getColor(R.color.txt_color));
        }

        holder.tv_tour_date.setText(Html.fromHtml(dateHtml));
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the position passed is the one this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClickItem(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickListener!= null){
                    onClickListener.onLongClickItem(v,position);
                }
                // Returning true consumes the long press, so onClickItem does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_tour_line;
        private TextView tv_tour_date;
        private TextView tv_status;
        /**
         * The date view's colours as inflated, saved once per holder so later bindings can undo
         * the tint applied for a status-2 row.
         */
        private ColorStateList defaultDateColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_tour_line = (TextView) itemView.findViewById(R.id.tv_tour_line);
            tv_tour_date = (TextView) itemView.findViewById(R.id.tv_tour_date);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            defaultDateColors = tv_tour_date.getTextColors();
        }
    }

    public interface OnClickListener {
        void onClickItem(View v, int pos);
        void onLongClickItem(View v , int pos);
    }

}
