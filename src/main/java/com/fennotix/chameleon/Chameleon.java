/*
 * Swaps the app's color and drawable lookups over to a skin APK and re-applies them to the views
 * that have been registered. Views are scanned for skin tags and turned into ChameleonView lists,
 * kept per key in mActive. Each view is applied against the shared ResourceWrapper when it is
 * registered and again after every skin switch. changedSkin loads the APK on a background
 * LoadPluginTask, which updates the wrapper under the class lock and posts the result to
 * ChameleonHandler on the main looper. The handler then persists the choice, re-applies all views
 * and calls the ICallBack. clear() bumps mGeneration, so loads started before it are reported as
 * errors instead of being applied.
 */
package com.fennotix.chameleon;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 换肤框架
 * <p/>
 * <pre>
 * 使用步骤:
 *  1.在Application中完成初始化调用{@link Chameleon#initialize(Context)} 方法,进行初始化
 *  2.在Activity中使用{@link Chameleon#register(String,View)} 或者 {@link Chameleon#register(String, Activity)} 进行注册
 *  3.使用{@link Chameleon#changedSkin(PluginInfo)} 更换皮肤
 *  4.换回原来的皮肤{@link Chameleon#clear()}，还原到初始状态
 *  5.如果在初始化的时候是，SetterFactory没有注册你自定义的插件，在初始化的方式{@link Chameleon#initialize(Context, List)}进行注册
 * </pre>
 */
public class Chameleon {

    static final String TAG = "Chameleon";
    /**
     * Process-wide singleton, created lazily by getInstance under the class lock.
     */
    static Chameleon INSTANCE;
    /**
     * Message codes that ChameleonHandler switches on; only success messages carry a generation in
     * arg1.
     */
    static final int CHANGED_SUCCESS = 0x001;
    static final int CHANGED_FAILED = 0x002;

    /**
     * Stays true until a load succeeds on the main thread, and clear() sets it back;
     * getCurrentPlugin answers null while it holds.
     */
    boolean isDefaultResource = true;

    /**
     * Entries stay until unregister drops their key.
     */
    Map<String, List<ChameleonView>> mActive = new HashMap<>();

    /**
     * Shared by every setter. loadPluginApk updates it in place, while clear() swaps in a new
     * instance over the app's own resources.
     */
    ResourceWrapper mResWrapper;
    Context mContext;

    Handler mMainThreadHandler;

    PluginInfo mPluginInfo;

    /**
     * Counter bumped by clear(). A load records it when its task is created, and the load is
     * discarded if the value has changed by the time the task runs or its result is handled.
     */
    int mGeneration;

    /**
     * Bound to the main looper, so persistence, view updates and ICallBack results all happen on
     * the UI thread, whatever thread posted them.
     */
    private static class ChameleonHandler extends Handler {
        Chameleon chameleon;

        public ChameleonHandler(Chameleon chameleon) {
            super(Looper.getMainLooper());
            this.chameleon = chameleon;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // msg.obj is the PluginInfo passed to changedSkin; changedSkin filled in its callBack
            // field.
            PluginInfo info = (PluginInfo) msg.obj;
            switch (what) {
                case CHANGED_SUCCESS:
                    // arg1 holds the generation read when the load finished. If clear() has run
                    // since then, the result is stale, so it is reported as an error and no views
                    // are touched.
                    if (msg.arg1 != chameleon.mGeneration) {
                        info.callBack.onError(info);
                        break;
                    }
                    chameleon.updatePluginInfo(info.getPkgPath(), info.getPkgName());
                    chameleon.notifyDataChanged();
                    info.callBack.onComplete(info);
                    break;
                case CHANGED_FAILED:
                    info.callBack.onError(info);
                    break;
            }
        }
    }

    /**
     * Restores the last skin saved in preferences. A saved record whose APK has vanished is
     * erased; otherwise the skin is reloaded asynchronously with the empty callback. Views
     * registered in the meantime start with the app's own resources.
     */
    private Chameleon(Context context) {
        mContext = context.getApplicationContext();
        mPluginInfo = PluginInfo.read(mContext);
        // Uses the caller's Resources and the application package name until a skin loads.
        mResWrapper = new ResourceWrapper(mContext, context.getResources());
        mMainThreadHandler = new ChameleonHandler(this);
        if (mPluginInfo.isValid()) {
            // 检查皮肤包是否存在
            File file = new File(mPluginInfo.getPkgPath());
            if (!file.exists()) {
                PluginInfo.clear(mContext);
            } else {
                changedSkin(mPluginInfo);
            }
        }
    }

    /**
     * 使用默认配置进行初始化
     *
     * @param context Applicaiton Context
     */
    public static void initialize(Context context) {
        getInstance(context);
    }

    /**
     * <pre>
     *     使用自定义解析器
     *     只需要initialize 一次，建议放在Application中
     *     你需要实现{@link SetterParser } 后面在xml中使用时和{@link com.fennotix.chameleon.ChameleonBean#attrName}
     *      要一致
     * </pre>
     *
     * @param context Applicaiton Context
     * @param list    自定义的解析列表
     */
    public static void initialize(Context context, List<SetterParser> list) {
        // Parsers are appended after the built-in ones, so they run last for every tag; calling
        // this again registers the same parsers a second time.
        getInstance(context);
        for (SetterParser factory : list) {
            SetterFactory.register(factory);
        }
    }

    /**
     * 默认配置
     *
     * @param context
     * @return
     */
    public static Chameleon getInstance(Context context) {
        // Both initialize overloads end here. Later calls ignore their context and return the
        // first instance.
        synchronized (Chameleon.class) {
            if (INSTANCE == null) {
                INSTANCE = new Chameleon(context);
            }
        }
        return INSTANCE;
    }

    public boolean isDefaultResource() {
        return isDefaultResource;
    }

    /**
     * 更换皮肤
     *
     * @param pluginInfo
     */
    public void changedSkin(PluginInfo pluginInfo) {
        changedSkin(pluginInfo, null);
    }

    /**
     * 更换皮肤
     *
     * @param pluginInfo
     * @param callBack
     */
    public void changedSkin(PluginInfo pluginInfo, ICallBack callBack) {
        // A missing APK fails at once on the calling thread, without onPreLoad. Otherwise
        // onPreLoad runs here before the thread starts, and onComplete or onError arrives later on
        // the main thread.
        if (callBack == null) callBack = ICallBack.EMPTY;
        File file = new File(pluginInfo.getPkgPath());
        if (!file.exists()) {
            callBack.onError(pluginInfo);
            return;
        }
        pluginInfo.callBack = callBack;
        callBack.onPreLoad(pluginInfo);
        new LoadPluginTask(this, pluginInfo).start();
    }

    private void performChangedSuccess(PluginInfo info) {
        // Passes the current generation in arg1. This is called inside the locked section of
        // LoadPluginTask.run, so the value matches the one checked there.
        mMainThreadHandler.obtainMessage(CHANGED_SUCCESS, mGeneration, 0, info).sendToTarget();
    }

    private void performChangedFailed(PluginInfo info) {
        mMainThreadHandler.obtainMessage(CHANGED_FAILED, info).sendToTarget();
    }

    /**
     * Builds a Resources over a fresh AssetManager that points at the APK, using the host's
     * display metrics and configuration so qualifiers resolve as they do in the app. It then
     * points the shared wrapper at it with the skin's package name, so name lookups search the
     * skin. Throws on any reflection failure or a rejected path.
     */
    private void loadPluginApk(String path, String pkgName) throws Exception {
        synchronized (Chameleon.class) {
            AssetManager assetManager = (AssetManager) AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            // addAssetPath answers 0 instead of throwing when the file is no APK.
            Object cookie = addAssetPath.invoke(assetManager, path);
            if (Integer.valueOf(0).equals(cookie)) {
                throw new LoadException("can`t load skin package: " + path);
            }
            Resources superRes = mContext.getResources();
            Resources mResources = new Resources(assetManager, superRes.getDisplayMetrics(),
                    superRes.getConfiguration());
            mResWrapper.update(mResources, pkgName);
        }
    }

    /**
     * Runs only on the main thread, after a load that is still current. Storing the path lets the
     * constructor restore this skin on the next start.
     */
    private void updatePluginInfo(String path, String pkgName) {
        isDefaultResource = false;
        PluginInfo info = new PluginInfo(path, pkgName);
        PluginInfo.store(mContext, info);
        mPluginInfo = info;
    }

    /**
     * Re-applies every view under every key with the current wrapper; keys whose list is null or
     * empty are skipped.
     */
    private void notifyDataChanged() {
        Map<String, List<ChameleonView>> map = mActive;
        Set<Map.Entry<String, List<ChameleonView>>> set = map.entrySet();
        Iterator<Map.Entry<String, List<ChameleonView>>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<ChameleonView>> entry = iterator.next();
            List<ChameleonView> list = entry.getValue();
            if (list == null || list.isEmpty()) continue;
            // 这里更新进行更新
            for (ChameleonView item : list) {
                item.apply(mResWrapper);
            }
        }
    }

    /**
     * 使用activity进行注册，只针对于activity
     *
     * @param key
     * @param activity
     */
    public void register(String key, Activity activity) {
        // Scans the content frame, so every tagged view in the activity's layout is collected.
        register(key, activity.findViewById(android.R.id.content));
    }

    /**
     * 注册控件，适用除activity,如Framgent，和普通的自定义View
     * 需要手动调用{@link Chameleon#unregister(String)} 来避免内存泄漏
     * <p/>
     * 注册、注销成对，在{@link android.app.Fragment#onDestroyView()} 中或某合适的地方 注销控件
     *
     * @param key
     * @param rootView
     */
    public void register(String key, View rootView) {
        // A null root is only logged. After adding, apply(key) re-applies every view stored under
        // the key, including views registered earlier, not only the new ones.
        if (rootView == null) {
            Log.e(TAG, "rootView is null : key = " + key);
            return;
        }
        ArrayList<ChameleonView> chameleonViews = Utils.recursive(rootView);
        if (!chameleonViews.isEmpty()) {
            addChameleonViews(key, chameleonViews);
            apply(key);
        }
    }

    /**
     * 解除与key的注册
     *
     * @param key
     */
    public void unregister(String key) {
        // Drops the whole list for the key. The views keep their current look and are no longer
        // updated.
        mActive.remove(key);
    }

    /**
     * 绑定View到key上去，遍历View，把key对应的View进行绑定，并设置{@link ResourceWrapper}到View属性上去
     */
    public void attachView(String key, View rootView) {
        // Unlike register, this applies only the views just found, and the root is not checked for
        // null.
        ArrayList<ChameleonView> chameleonViews = Utils.recursive(rootView);
        if (chameleonViews != null && !chameleonViews.isEmpty()) {
            addChameleonViews(key, chameleonViews);
            for (ChameleonView chameleonView : chameleonViews) {
                chameleonView.apply(mResWrapper);
            }
        }
    }

    /**
     * 绑定View列表
     *
     * @param key    绑定key
     * @param views  要绑定的View列表
     */
    public void attachViews(String key, List<View> views) {
        ArrayList<ChameleonView> list = new ArrayList<>();
        for (View v : views) {
            // Each view is checked on its own; the children of a ViewGroup are not scanned.
            ChameleonView chameleonView = Utils.isChameleonView(v);
            if (chameleonView != null) {
                list.add(chameleonView);
            }
        }
        if (!list.isEmpty()) {
            addChameleonViews(key, list);
            for (ChameleonView chameleonView : list) {
                chameleonView.apply(mResWrapper);
            }
        }
    }


    /**
     * 获取对应颜色（使用{@link com.fennotix.chameleon.ChameleonView.Builder} ）
     *
     * @param name 颜色名称
     * @return 返回对应的颜色，找不到时返回0
     */
    public int getColorByName(String name) {
        return mResWrapper.getColorByName(name);
    }

    /**
     * 获取drawable
     *
     * @param name drawable名称
     * @return Drawable
     */
    public Drawable getDrawableByName(String name) {
        return mResWrapper.getDrawableByName(name);
    }

    /**
     * 绑定chameleonView 到指定key 上，你需要用{@link com.fennotix.chameleon.ChameleonView.Builder} 构建你的chameleonView
     *
     * @param key
     * @param chameleonView
     */
    public void attachView(String key, ChameleonView chameleonView) {
        if (chameleonView != null) {
            addChameleonView(key, chameleonView);
            chameleonView.apply(mResWrapper);
        }
    }

    /**
     * 绑定多个chameleonView 到指定key 上
     *
     * @param key
     * @param chameleonViews
     */
    public void attachView(String key, List<ChameleonView> chameleonViews) {
        // An empty list is not stored, and the loop then has nothing to apply.
        if (chameleonViews != null) {
            addChameleonViews(key, chameleonViews);
            for (ChameleonView v : chameleonViews) {
                v.apply(mResWrapper);
            }
        }
    }

    private void apply(String key) {
        List<ChameleonView> chameleonViews = mActive.get(key);
        if (chameleonViews != null) {
            for (ChameleonView view : chameleonViews) {
                view.apply(mResWrapper);
            }
        }
    }

    /**
     * Creates the list for a new key. A view added twice is applied twice.
     */
    private void addChameleonView(String key, ChameleonView chameleonView) {
        List<ChameleonView> chameleonViews = mActive.get(key);
        if (chameleonViews != null) {
            chameleonViews.add(chameleonView);
        } else {
            chameleonViews = new ArrayList<>();
            chameleonViews.add(chameleonView);
            mActive.put(key, chameleonViews);
        }
    }

    /**
     * For a new key, a copy of the caller's list becomes the stored list, and later
     * registrations under that key are added into it. Registering the same view twice lists it
     * twice.
     */
    private void addChameleonViews(String key, List<ChameleonView> chameleonViews) {
        if (chameleonViews != null && !chameleonViews.isEmpty()) {
            List<ChameleonView> list = mActive.get(key);
            if (list != null) {
                list.addAll(chameleonViews);
            } else {
                mActive.put(key, new ArrayList<>(chameleonViews));
            }
        }
    }

    /**
     * 清空皮肤包，恢复为应用自身的资源，并重新应用到所有已注册的控件上
     */
    public void clear() {
        // Forgets the saved skin, so the next start uses the app's own resources. The generation
        // bump and the new wrapper share the lock with LoadPluginTask. A load that already passed
        // its check finishes against the old wrapper and the handler drops its result, while a
        // load that has not yet run fails its check.
        PluginInfo.clear(mContext);
        isDefaultResource = true;
        mPluginInfo = null;
        synchronized (Chameleon.class) {
            mGeneration++;
            mResWrapper = new ResourceWrapper(mContext, mContext.getResources());
        }
        notifyDataChanged();
    }

    /**
     * 得到当前的皮肤包，如果当前没有皮肤包则返回null
     *
     * @return
     */
    public PluginInfo getCurrentPlugin() {
        if (isDefaultResource) {
            return null;
        }
        return mPluginInfo;
    }

    /**
     * Captures mGeneration at creation, on the caller's thread. The check, the load and the
     * success post form one locked section, so clear() cannot slip between them. Any exception,
     * including the superseded case, is posted as a failure.
     */
    private class LoadPluginTask extends Thread {
        private static final String TAG = "LoadPluginTask";
        Chameleon chameleon;
        PluginInfo info;
        int generation;

        public LoadPluginTask(Chameleon chameleon, PluginInfo info) {
            setName("LoadPluginTask");
            this.chameleon = chameleon;
            this.info = info;
            this.generation = chameleon.mGeneration;
        }

        @Override
        public void run() {
            try {
                synchronized (Chameleon.class) {
                    if (generation != chameleon.mGeneration) {
                        throw new LoadException("skin load superseded: " + info.getPkgPath());
                    }
                    chameleon.loadPluginApk(info.getPkgPath(), info.getPkgName());
                    chameleon.performChangedSuccess(info);
                }
                Logger.i(TAG, "load plugin apk success:path = " + info.getPkgPath() + " pkgName = " + info.getPkgName());
            } catch (Exception e) {
                e.printStackTrace();
                chameleon.performChangedFailed(info);
                Logger.e(TAG, "load plugin apk failed:path = " + info.getPkgPath() + " pkgName = " + info.getPkgName());

            }
        }
    }
}
