/*
 * Type checks run on a view before a setter is applied to it. Each plain check is an instanceof
 * test. Each OrThrow variant returns true on a match, or else throws a ClassCastException that
 * names the view's actual class and the expected one.
 */
package com.fennotix.chameleon.parser;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewChecker {

    public static boolean isTextViewOrThrow(View view) {
        // The throw helper sits on the right of the ||, so it runs only when the check fails. Its
        // boolean return type exists only so the call fits inside the expression.
        return isTextView(view) || throwClassCastException(TextView.class, view);
    }

    public static boolean isTextView(View view) {
        return view instanceof TextView;
    }

    public static boolean isImageViewOrThrow(View view) {
        return isImageView(view) || throwClassCastException(ImageView.class, view);
    }

    public static boolean isImageView(View view) {
        return view instanceof ImageView;
    }

    public static boolean isCompoundButtonOrThrow(View view) {
        return isCompoundButton(view) || throwClassCastException(CompoundButton.class, view);
    }

    public static boolean isCompoundButton(View view) {
        return view instanceof CompoundButton;
    }

    public static boolean isEditTextViewOrThrow(View view) {
        return isEditTextView(view) || throwClassCastException(EditText.class, view);
    }

    public static boolean isEditTextView(View view) {
        return view instanceof EditText;
    }

    public static boolean throwClassCastException(Class<? extends View> target, View view) {
        // This never returns normally. With a null view, getClass throws a NullPointerException
        // before the ClassCastException is built.
        throw new ClassCastException("Chameleon View Class Error; view is " + view.getClass() + ",target class is " + target);
    }
}
