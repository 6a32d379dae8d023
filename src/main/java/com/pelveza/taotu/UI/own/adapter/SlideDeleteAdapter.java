/*
 * Binds OwnDistance entries into swipeable rows through CommonAdapter, showing the route, a date
 * range followed by a day count, and a status label whose text and colours follow the status code.
 * A tap on a row's SwipeLayout opens the detail screen that matches the entry's status and passes
 * its id as the "distanceId" extra. The first child of the row's delete view reports the bound
 * position to an OnDeleteListener. Default text colours are read from the first row bound and
 * reused to undo recolouring on later, recycled rows.
 */
package com.pelveza.taotu.UI.own.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.own.adapter.base.CommonAdapter;
import com.pelveza.taotu.UI.own.adapter.base.ViewHolder;
import com.pelveza.taotu.UI.own.bean.OwnDistance;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.slide.SwipeLayout;

public class SlideDeleteAdapter extends CommonAdapter<OwnDistance> {

    /**
     * Optional; delete taps are dropped while it is null.
     */
    OnDeleteListener mOnDeleteListener;

    // Text colours of a freshly inflated row, captured on the first bind.
    private ColorStateList mDefaultDateColors;
    private ColorStateList mDefaultLineColors;
    private ColorStateList mDefaultStatusColors;


    public SlideDeleteAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final OwnDistance ownDistance, final int pos) {
        String startStr = ownDistance.getStartTime();
        String start = DateUtils.formatDate(startStr);
        String endStr = ownDistance.getEndTime();
        String end = DateUtils.formatDate(endStr);
        // Day count from DateUtils.getSpacDays, shown in parentheses after the range; e.g. days =
        // 3 gives "(3)" and the text "start-end(3)".
        int days = DateUtils.getSpacDays(startStr, endStr);
        String daysStr ="(" +days  +")" ;
        String date = start +"-" + end ;
        String dateHtml ;
        int status = ownDistance.getStatus();
        // Only the first call reads these, so every later reset reuses the same three
        // ColorStateLists.
        if (mDefaultDateColors == null) {
            mDefaultDateColors = ((TextView) holder.getView(R.id.tv_tour_date)).getTextColors();
            mDefaultLineColors = ((TextView) holder.getView(R.id.tv_tour_line)).getTextColors();
            mDefaultStatusColors = ((TextView) holder.getView(R.id.tv_status)).getTextColors();
        }
        // Statuses 0 and 1 wrap the day count in a font tag so Html.fromHtml shows it in a fixed
        // colour. They also reset the date view, in case this recycled row last showed a status 2
        // or 9 entry.
        if (status ==1 ){
            dateHtml= date + "<font color='#2A8AB6'>"+ daysStr  +"</font>" ;
            holder.setText(R.id.tv_status, "旅途中");
            resetTextColor(holder, R.id.tv_tour_date, mDefaultDateColors);
            holder.setTextColor(R.id.tv_tour_line,mContext.getResources().getColor(R.color.txt_color_deep));
            holder.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.txt_color_deeper));
        }else if (status ==0){
            dateHtml = date + "<font color='#2A8AB6'>"+ daysStr +"</font>" ;
            holder.setText(R.id.tv_status, "招募中");
            resetTextColor(holder, R.id.tv_tour_date, mDefaultDateColors);
            holder.setTextColor(R.id.tv_tour_line,mContext.getResources().getColor(R.color.txt_color_deeper));
            holder.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.txt_color_deep));
        } else if (status == 2){
            // Statuses 2 and 9 append the count as plain text, set route and date to txt_color and
            // set the label to txt_color_red.
            dateHtml = date + daysStr ;
            holder.setText(R.id.tv_status, "已完结");
            holder.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.txt_color_red));
            holder.setTextColor(R.id.tv_tour_line,mContext.getResources().getColor(R.color.txt_color));
            holder.setTextColor(R.id.tv_tour_date,mContext.getResources().getColor(R.color.txt_color));
        } else if (status == 9){
            dateHtml = date + daysStr ;
            holder.setText(R.id.tv_status, "已删除");
            holder.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.txt_color_red));
            holder.setTextColor(R.id.tv_tour_line,mContext.getResources().getColor(R.color.txt_color));
            holder.setTextColor(R.id.tv_tour_date,mContext.getResources().getColor(R.color.txt_color));
        } else {
            dateHtml = date + daysStr ;
            holder.setText(R.id.tv_status, "");
            resetTextColor(holder, R.id.tv_tour_date, mDefaultDateColors);
            resetTextColor(holder, R.id.tv_tour_line, mDefaultLineColors);
            resetTextColor(holder, R.id.tv_status, mDefaultStatusColors);
        }
        holder.setText(R.id.tv_tour_date, Html.fromHtml(dateHtml));
        holder.setText(R.id.tv_tour_line, ownDistance.getGoalWay());
        final SwipeLayout swipeLayout = (SwipeLayout) holder.getView(R.id.swipelayout);
        // The status is read again on tap, so the screen opened follows the entry's status at that
        // moment. Statuses other than 0, 1, 2 and 9 do nothing.
        swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.OnSwipeLayoutClickListener() {
            @Override
            public void onClick() {
                int status = ownDistance.getStatus();
                int distanceId = ownDistance.getId();

                if (status == 0){
                    Intent distance = new Intent(mContext, WaitingTourDetailsActivity.class);
                    distance.putExtra("distanceId",distanceId);
                    mContext.startActivity(distance);
                }else if (status ==1){
                    Intent distance = new Intent(mContext, DoingTourDetailsActivity.class);
                    distance.putExtra("distanceId",distanceId);
                    mContext.startActivity(distance);
                }else if (status ==2){
                    Intent distance = new Intent(mContext, EndTourDetailsActivity.class);
                    distance.putExtra("distanceId",distanceId);
                    mContext.startActivity(distance);
                }else if (status ==9){
                    UIUtil.showToast(mContext, "该线路已经不存在");
                }
            }
        });
        ((LinearLayout)swipeLayout.getDeleteView()).getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete view is cast to LinearLayout and its first child used as the button,
                // so the row layout must keep that shape; pos is the position at bind time.
                if (mOnDeleteListener != null) {

                    mOnDeleteListener.onDelete(v, pos);
                }
            }
        });
    }

    /**
     * Applies a whole ColorStateList, keeping any per-state colours of the inflated view rather
     * than one flat colour.
     */
    private void resetTextColor(ViewHolder holder, int viewId, ColorStateList colors) {
        ((TextView) holder.getView(viewId)).setTextColor(colors);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete( View view, int pos);
    }
}
