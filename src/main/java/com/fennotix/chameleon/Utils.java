/*
 * Finds skinnable views by their tags. recursive walks a view tree depth-first, visiting the root
 * before its children, and isChameleonView turns each view's tag into setters through
 * SetterFactory. Views whose tag yields no setters are left out, so an untagged tree gives an
 * empty list.
 */
package com.fennotix.chameleon;

import android.view.View;
import android.view.ViewGroup;

import com.fennotix.chameleon.setter.BaseSetter;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static ArrayList<ChameleonView> recursive(View rootView) {
        ArrayList<ChameleonView> result = new ArrayList<>();
        ChameleonView rootChameleon = isChameleonView(rootView);
        if (rootChameleon != null) {
            result.add(rootChameleon);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup container = ((ViewGroup) rootView);
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = container.getChildAt(i);
                List<ChameleonView> items = recursive(view);
                result.addAll(items);
            }
        }
        return result;
    }

    public static ChameleonView isChameleonView(View view) {
        // A tag kept under R.id.chameleon_tag wins over the plain view tag, so a later setTag call
        // from app code does not hide an XML skin tag that was already seen.
        Object tag = view.getTag(R.id.chameleon_tag);
        // R.id.chameleon_tag 上没有值时，换肤标记来自xml中的 android:tag
        boolean fromXml = tag == null;
        if (tag == null) {
            tag = view.getTag();
        }
        // Tags that are not strings are ignored.
        if (tag != null && tag instanceof String) {
            String chameleonTag = (String) tag;
            List<BaseSetter> setters = SetterFactory.getSetters(view, chameleonTag);
            if (!setters.isEmpty()) {
                ChameleonView chameleonView = new ChameleonView(view);
                chameleonView.addSetters(setters);
                // Only a tag read from android:tag is copied, and only when it produced setters.
                if (fromXml) {
                    changeViewTag(chameleonTag, view);
                }
                return chameleonView;
            }
        }
        return null;
    }

    /**
     * 将xml中配置的换肤标记保存到 {@code R.id.chameleon_tag} 上
     *
     * @param tag
     * @param view
     */
    static void changeViewTag(String tag, View view) {
        view.setTag(R.id.chameleon_tag, tag);
    }
}
