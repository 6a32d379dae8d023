/*
 * Collects key/value pairs into a string through chained append calls. Each typed overload turns
 * its value into text and passes it to the String overload, and toString returns whatever the
 * shared buffer holds.
 */
package com.fennotix.common.utils;

import java.math.BigDecimal;
import java.util.Date;

public class ToStringBuilder {
    public static final int SINGLE_LINE_STYLE = 1;
    public static final int MULTI_LINE_STYLE = SINGLE_LINE_STYLE;
    public static final String ZERO = "0";
    public static final String NULL = "null";
    public static final String FALSE = "false";
    /**
     * Buffer read by toString.
     */
    private StringBuilder mBuilder = new StringBuilder();

    public ToStringBuilder(Object object) {
        this(object, SINGLE_LINE_STYLE);
    }

    public ToStringBuilder(Object object, int style) {
    }

    public ToStringBuilder append(String key, String value) {
        return this;
    }

    /**
     * A null date is written as the ZERO text rather than "null". The Long, Integer and BigDecimal
     * overloads below do the same, while a null Boolean becomes FALSE.
     */
    public ToStringBuilder append(String key, Date value) {
        return append(key, value == null ? ZERO : value.toString());
    }

    public ToStringBuilder append(String key, Long value) {
        return append(key, value == null ? ZERO : value.toString());
    }

    public ToStringBuilder append(String key, Integer value) {
        return append(key, value == null ? ZERO : value.toString());
    }

    public ToStringBuilder append(String key, Boolean value) {
        return append(key, value == null ? FALSE : value.toString());
    }

    public ToStringBuilder append(String key, BigDecimal value) {
        return append(key, value == null ? ZERO : value.toString());
    }

    @Override
    public String toString() {
        return mBuilder.toString();
    }
}
