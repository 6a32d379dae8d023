package com.fennotix.ui.view;

import android.animation.AnimatorListenerAdapter;

/**
 * 空实现的动画监听, 按需重写
 */
public class AnimatorAdapter extends AnimatorListenerAdapter {
}
