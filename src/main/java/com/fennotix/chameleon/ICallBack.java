/*
 * Reports the start of a skin load on the caller's thread, and its result on the main thread, as
 * Chameleon.changedSkin drives it.
 */
package com.fennotix.chameleon;

/**
 * 皮肤包加载结果回调接口
 */
public interface ICallBack {
    /**
     * 加载皮肤包之前的回调，可用于显示读取框
     *
     * @param pluginInfo
     */
    void onPreLoad(PluginInfo pluginInfo);

    /**
     * 当换肤成功时,回调这个
     */
    void onComplete(PluginInfo pluginInfo);

    /**
     * 变化失败是回调这个
     *
     * @param pluginInfo
     */
    void onError(PluginInfo pluginInfo);

    /**
     * Does nothing; changedSkin uses it whenever it is given a null callback.
     */
    ICallBack EMPTY = new ICallBack() {
        @Override
        public void onPreLoad(PluginInfo pluginInfo) {

        }

        @Override
        public void onComplete(PluginInfo pluginInfo) {

        }

        @Override
        public void onError(PluginInfo pluginInfo) {

        }
    };
}
