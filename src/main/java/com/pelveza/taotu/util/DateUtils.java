/*
 * Turns date-time text into display strings and elapsed-time figures. Inputs are "yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm:ss" text; a value ending in Z has its T and Z replaced with spaces and
 * trimmed, and getInterval then parses it as UTC. Each method is static and builds its own
 * SimpleDateFormat on every call.
 */
package com.pelveza.taotu.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 比较两个以 "." 分隔的日期
     *
     * @param date1 以 "." 分隔的日期
     * @param date2 以 "." 分隔的日期
     * @return date1 晚于 date2 时返回 true
     */
    public static boolean compareDate(String date1, String date2) {
        // Removing the dots turns each date into one number, so this is a numeric comparison. It
        // follows calendar order only when both dates use the same zero-padded field widths; any
        // other non-digit character makes Long.valueOf throw NumberFormatException.
        long result1 = Long.valueOf(date1.replace(".", ""));
        long result2 = Long.valueOf(date2.replace(".", ""));
        return result1 > result2;
    }

    public static int getSpacDays(String date1, String date2) {
        long from = -1;
        long to = -1;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long first = df.parse(date1).getTime();
            from = df.parse(date2).getTime();
            to = first;
        } catch (ParseException e) {
            // If either date fails to parse, both values stay -1 and the result is 1.
            e.printStackTrace();
        }

        // Absolute difference, so the order of the two arguments does not matter.
        long days = to - from < 0 ? -(to - from) : to - from;
       // Whole days plus one, so both end dates are counted: the same day gives 1 and dates one
       // day apart give 2.
       return (int) (days/(60 * 60 * 24 * 1000)) + 1;
    }

    public static String formatDate(String date) {
        if (date.endsWith("Z")) {
            // Normalises "yyyy-MM-ddTHH:mm:ssZ" into "yyyy-MM-dd HH:mm:ss".
            date = date.replace("T", " ").replace("Z", " ").trim();
        }
        // Keeps only the date part and swaps dashes for dots, so "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy.MM.dd".
        return date.split(" ")[0].replace("-", ".");
    }

    public static String formatDateSimple(String date) {
        String tmpDate = date.split(" ")[0];
        // substring(5) drops the "yyyy-" prefix, leaving "MM/dd"; a date part shorter than 5
        // characters throws.
        return tmpDate.substring(5, tmpDate.length()).replace("-", "/");
    }

    public static String getInterval(String createtime) {
        boolean utc = createtime.endsWith("Z");
        if (utc) {
            createtime = createtime.replace("T", " ").replace("Z", " ").trim();
        }
        Date d1 = null;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (utc) {
                sd.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            ParsePosition pos = new ParsePosition(0);
            // Parsing with a ParsePosition does not throw ParseException; it returns null on
            // failure, which the null check below turns into "".
            d1 = sd.parse(createtime, pos);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (d1 == null) {
            return "";
        }
        long time = System.currentTimeMillis() - d1.getTime();
        System.out.println("time:" + time);
        // A timestamp in the future is clamped to 0 and shown as "刚刚".
        if (time < 0) {
            time = 0;
        }
        String interval = "";
        int m = 0;
        int h = 0;
        int se = 0;
        int days = 0;
        // Buckets: up to 10 s, 11–59 s, 1–59 min, 1–23 h, 1–27 days, otherwise a calendar
        // difference.
        if ((time / 1000) <= 10 && (time / 1000) >= 0) {
            interval = "刚刚";
        } else if ((time / 1000) < 60 && (time / 1000) > 10) {
            // Below one minute, time % 60000 equals time, so 45300 ms gives "45秒前".
            se = (int) ((time % 60000) / 1000);
            interval = se + "秒前";
        } else if ((time / 60000) < 60 && (time / 60000) > 0) {
            m = (int) ((time % 3600000) / 60000);
            interval = m + "分钟前";
        } else if ((time / 3600000) < 24 && (time / 3600000) > 0) {
            h = (int) (time / 3600000);
            interval = h + "小时前";
        } else if ((days = (int) (time / (60 * 60 * 24 * 1000))) > 0 && days < 28) {
            interval = days + "天前";
        } else {
            //按日历计算相差的年、月、日
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(System.currentTimeMillis());
            Calendar publishTime = Calendar.getInstance();
            publishTime.setTime(d1);
            // Compares calendar fields, not elapsed time: 40 days back from month index 5 to index
            // 3 in the same year gives "2月前".
            int diffMonth = today.get(Calendar.MONTH) - publishTime.get(Calendar.MONTH);
            int diffYear = today.get(Calendar.YEAR) - publishTime.get(Calendar.YEAR);
            if (0 == diffYear) {
                if (0 == diffMonth) {
                    int dayCount = today.get(Calendar.DAY_OF_MONTH) - publishTime.get(Calendar.DAY_OF_MONTH);
                    interval = dayCount + "天前";
                } else {
                    interval = diffMonth + "月前";
                }
            } else {
                interval = diffYear + "年前";
            }
        }
        return interval;
    }


    public static int judgeRewardStatus(String createTime) {
        Date d1 = null;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ParsePosition pos = new ParsePosition(0);
            d1 = sd.parse(createTime, pos);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (d1 == null) {
            return 0;
        }
        long distanceMilli = System.currentTimeMillis() - d1.getTime();
        // Whole days elapsed, truncated toward zero; 0 is also returned when parsing fails.
        int distanceDay = (int) (distanceMilli / (60 * 60 * 24 * 1000));

        return distanceDay;
    }
}
