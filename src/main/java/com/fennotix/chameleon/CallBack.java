package com.fennotix.chameleon;

import android.view.View;

/**
 * 用来监听View被修改工程中是否正常
 */
public interface CallBack<T extends View> {
    /**
     * 使用皮肤包成功
     *
     * @param key
     *            注册key
     * @param view
     */
    void onSuccess(String key, T view);

    /**
     * 使用皮肤包失败
     *
     * @param key
     *            注册key
     * @param view
     */
    void onFailed(String key, T view);
}
