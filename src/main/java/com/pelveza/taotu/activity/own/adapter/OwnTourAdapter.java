/*
 * Shows a list of OwnDistance entries, one row each, with the route text, a start-to-end date
 * range and a status label whose text and colors depend on the status code 0, 1 or 2. The caller
 * supplies the data through setList and an optional OnClickListener. Taps and long presses on a
 * row are forwarded to that listener with the position from binding. Each holder keeps the date
 * view's original text colors so that statuses 0 and 1 can undo the gray colors a recycled row may
 * carry from status 2.
 */
package com.pelveza.taotu.activity.own.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.own.bean.OwnDistance;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.widget.slide.SwipeLayout;

import java.util.List;

public class OwnTourAdapter extends RecyclerView.Adapter<OwnTourAdapter.MyViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder for color
     * resources, so it is set before any row is bound.
     */
    private Context mContext;
    private List<OwnDistance> mList;
    private SwipeLayout mFocusedItemView;

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh after a change.
     */
    public void setList(List<OwnDistance> list) {
        this.mList = list;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * May stay null; both row handlers check for null before forwarding.
     */
    public OnClickListener onClickListener;//点击与长按的监听

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_own_tour, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is always below getItemCount, so the list is non-null here.
        final OwnDistance distance = mList.get(position);
        holder.tv_tour_line.setText(distance.getGoalWay());
        String startTime = distance.getStartTime();
        String start = DateUtils.formatDate(startTime);
        String end_string = distance.getEndTime();
        String end = DateUtils.formatDate(end_string);

        // Both ends go through DateUtils.formatDate and are joined with a hyphen, giving
        // "start-end".
        String startEnd_time = start + "-" + end;
        String goal = startEnd_time;

        // 0招募， 1 进行中 ， 2已结束
        int status = distance.getStatus();
        // Any status other than 0, 1 or 2 sets neither text nor colors, so a reused holder keeps
        // what its previous binding set.
        if (status == 1) {//进行中
            holder.tv_status.setText("进行中");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_deep));
            // Restores the color captured in the holder's constructor, which undoes the txt_color
            // a status-2 row may have left on this reused view.
            holder.tv_tour_date.setTextColor(holder.date_color);
            holder.tv_tour_line.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
        } else if (status == 0) {
            //招募中
            holder.tv_status.setText("招募中");
            holder.tv_tour_line.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
            holder.tv_tour_date.setTextColor(holder.date_color);
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_deep));
        } else if (status == 2) {//已结束
            holder.tv_status.setText("已完结");
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.txt_color_red));
            holder.tv_tour_line.setTextColor(mContext.getResources().getColor(R.color.txt_color));
            holder.tv_tour_date.setTextColor(mContext.getResources().getColor(R.color.txt_color));

        }

        //解析html
        holder.tv_tour_date.setText(Html.fromHtml(goal));

        // The position is captured when the row is bound, and that is the index passed to the
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickItem(view, position);
                }
            }
        });
        // The long press is consumed (true) only when a listener receives it; with none, false
        // lets the event go on.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onLongClickItem(view, position);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 事件的点击和长按监听
     */
    public interface OnClickListener {
        void onClickItem(View view, int position);

        void onLongClickItem(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tour_line;
        private TextView tv_tour_date;
        private TextView tv_status;
        /**
         * Read in the constructor before any binding, so it holds the layout's default colors for
         * the date view.
         */
        private ColorStateList date_color;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_tour_line = (TextView) itemView.findViewById(R.id.tv_tour_line);
            tv_tour_date = (TextView) itemView.findViewById(R.id.tv_tour_date);
            date_color = tv_tour_date.getTextColors();
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

}
