/*
 * Pairs one view with an ordered list of setters and pushes a ResourceWrapper's values through
 * them. Chameleon stores these objects and calls apply on registration and after each skin switch;
 * each setter's changed receives the view and the wrapper in the order the setters were added.
 * Builder collects setters from code rather than from a view tag. For setters that need a
 * particular widget type, it calls ViewChecker on the view before adding them.
 */
package com.fennotix.chameleon;

import android.view.View;

import com.fennotix.chameleon.parser.ViewChecker;
import com.fennotix.chameleon.setter.BackgroundSetter;
import com.fennotix.chameleon.setter.BackgroundTintSetter;
import com.fennotix.chameleon.setter.BaseSetter;
import com.fennotix.chameleon.setter.ButtonTintListSetter;
import com.fennotix.chameleon.setter.ImageSrcSetter;
import com.fennotix.chameleon.setter.TabIndicatorColorSetter;
import com.fennotix.chameleon.setter.TextColorSetter;
import com.fennotix.chameleon.setter.TextCursorSetter;
import com.fennotix.chameleon.setter.TextDrawableSetter;

import java.util.ArrayList;
import java.util.List;

/**
 * ChameleonView 定位是一个组合类，他包含了View和setters,内部并没有处理业务逻辑
 */
public class ChameleonView {
    /**
     * Chameleon keeps these objects, so the view stays referenced until its key is unregistered.
     */
    final View mView;
    List<BaseSetter> setters;

    public ChameleonView(View view) {
        mView = view;
        setters = new ArrayList<>();
    }

    public void addSetter(BaseSetter setter) {
        setters.add(setter);
    }

    public void addSetters(List<BaseSetter> setters) {
        // Copies the given setter references into this object's own list, so later changes to the
        // caller's list are not seen.
        this.setters.addAll(setters);
    }

    /**
     * 把资源应用到View上
     *
     * @param wrapper
     */
    public void apply(ResourceWrapper wrapper) {
        // Setters run in insertion order; with no setters, nothing happens.
        for (BaseSetter setter : setters) {
            setter.changed(mView, wrapper);
        }
    }

    public View getView() {
        return mView;
    }

    /**
     * Leaves the object registered but makes apply do nothing.
     */
    public void removeAllSetters() {
        setters.clear();
    }

    /**
     * 通过Builder构建ChameleonView
     * <p>
     * <pre>
     *      // 进行注册
     *      Chameleon.getInstance(context).attachView("test", ChameleonView.Builder.newInstance(view)
     *                 .background("colorPrimary").build());
     * </pre>
     */
    public static class Builder {
        View mView;
        ArrayList<BaseSetter> setters;

        public static Builder newInstance(View view) {
            return new Builder(view);
        }

        public Builder(View view) {
            mView = view;
            setters = new ArrayList<>();
        }

        /**
         * The callback is stored on the setter. Most single-argument overloads pass null, but
         * background and TabIndicatorColor skip setCallBack entirely.
         */
        public Builder background(String resourceName) {
            setters.add(new BackgroundSetter(resourceName));
            return this;
        }

        public Builder background(String resourceName, CallBack callBack) {
            BackgroundSetter setter = new BackgroundSetter(resourceName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        public Builder TextColor(String resourceName) {
            return TextColor(resourceName, null);
        }

        public Builder TextColor(String resourceName, CallBack callBack) {
            // Checks through ViewChecker that the view is a TextView before the setter is created;
            // drawLeft does the same.
            ViewChecker.isTextViewOrThrow(mView);
            TextColorSetter setter = new TextColorSetter(resourceName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        public Builder ImageSrc(String resourceName) {
            return ImageSrc(resourceName, null);
        }

        public Builder ImageSrc(String resourceName, CallBack callBack) {
            ViewChecker.isImageViewOrThrow(mView);
            ImageSrcSetter setter = new ImageSrcSetter(resourceName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        public Builder compoundButtonTintList(String resourceName) {
            return compoundButtonTintList(resourceName, null);
        }

        public Builder compoundButtonTintList(String resourceName, CallBack callBack) {
            ViewChecker.isCompoundButtonOrThrow(mView);
            ButtonTintListSetter setter = new ButtonTintListSetter(resourceName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        public Builder cursorDrawable(String resourceName) {
            return cursorDrawable(resourceName, null);
        }

        public Builder cursorDrawable(String resourceName, CallBack callBack) {
            ViewChecker.isEditTextView(mView);
            TextCursorSetter setter = new TextCursorSetter(resourceName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }


        /**
         * 即将drawable 设置到TextView的左部位置
         *
         * @param resourceName
         * @return
         */
        public Builder drawLeft(String resourceName) {
            return drawLeft(resourceName, null);
        }


        /**
         * 即将drawable 设置到TextView的左部位置
         *
         * @param resouceName
         * @return
         */
        public Builder drawLeft(String resouceName, CallBack callBack) {
            ViewChecker.isTextViewOrThrow(mView);
            // Takes the setter from the factory for the left-side drawable position.
            TextDrawableSetter setter = TextDrawableSetter.left(resouceName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        /**
         * 设置tint属性
         *
         * @param resourceDrawableName
         * @param callBack
         * @return
         */
        public Builder tintBackground(String resourceDrawableName, CallBack callBack) {
            // No view type check is made here, nor in TabIndicatorColor or background.
            BackgroundTintSetter setter = new BackgroundTintSetter(resourceDrawableName);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        public Builder tintBackground(String resourceDrawable) {
            return tintBackground(resourceDrawable, null);
        }

        public Builder TabIndicatorColor(String resourceColor, CallBack callBack) {
            TabIndicatorColorSetter setter = new TabIndicatorColorSetter(resourceColor);
            setter.setCallBack(callBack);
            setters.add(setter);
            return this;
        }

        public Builder TabIndicatorColor(String resourceColor) {
            setters.add(new TabIndicatorColorSetter(resourceColor));
            return this;
        }

        /**
         * The accumulated setters are copied into the new view, so the builder can keep adding
         * without changing it. Building twice shares the same setter objects between the two
         * views.
         */
        public ChameleonView build() {
            ChameleonView chameleonView = new ChameleonView(mView);
            chameleonView.addSetters(setters);
            return chameleonView;
        }
    }
}
