/*
 * String helpers. One validates mainland mobile numbers, one formats the current time as a compact
 * timestamp, and one turns talent tags stored as ids or as names into space-separated names.
 */
package com.pelveza.taotu.util;

import android.text.TextUtils;

import com.pelveza.taotu.module.TaoTuApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具(判空见 com.fennotix.common.utils.StringUtil)
 */
public class StringUtils {
    /**
     * Matches exactly 11 digits. For example, "13912345678" passes, while "12912345678", or any
     * number with spaces or a +86 prefix, fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * @return 是否为 11 位手机号(1 开头, 第二位 3-9)
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * @return 当前时间, 形如 20170301153045, 用作照片文件名
     */
    public static String getCurrentDate() {
        // A new formatter is created on each call because SimpleDateFormat is not safe to share
        // across threads.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 达人标签转成以空格分隔的标签名。标签为 id("3,7")时按达人标签表取名字,
     * 为名字时("摄影,美食" 或 "摄影、美食")原样以空格分隔。
     */
    public static String parseDarenTags(String darenTags) {
        if (TextUtils.isEmpty(darenTags) || "null".equals(darenTags)) {
            return "";
        }
        // Only the first token decides the branch. " 3 7" becomes "3,7", its first token "3"
        // parses as a number, and the whole string goes to parseTag. "a,b" fails to parse and
        // falls to the name branch.
        String first = darenTags.trim().replace(" ", ",").split(",")[0];
        try {
            Integer.valueOf(first);
            return Utils.parseTag(darenTags, TaoTuApplication.getInstance(TaoTuApplication.mContext).getDarenSignList());
        } catch (NumberFormatException e) {
            return darenTags.replace(",", " ").replace("、", " ").trim();
        }
    }
}
