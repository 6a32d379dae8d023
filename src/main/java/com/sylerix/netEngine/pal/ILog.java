/*
 * Logging interface with a tag-and-message method for each of five levels, plus integer level
 * constants.
 */
package com.sylerix.netEngine.pal;

/**
 * 日志 PAL 操作接口
 * 
 */
public interface ILog {
    /**
     * Levels rise in severity from VERBOSE at 2 to ASSERT at 7.
     */
    static final int    VERBOSE             = 2;
    static final int    DEBUG               = 3;
    static final int    INFO                     = 4;
    static final int    WARN                 = 5;
    static final int    ERROR               = 6;
    static final int    ASSERT               = 7;

    public void v(String tag, String msg);

    public void d(String tag, String msg);

    public void i(String tag, String msg);

    public void e(String tag, String msg);

    public void w(String tag, String msg);
}
