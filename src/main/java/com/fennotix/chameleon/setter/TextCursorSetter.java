/*
 * Swaps an edit text's cursor drawable for one looked up by name, and chooses the route by API
 * level. Below Android 10 it reaches the hidden Editor object through TextView's mEditor field,
 * writes the drawable into that Editor, and then calls its makeBlink method. Any exception on
 * these routes is printed and gives false.
 */
package com.fennotix.chameleon.setter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.fennotix.chameleon.ResourceWrapper;

public class  TextCursorSetter extends BaseSetter<EditText> {
    public TextCursorSetter(String resourceName) {
        super(resourceName);
    }

    @Override
    public boolean setResource(@NonNull EditText view, @NonNull ResourceWrapper resource) {
        boolean result = false;
        try {
            // The lookup result is not checked for null, so a missing drawable is still passed on
            // to whichever route runs.
            Drawable drawable = resource.getDrawableByName(resourceName);
            // From Android 10 the cursor has a public setter, and Editor no longer keeps the
            // mCursorDrawable array read below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.setTextCursorDrawable(drawable);
                return true;
            }
            Class cls = TextView.class;
            Class editorCls = Class.forName("android.widget.Editor");
            // mEditor is declared on TextView, so the field is read through that class rather than
            // through the EditText's runtime class.
            FieldAccessor mEditor = new FieldAccessor<>(cls, view, "mEditor", editorCls);
            Object editor = mEditor.get();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                // Android 9 keeps a single cursor drawable on the Editor instead of the array.
                Field drawableForCursor = editorCls.getDeclaredField("mDrawableForCursor");
                drawableForCursor.setAccessible(true);
                drawableForCursor.set(editor, drawable);
            } else {
                // Both slots of this array are set to the same drawable below.
                FieldAccessor<Drawable[]> cursorDrawable = new FieldAccessor<>(editorCls, editor, "mCursorDrawable", Drawable[].class);
                Drawable[] mCursorDrawable = cursorDrawable.get();
                mCursorDrawable[0] = drawable;
                mCursorDrawable[1] = drawable;
            }
            // A null parameter type list selects the no-argument makeBlink, which is then invoked
            // with no arguments.
            MethodInvoker methodInvoker = new MethodInvoker<>(editor, "makeBlink", null);
            methodInvoker.invoke();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
