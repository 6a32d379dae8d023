/*
 * Answers leap-year, month-length and first-weekday questions using 1-based months.
 */
package com.pelveza.taotu.UI.tour.adapter;

import java.util.Calendar;

/**
 * 日历计算, 月份从 1 开始
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, but 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * @param month 1-12; 0 当作上一年的 12 月
     * @return 该月天数
     */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * @return 该月 1 日是星期几, 0 为星期日
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0-6. Month 0 becomes index
        // -1, which the lenient Calendar rolls to December of the previous year.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
