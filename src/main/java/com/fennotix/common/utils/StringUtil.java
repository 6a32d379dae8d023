/*
 * Blank checks for strings and text views, where null and whitespace-only text both count as
 * empty.
 */
package com.fennotix.common.utils;

import android.widget.TextView;

public class StringUtil {

    /**
     * @return true 当字符串为 null 或只有空白
     */
    public static boolean isEmpty(String s) {
        // trim() strips only characters up to U+0020, so a non-breaking space still counts as
        // text.
        return s == null || s.trim().length() == 0;
    }

    /**
     * @return true 当控件(TextView/EditText)的文字为空或只有空白
     */
    public static boolean isEmpty(TextView textView) {
        return textView == null || isEmpty(textView.getText().toString());
    }
}
