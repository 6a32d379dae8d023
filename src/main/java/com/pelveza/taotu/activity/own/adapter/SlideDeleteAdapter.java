/*
 * Binds OwnDistance entries into swipeable rows through the CommonAdapter base, which calls
 * convert for each row. convert builds the date range with a day count in HTML, sets the status
 * label and colors, and attaches two handlers to the row's SwipeLayout. Tapping the row opens a
 * detail screen chosen by status and passes the entry id under the "distanceId" extra. Tapping the
 * first child of the delete view forwards the bound position to the OnDeleteListener.
 * restoreDefaultColor keeps each text view's first colors in a view tag, so every bind starts from
 * the layout defaults.
 */
package com.pelveza.taotu.activity.own.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.own.adapter.base.CommonAdapter;
import com.pelveza.taotu.activity.own.adapter.base.ViewHolder;
import com.pelveza.taotu.activity.own.bean.OwnDistance;
import com.pelveza.taotu.activity.tour.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.activity.tour.WaitingTourDetailsActivity;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.slide.SwipeLayout;

public class SlideDeleteAdapter extends CommonAdapter<OwnDistance> {

    /**
     * Null until setOnDeleteListener is called; the delete click checks for null.
     */
    OnDeleteListener mOnDeleteListener;

    public SlideDeleteAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final OwnDistance ownDistance, final int pos) {
        String startTime = ownDistance.getStartTime();
        String start = DateUtils.formatDate(startTime);
        String end_string = ownDistance.getEndTime();
        String end = DateUtils.formatDate(end_string);
        // The day count comes from DateUtils.getSpacDays and is wrapped in parentheses, so 3
        // becomes "(3)".
        int days = DateUtils.getSpacDays(startTime, end_string);
        String dayString = "(" + days + ")";
        // Color for the day count in the font tag used by statuses 0 and 1; status 2 appends the
        // count as plain text.
        String txtred_color = "#2A8AB6";
        String startEnd_time = start + "-" + end;
        // Stays empty for any status other than 0, 1 or 2, so the date view then shows no text.
        String goal = "";
        // 0招募， 1 进行中 ， 2已结束 9错误信息
        int status = ownDistance.getStatus();
        // Resetting all three views first lets each branch set only what differs; without it, a
        // reused row would keep the colors of the status it showed before.
        restoreDefaultColor(holder, R.id.tv_tour_date);
        restoreDefaultColor(holder, R.id.tv_status);
        restoreDefaultColor(holder, R.id.tv_tour_line);
        if (status == 1) {//进行中
            // For start "A", end "B" and 3 days this gives "A-B<font color='#2A8AB6'>(3)</font>",
            // which Html.fromHtml renders with only "(3)" in that color.
            goal = startEnd_time + "<font color='" + txtred_color + "'>" + dayString + "</font>";
            holder.setText(R.id.tv_status, "旅途中");
            holder.setTextColor(R.id.tv_tour_line, mContext.getResources().getColor(R.color.txt_color_deep));
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.txt_color_deeper));
        } else if (status == 0) {
            //招募中
            goal = startEnd_time + "<font color='" + txtred_color + "'>" + dayString + "</font>";
            holder.setText(R.id.tv_status, "招募中");
            holder.setTextColor(R.id.tv_tour_line, mContext.getResources().getColor(R.color.txt_color_deeper));
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.txt_color_deep));

        } else if (status == 2) {//已结束
            goal = startEnd_time + dayString;
            holder.setText(R.id.tv_status, "已完结");
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.txt_color_red));
            holder.setTextColor(R.id.tv_tour_line, mContext.getResources().getColor(R.color.txt_color));
            holder.setTextColor(R.id.tv_tour_date, mContext.getResources().getColor(R.color.txt_color));
        } else {
            // Clears the label so a reused row shows no stale status text.
            holder.setText(R.id.tv_status, "");
        }

        holder.setText(R.id.tv_tour_date, Html.fromHtml(goal));
        holder.setText(R.id.tv_tour_line, ownDistance.getGoalWay());

        SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);

        swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.OnSwipeLayoutClickListener() {
            @Override
            public void onClick() {
                // Status and id are read again at click time from the same object, so a change to
                // that object after binding decides the target.
                int status = ownDistance.getStatus();
                final int distanceId = ownDistance.getId();

                // Statuses 0, 1 and 2 each open their own detail activity with the same
                // "distanceId" extra.
                if (status == 0) {
                    Intent i = new Intent(mContext, WaitingTourDetailsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("distanceId", distanceId);
                    mContext.startActivity(i);
                } else if (status == 1) {
                    Intent i = new Intent(mContext, DoingTourDetailsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("distanceId", distanceId);
                    mContext.startActivity(i);
                } else if (status == 2) {
                    Intent i = new Intent(mContext, EndTourDetailsActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("distanceId", distanceId);
                    mContext.startActivity(i);
                } else if (status == 9) {
                    UIUtil.showToast(mContext, "该线路已经不存在");
                }

            }
        });


        // The delete view is cast to LinearLayout, and only its first child gets the listener,
        // which reports the position from binding.
        LinearLayout delete = (LinearLayout) swipeLayout.getDeleteView();
        delete.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(v, pos);
                }
            }
        });

    }

    /**
     * Uses the view id as the tag key. The first call stores the current colors; convert makes
     * that call before any color change, so the stored value is the layout default, and later
     * calls put it back.
     */
    private void restoreDefaultColor(ViewHolder holder, int viewId) {
        TextView tv = (TextView) holder.getView(viewId);
        if (tv.getTag(viewId) == null) {
            tv.setTag(viewId, tv.getTextColors());
        }
        tv.setTextColor((ColorStateList) tv.getTag(viewId));
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}
