/*
 * Builds a long scrolling calendar grid for a RecyclerView. The constructor reads today's date and
 * fills a fixed 350-cell array of day labels: first the tail of the previous month, then the
 * current month, then the months that follow, with each month's first day labelled as month plus
 * day. onBindViewHolder colours each cell from today's index, below which cells are grayed and
 * ignore clicks, and from an optional pre/back range set by the caller. getDate turns a cell index
 * back into a date string by reading the labels the grid stored.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelveza.taotu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyViewHolder> {
    /**
     * Reassigned by getCalendar, getDate and getRestDays; getDaysOfMonthAfter reads whatever value
     * it last held for months of the current year.
     */
    private boolean isLeapyear = false;  //是否为闰年
    private int daysOfMonth = 0;      //某月的天数
    private int dayOfWeek = 0;        //某月第一天是星期几
    private int lastDaysOfMonth = 0;  //上一个月的总天数
    private Context context;
    /**
     * Fixed at 350 cells, which is also getItemCount. Each entry is either a bare day number or,
     * for a month's first day, a label like "6月\n1日"; getDate parses the month back out of those
     * labels, so the two formats must stay in step.
     */
    private String[] dayNumber = new String[350];  //日期存入此数组中
    private String currentYear = "";
    private String currentMonth = "";
    private String currentDay = "";

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
    /**
     * Stays -1 until getweek finds today's cell; while it is -1 no cell is grayed or blocked as
     * past.
     */
    private int currentFlag = -1;     //用于标记当天
    private String sysDate = "";  //当前日期
    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";

    /**
     * Today's year, month and day as numbers, parsed once in the constructor; getDate and
     * getRestDays work from these rather than from the string fields.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";
    private SpecialCalendar sc = null;
    /**
     * Bounds of a range chosen by the caller, -1 meaning unset; cells before preIndex or after
     * backIndex are grayed and the two bound cells get the deep background.
     */
    private int preIndex = -1, backIndex = -1;

    public CalendarAdapter() {
        sc = new SpecialCalendar();
        Date date = new Date();
        // The zero-padded pattern still parses ("05" gives 5); the string fields below are rebuilt
        // with String.valueOf so they match the unpadded values getweek compares against.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sdf.format(date);  //当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);

        currentYear = String.valueOf(year_c);  //得到当前的年份
        currentMonth = String.valueOf(month_c);  //得到本月,从1月份开始计算
        currentDay = String.valueOf(day_c);  //得到当前日期是哪天

        // The grid always starts at the current month, which getDate and getRestDays assume when
        // they use month_c and currentFlag.
        getCalendar(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_day;
        MyItemClickListener mItemClickListener;

        /**
         * The listener is copied from the adapter when the holder is created, so
         * setOnItemClickListener must run before the RecyclerView creates holders; later calls
         * don't reach holders that already exist.
         */
        public MyViewHolder(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            this.mItemClickListener = itemClickListener;
            // Both the row and its text view route to the same onClick, so a tap on either is
            // handled alike.
            itemView.setOnClickListener(this);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_day.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener == null)
                return;
            // Cells before today's index are past days and swallow the click.
            if (getPosition() < currentFlag)
                return;
            mItemClickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached here because onBindViewHolder reads colours through it, so binding relies on a
        // holder having been created first.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String day = dayNumber[position];
        holder.tv_day.setText(day);
        // Text colour and background are reset first because holders are recycled and may still
        // carry another cell's highlight.
        holder.tv_day.setTextColor(context.getResources().getColor(R.color.txt_color_normal));
        holder.tv_day.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        // && binds tighter than ||, so this reads as (preIndex set and position before it) or
        // (backIndex set and position after it).
        if (preIndex != -1 && position < preIndex || backIndex != -1 && position > backIndex) {
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.txt_color_gray));
        }
        if (preIndex == position || backIndex == position) {
            holder.tv_day.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.txt_color_deep)));
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.txt_color_light));
        }
        // Applied last, so a past cell keeps gray text even when it is a selected bound.
        if (position < currentFlag) {
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.txt_color_gray));
        }
    }

    public MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Always 350, whatever month is shown.
        return dayNumber.length;
    }

    //得到某年的某月的天数且这月的第一天是星期几
    public void getCalendar(int year, int month) {
        // isLeapyear is kept in a field. getDaysOfMonthAfter reuses it for the current-year months it sums.
        isLeapyear = sc.isLeapYear(year);                    //是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month);       //某月第一天为星期几
        // Only used to number the leading cells that belong to the previous month.
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); //上一个月的总天数
        getweek(year, month);
    }

    //将每一天的值添加入数组dayNumber中
    private void getweek(int year, int month) {
        int j = 1;
        // One counter per following month, each starting at 1 when its band begins; j serves the
        // first following month.
        int h = 1, k = 1, m = 1, n = 1, x = 1, y = 1, z = 1, s = 1, t = 1, w = 1;
        for (int i = 0; i < dayNumber.length; i++) {
            if (i < dayOfWeek) {  //前一个月
                // Numbers the leading cells so they end on the previous month's last day: with
                // lastDaysOfMonth 30 and dayOfWeek 3, temp is 28 and cells 0 to 2 read 28, 29, 30.
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                dayNumber[i] = (temp + i) + "";
            } else if (i < daysOfMonth + dayOfWeek) {   //本月
                String day = String.valueOf(i - dayOfWeek + 1);   //得到的日期
                dayNumber[i] = (i - dayOfWeek + 1) + "";
                //对于当前月才去标记当前日期
                if (currentYear.equals(String.valueOf(year)) && currentMonth.equals(String.valueOf(month)) && currentDay.equals(day)) {
                    currentFlag = i;
                }
                // The first day is replaced with a month label, which getDate later splits on 月 to
                // recover the month.
                if (dayNumber[i].equals("1")) {
                    dayNumber[i] = String.valueOf(month) + "月" + "\n" + dayNumber[i] + "日";
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(1)) {   //下个月
                dayNumber[i] = j + "";
                j++;
                if (dayNumber[i].equals("1")) {
                    // Wraps past December: with month 12, month-11 gives 1.
                    if (month + 1 > 12) {
                        dayNumber[i] = month - 11 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 1) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(2)) {   //下下个月
                dayNumber[i] = h + "";
                h++;
                if (dayNumber[i].equals("1")) {
                    // With month 11, month+2 is 13, so month-10 gives 1.
                    if (month + 2 > 12) {
                        dayNumber[i] = month - 10 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 2) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(3)) {   //之后的月份
                dayNumber[i] = k + "";
                k++;
                if (dayNumber[i].equals("1")) {
                    if (month + 3 > 12) {
                        dayNumber[i] = month - 9 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 3) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(4)) {
                dayNumber[i] = m + "";
                m++;
                if (dayNumber[i].equals("1")) {
                    if (month + 4 > 12) {
                        dayNumber[i] = month - 8 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 4) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(5)) {
                dayNumber[i] = n + "";
                n++;
                if (dayNumber[i].equals("1")) {
                    if (month + 5 > 12) {
                        dayNumber[i] = month - 7 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 5) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(6)) {
                dayNumber[i] = x + "";
                x++;
                if (dayNumber[i].equals("1")) {
                    if (month + 6 > 12) {
                        dayNumber[i] = month - 6 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 6) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(7)) {
                dayNumber[i] = y + "";
                y++;
                if (dayNumber[i].equals("1")) {
                    if (month + 7 > 12) {
                        dayNumber[i] = month - 5 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 7) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(8)) {
                dayNumber[i] = z + "";
                z++;
                if (dayNumber[i].equals("1")) {
                    if (month + 8 > 12) {
                        dayNumber[i] = month - 4 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 8) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(9)) {
                dayNumber[i] = s + "";
                s++;
                if (dayNumber[i].equals("1")) {
                    if (month + 9 > 12) {
                        dayNumber[i] = month - 3 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 9) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(10)) {
                dayNumber[i] = t + "";
                t++;
                if (dayNumber[i].equals("1")) {
                    if (month + 10 > 12) {
                        dayNumber[i] = month - 2 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 10) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            } else if (i < dayOfWeek + daysOfMonth + getDaysOfMonthAfter(11)) {
                dayNumber[i] = w + "";
                w++;
                if (dayNumber[i].equals("1")) {
                    // month+11 exceeds 12 for every month but 1, giving month-1; with month 1 the
                    // label is 12.
                    if (month + 11 > 12) {
                        dayNumber[i] = month - 1 + "月" + "\n" + dayNumber[i] + "日";
                    } else {
                        dayNumber[i] = String.valueOf(month + 11) + "月" + "\n" + dayNumber[i] + "日";
                    }
                }
            }
        }
    }

    /**
     * Sums the lengths of the `after` months following currentMonth (the field, not getCalendar's
     * argument), wrapping after 12. With currentMonth 11 and after 3, it sums months 12, 1, 2.
     * Months in the current year use the last assigned isLeapyear; months in the next year use
     * that year's leap status. after 0 returns 0.
     */
    public int getDaysOfMonthAfter(int after) {
        int nextDays = 0;
        for (int i = 0; i < after; i++) {
            nextDays += Integer.parseInt(currentMonth) + 1 + i > 12
                    ? sc.getDaysOfMonth(sc.isLeapYear(Integer.parseInt(currentYear) + 1), Integer.parseInt(currentMonth) + i - 11)
                    : sc.getDaysOfMonth(isLeapyear, Integer.parseInt(currentMonth) + 1 + i);
        }
        return nextDays;
    }

    //设置灰色背景
    public void setPreGray(int pos) {
        // Only stores the index; nothing here redraws, so the caller must notify the adapter
        // before the gray range shows.
        preIndex = pos;
    }

    /**
     * Same as setPreGray, for the end of the range.
     */
    public void setBackGray(int pos) {
        backIndex = pos;
    }

    /**
     * Returns the date of cell pos. Leading previous-month cells return early as year.month.day
     * without padding; all other cells are padded as year-MM-dd. A plain day number d finds its
     * month in the labelled cell d-1 positions back: for "15", cell pos-14 holds "6月\n1日", giving
     * month 6 and the suffix "-06-15".
     */
    public String getDate(int pos) {
        int tempMonth = -1;
        int tempDay = -1;
        int tempYear = year_c;
        if (pos != -1) {
            if (pos < dayOfWeek) {
                tempMonth = month_c - 1;
                // Also overwrites the isLeapyear field with the current year's value.
                isLeapyear = sc.isLeapYear(year_c);                    //是否为闰年
                int temp = sc.getDaysOfMonth(isLeapyear, month_c - 1);
                tempDay = temp - dayOfWeek + pos + 1;
                return tempYear + "." + tempMonth + "." + tempDay;
            }
            if (!dayNumber[pos].contains("月") && pos > dayOfWeek) {
                int temp = Integer.valueOf(dayNumber[pos]) - 1;
                tempDay = Integer.valueOf(dayNumber[pos]);
                tempMonth = Integer.valueOf(dayNumber[pos - temp].split("月")[0]);
            } else {
                // Labelled cells are the first of a month, so the day is 1; pos equal to dayOfWeek
                // lands here as the shown month's first day.
                tempMonth = Integer.valueOf(dayNumber[pos].split("月")[0]);
                tempDay = 1;
            }
        }
        // Cells past today's index plus the days left in the year fall in the next year. With
        // today the 20th of a 30-day November, getRestDays is 31 + 10 = 41, so cells from
        // currentFlag + 42 on get the next year.
        if (pos > currentFlag + getRestDays(year_c, month_c, day_c))
            tempYear += 1;
        return tempYear + "-" + (tempMonth < 10 ? "0" + tempMonth : (tempMonth + "")) + "-" + (tempDay < 10 ? "0" + tempDay : (tempDay + ""));
    }


    private int getRestDays(int year_c, int month_c, int day_c) {
        // Days left in the year after today: the full months after month_c plus the rest of this
        // month. The left operand runs first, so getDaysOfMonthAfter sees the old isLeapyear
        // before the inline assignment resets it to year_c's status.
        int temp = getDaysOfMonthAfter(12 - month_c) + (sc.getDaysOfMonth(isLeapyear = sc.isLeapYear(year_c), month_c) - day_c);
        return temp;
    }
}
