/*
 * Turns a view's skin tag into setters. The tag is split into attribute and resource-name pairs,
 * then every registered SetterParser receives the full pair list and contributes the setters it
 * recognises. The built-in parsers are installed once in a static block and custom ones are
 * appended by register, so the parser list is global to the process.
 */
package com.fennotix.chameleon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennotix.chameleon.parser.CompoundButtonSetterParser;
import com.fennotix.chameleon.parser.EditTextSetterParser;
import com.fennotix.chameleon.parser.ImageViewSetterParser;
import com.fennotix.chameleon.parser.TabLayoutSetterParser;
import com.fennotix.chameleon.parser.TextInputLayoutSetterParser;
import com.fennotix.chameleon.parser.TextViewSetterParser;
import com.fennotix.chameleon.parser.ViewSetterParser;
import com.fennotix.chameleon.setter.BaseSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件解读器
 */
public class SetterFactory {
    static String TAG = "SetterFactory";

    static List<SetterParser> IMPL = new ArrayList<>();
    /**
     * split takes a regex, so the pipe is escaped to be matched literally.
     */
    static final String SPILT_CHARACTER = "\\|";

    static {
        IMPL.add(new ViewSetterParser());
        IMPL.add(new TextViewSetterParser());
        IMPL.add(new CompoundButtonSetterParser());
        // imageView
        IMPL.add(new ImageViewSetterParser());
        // tabLayout
        IMPL.add(new TabLayoutSetterParser());
        // EditText
        IMPL.add(new EditTextSetterParser());
        // TextInputLayout
        IMPL.add(new TextInputLayoutSetterParser());
    }

    /**
     * 注册自定义解析器
     *
     * @param factory
     */
    public static void register(SetterParser factory) {
        IMPL.add(factory);
    }

    /**
     * 移除不再需要的解析器
     *
     * @param parser 移除的解析规则
     */
    public static void ungister(ViewSetterParser parser) {
        IMPL.remove(parser);
    }

    /**
     * 通过解析 tag列表，生成对应的setters列表
     *
     * @param view 需要换肤的View
     * @param tag  标签
     * @return
     */
    public static List<BaseSetter> getSetters(View view, String tag) {
        // For the tag skin:background:img_bg|skin:textColor:c1 this yields two beans, (background,
        // img_bg) and (textColor, c1). An item that does not have exactly three colon-separated
        // parts is logged and skipped, and the first part is never checked.
        String[] items = tag.split(SPILT_CHARACTER);
        List<ChameleonBean> beans = new ArrayList<>();
        for (String resItem : items) {
            String[] res = resItem.split(":");
            if (res.length != 3) {
                Logger.e("TAG", "getSetter tag error: view = " + view.getClass().getSimpleName() + " tag = " + tag);
            } else {
                beans.add(new ChameleonBean(res[1], res[2]));
            }
        }
        List<BaseSetter> result = new ArrayList<>();
        // Every parser sees the same beans whatever the view type, and their setters are
        // concatenated in registration order; a parser returning null adds nothing. With no valid
        // items the result is empty, which Utils treats as not skinnable.
        for (SetterParser factory : IMPL) {
            List<BaseSetter> setters = factory.getSetter(beans);
            if (setters != null) {
                result.addAll(setters);
            }
        }
        return result;
    }

    /**
     * 判断是不是TextView，减少耦合
     *
     * @param view
     * @return
     */
    public static boolean isTextView(View view) {
        return view instanceof TextView;
    }

    public static boolean isImageView(View view) {
        return view instanceof ImageView;
    }


}
