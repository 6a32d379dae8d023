/*
 * UI helpers: short toasts, a floating-label animation driven by an input's focus, and a share
 * popup at the bottom whose buttons report to the hosting activity.
 */
package com.pelveza.taotu.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelveza.taotu.R;

import java.util.List;

/**
 * 界面小工具: 提示、输入框标签动画、分享弹窗
 */
public class UIUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 输入框获得焦点且为空时, 把提示标签 tip 上移(base_aniamtion_translate1); 失去焦点且仍为空时移回
     * (base_aniamtion_translate2)。moved.get(position) 记录该标签当前是否已上移。
     */
    public static void setMoveAnimation(final EditText editText, final int position, final TextView tip,
                                        final List<Boolean> moved, final Context context) {
        // This replaces any focus listener set earlier on the same EditText.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Once the field has text, the label stays where it is in both directions, so it
                // never drops back over typed content.
                if (!TextUtils.isEmpty(editText.getText())) {
                    return;
                }
                // The flag in moved stops an animation from replaying. moved must already hold an
                // entry at position, or get throws.
                if (hasFocus && !moved.get(position)) {
                    startAnimation(context, tip, R.anim.base_aniamtion_translate1);
                    moved.set(position, true);
                } else if (!hasFocus && moved.get(position)) {
                    startAnimation(context, tip, R.anim.base_aniamtion_translate2);
                    moved.set(position, false);
                }
            }
        });
    }

    private static void startAnimation(Context context, TextView tip, int animRes) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        // A view animation does not move the view itself; fill-after keeps the label drawn at the
        // animation's end position.
        animation.setFillAfter(true);
        // Clearing first stops any half-run animation so the new one starts from a clean state.
        tip.clearAnimation();
        tip.startAnimation(animation);
    }

    /**
     * 在 parent 底部弹出分享面板(popup_window_share)。面板上的 tv_cancel、rl_weixin、rl_quan
     * 点击后交给 activity(须实现 View.OnClickListener)的 onClick 处理。
     */
    public static void showSharePopup(PopupWindow popupWindow, Activity activity, View parent) {
        // The activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        View.OnClickListener listener = (View.OnClickListener) activity;
        // The layout is inflated without a parent, so its root size attributes are dropped; width
        // and height are set on the popup below instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        view.findViewById(R.id.rl_weixin).setOnClickListener(listener);
        view.findViewById(R.id.rl_quan).setOnClickListener(listener);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as back, which closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 背景非空时点击弹窗外部才会关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
