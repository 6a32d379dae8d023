/*
 * Names a skin APK by file path and package name, and persists the current choice in a private
 * SharedPreferences file. Chameleon reads it at start-up to restore the last skin, stores it after
 * each successful load and erases it on clear. The callBack field carries the caller's ICallBack
 * from changedSkin to the main-thread handler.
 */
package com.fennotix.chameleon;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 插件的基本描述信息
 */
public class PluginInfo {
    /**
     * Preference file name and keys; version is never written or read.
     */
    static final String PLUGIN_INFO = "pluginInfo";
    static final String PLUGIN_PATH = "pluginPkgPath";
    static final String PLUGIN_PKG_NAME = "pluginPkgName";

    // 皮肤包的包名
    String pkgName;
    // 皮肤的路径
    String pkgPath;
    // 版本信息，现在来说还没有用
    int version;

    ICallBack callBack;

    public PluginInfo(String pkgPath, String pkgName) {
        this.pkgPath = pkgPath;
        this.pkgName = pkgName;
    }

    public PluginInfo(String pkgPath, String pkgName, int version) {
        this.pkgName = pkgName;
        this.pkgPath = pkgPath;
        this.version = version;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgPath() {
        return pkgPath;
    }

    public void setPkgPath(String pkgPath) {
        this.pkgPath = pkgPath;
    }

    /**
     * 检测是否合法
     *
     * @return
     */
    public boolean isValid() {
        // Both path and package name must be non-empty. When nothing has been saved, read gives a
        // record with both fields null, which fails this check.
        return !(TextUtils.isEmpty(pkgPath) || TextUtils.isEmpty(pkgName));
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PLUGIN_INFO,
                Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so the erase is done when clear
        // returns.
        sp.edit().clear().commit();
    }

    /**
     * 存储
     */
    public static void store(Context context, PluginInfo info) {
        SharedPreferences sp = context.getSharedPreferences(PLUGIN_INFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(PLUGIN_PATH, info.getPkgPath());
        edit.putString(PLUGIN_PKG_NAME, info.getPkgName());
        edit.commit();
    }

    public static PluginInfo read(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PLUGIN_INFO,
                Context.MODE_PRIVATE);
        return new PluginInfo(sp.getString(PLUGIN_PATH, null),
                sp.getString(PLUGIN_PKG_NAME, null));
    }
}
