/*
 * Coordinates image loading: load returns a RequestBuilder, submit binds each Action to its target
 * and hands it to the Dispatcher, and finished BitmapHunters come back in batches through the
 * main-thread HANDLER, where complete delivers the result or error to every action waiting on that
 * hunter. targetToAction and deferredRequestBuilders are shared state that is changed on the main
 * thread, which cancelExistingRequest checks with Util.checkMain. One process-wide instance lives
 * in singleton. It is built lazily by with or installed once through setGraffitiSingleton or
 * initialize. Cache, eviction and statistics calls are passed straight to the Cache and Stats
 * objects.
 */
package com.fennotix.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Graffiti {

    static final String TAG = "Graffiti";
    private static final AtomicInteger nextId = new AtomicInteger();
    /**
     * volatile so the unlocked null check in with sees an instance that another thread has fully
     * published.
     */
    static volatile Graffiti singleton = null;
    boolean shutDown;
    Context context;
    ExecutorService service;
    Cache cache;
    Downloader downloader;
    Bitmap.Config defaultConfig;
    RequestTransformer requestTransformer;
    List<RequestHandler> requestHandlers;
    DiskCache diskCache;
    Dispatcher dispatcher;
    Stats stats;
    boolean loggingEnabled;
    GlobalListener listener;
    /**
     * Keyed by target in a WeakHashMap, so an entry goes away once its target is garbage
     * collected. Holds at most one live Action per target.
     */
    Map<Object, Action> targetToAction;
    Map<Object, Action> deferredRequest;
    Map<ImageView, DeferredRequestBuilder> deferredRequestBuilders;
    /**
     * Bound to the main looper, so complete and resumeAction run on the main thread, matching the
     * Util.checkMain calls. Each message carries the Graffiti instance that owns it inside its
     * hunters or actions, not this class.
     */
    static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // a batch of finished hunters
                case 8: {
                    // For what 8, msg.obj must be a List of BitmapHunter, and each hunter is
                    // completed on the Graffiti that created it.
                    List<BitmapHunter> receiverList = (List<BitmapHunter>) msg.obj;
                    for (BitmapHunter h : receiverList) {
                        h.graffiti.complete(h);
                    }
                    break;
                }
                // a batch of actions to resume
                case 13: {
                    // For what 13, msg.obj must be a List of Action. Each action is resumed
                    // through its own Graffiti, which tries the memory cache before resubmitting.
                    List<Action<?>> pausedActionList = (List<Action<?>>) msg.obj;
                    for (Action a : pausedActionList) {
                        a.graffiti.resumeAction(a);
                    }
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns the memory-cached bitmap for key, or null on a miss, and records a hit or miss in
     * stats either way.
     */
    Bitmap quickMemoryCacheCheck(String key) {
        Bitmap cached = cache.get(key);
        if (cached != null) {
            stats.dispatchCacheHit();
        } else {
            stats.dispatchCacheMiss();
        }
        return cached;
    }

    /**
     * The handlers list passed in is changed in place: the network, content stream and file
     * handlers are appended after any entries it already holds. The network handler shares the new
     * DiskCache.
     */
    Graffiti(Context context, ExecutorService service, Downloader downloader, Cache cache,
             Dispatcher dispatcher, List<RequestHandler> handlers,
             RequestTransformer transformer, Stats stats, Bitmap.Config config,
             GlobalListener listener, String cacheDir, DiskCache.DiskCacheListener cacheListener,
             boolean logEnabled) {
        this.context = context;
        this.service = service;
        this.cache = cache;
        this.downloader = downloader;
        this.defaultConfig = config;
        this.requestTransformer = transformer;
        this.requestHandlers = handlers;
        // 40 MB disk cache
        this.diskCache = new DiskCache(cacheDir, 41943040L, cacheListener);
        this.requestHandlers.add(new NetworkRequestHandler(downloader, stats, diskCache));
        this.requestHandlers.add(new ContentStreamRequestHandler(context));
        this.requestHandlers.add(new FileRequestHandler(context));
        this.dispatcher = dispatcher;
        this.stats = stats;
        this.loggingEnabled = logEnabled;
        this.listener = listener;

        // Weak keys let views and other targets be collected without an explicit cancel.
        this.targetToAction = new WeakHashMap<>();
        this.deferredRequest = new WeakHashMap<>();
        this.deferredRequestBuilders = new WeakHashMap<>();
    }

    public static class Builder {
        private Context context;
        private ExecutorService service;
        private Downloader downloader;
        private Cache cache;
        private Stats stats;
        private Boolean log;
        private Bitmap.Config config;
        private RequestTransformer transformer;
        private List<RequestHandler> handlers;
        private String dir;
        private DiskCache.DiskCacheListener cacheListener;
        private GlobalListener listener;

        public Builder(Context context) {
            // Stores only the application context, so the built instance does not hold on to an
            // Activity.
            this.context = context.getApplicationContext();
        }

        public Builder setDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setService(ExecutorService service) {
            this.service = service;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Builder log(boolean logEnable) {
            log = logEnable;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config){
            this.config = config;
            return this;
        }

        public Builder setDirectory(String dir){
            this.dir = dir;
            return this;
        }

        public Builder setDiskCacheListener(DiskCache.DiskCacheListener l){
            cacheListener = l;
            return this;
        }

        public Builder setGlobalListener(GlobalListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fills every unset option with a default before constructing. stats is always created
         * fresh around the chosen cache, and a new Dispatcher always wraps HANDLER.
         */
        public Graffiti build() {
            if (service == null) {
                service = Executors.newCachedThreadPool();
            }

            if (downloader == null) {
                downloader = new UrlConnectionDownloader();
            }

            if (log == null) {
                log = new Boolean(false);
            }

            if (cache == null) {
                cache = new LruCache(Util.calculateMemoryCacheSize(context));
            }

            if (transformer == null) {
                transformer = RequestTransformer.EMPTY;
            }

            if (handlers == null) {
                // The Builder has no setter for handlers, so this branch always runs and supplies
                // an empty list for the constructor to append to.
                handlers = new ArrayList<>();
            }

            stats = new Stats(cache);

            // HANDLER is passed in so the Dispatcher can post finished hunters and resumed actions
            // back to the main thread.
            final Dispatcher dispatcher = new Dispatcher(context, service, cache,
                    HANDLER, downloader, stats);

            if (config == null){
                // RGB_565 stores 2 bytes per pixel and has no alpha channel.
                config = Bitmap.Config.RGB_565;
            }

            if (dir == null) {
                dir = Util.createDefaultCacheDir(context).getPath();
            }

            return new Graffiti(context, service, downloader, cache,
                    dispatcher, handlers, transformer, stats, config, listener,
                    dir, cacheListener, log);
        }
    }

    public interface GlobalListener {
        void onImageLoadFailed(Graffiti graffiti, Uri uri, Exception exception);
    }

    /**
     * Holds the class lock that with also uses, and throws if any instance is already installed or
     * was built lazily.
     */
    public static void setGraffitiSingleton(Graffiti graffiti){
        synchronized (Graffiti.class) {
            if (Graffiti.singleton != null){
                throw new IllegalStateException("Graffiti singleton instance already exists.");
            }
            Graffiti.singleton = graffiti;
        }
    }

    /**
     * Throws if an instance already exists, whether it came from with or from an earlier install.
     */
    public static void initialize(Graffiti instance) {
        if (singleton != null) {
            throw new IllegalStateException("the Graffiti has a instance already");
        }
        singleton = instance;
    }

    /**
     * Double-checked locking: the first caller builds a default instance from context, and later
     * calls return it without taking the lock.
     */
    public static Graffiti with(Context context) {
        if (singleton == null) {
            synchronized (Graffiti.class) {
                if (singleton == null) {
                    singleton = new Graffiti.Builder(context).build();
                }
            }
        }
        return singleton;
    }

    public RequestBuilder load(String uri) {
        // A null or empty string becomes a null Uri, not a parse of "".
        return TextUtils.isEmpty(uri) ? load((Uri) null) : load(Uri.parse(uri));
    }

    public RequestBuilder load(File uri) {
        return load(Uri.fromFile(uri));
    }

    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(this, uri);
    }

    public void cancelRequest(ImageView target) {
        cancelExistingRequest(target);
    }

    public void cancelTag(Object tag) {
        Util.checkMain();
        // collect first: cancelling removes entries from targetToAction
        List<Object> targets = new ArrayList<>();
        for (Iterator<Action> iterator = targetToAction.values().iterator(); iterator.hasNext();) {
            Action action = iterator.next();
            // Matches by equals on each action's own tag, so the action's tag must be non-null.
            if (action.getTag().equals(tag)) {
                targets.add(action.getTarget());
            }
        }
        for (Object target : targets) {
            cancelExistingRequest(target);
        }
    }

    public void pauseTag(Object tag) {
        dispatcher.dispatchPauseTag(tag);
    }

    public void resumeTag(Object tag) {
        dispatcher.dispatchResumeTag(tag);
    }

    public List<RequestHandler> getRequestHandlers() {
        return requestHandlers;
    }

    Request transformRequest(Request request) {
        // A null transformer passes the request through unchanged. The Builder never leaves it
        // null because it defaults to RequestTransformer.EMPTY.
        return requestTransformer != null ? requestTransformer.transformRequest(request) : request;
    }

    void submit(Action action) {
        Object target = action.getTarget();
        // Resubmitting the action already bound to this target, as resumeAction does, skips the
        // cancel. A different action replaces the old one after cancelling it.
        if (target != null && targetToAction.get(target) != action) {
            cancelExistingRequest(target);
            targetToAction.put(target, action);
        }
        // Dispatches and counts a submit even when the target is null.
        dispatcher.dispatchSubmit(action);
        stats.dispatchRequestSubmit();
    }

    void defer(ImageView imageView, DeferredRequestBuilder deferredRequestBuilder) {
        // Replaces any earlier deferred builder for the same view. cancelExistingRequest later
        // cancels and removes it.
        deferredRequestBuilders.put(imageView, deferredRequestBuilder);
    }

    void resumeAction(Action action) {
        Bitmap bitmap = null;
        // Only consults memory when the action's memory policy allows it. Otherwise, or on a miss,
        // the action goes back through submit.
        if (MemoryPolicy.shouldReadWriteFromMemoryCache(action.memoryPolicy.policy)) {
            bitmap = quickMemoryCacheCheck(action.key);
        }
        if (bitmap != null) {
            deliverAction( bitmap, LoadFrom.MEMORY, action);
            Logger.d(TAG, "resumeAction", "resume action: " + action.key);
        } else {
            submit(action);
            Logger.d(TAG, "resumeAction", "submit action: " + action.key);
        }
    }

    private void cancelExistingRequest(Object target) {
        if (target != null) {
            // Runs only for a non-null target. It must be on the main thread because it changes
            // targetToAction and deferredRequestBuilders.
            Util.checkMain();
            Action action = targetToAction.remove(target);
            if (action != null) {
                action.cancel();
                // The action is marked cancelled before the dispatcher is told, so a result that
                // races in is dropped by deliverAction's isCancelled check.
                dispatcher.dispatchCancel(action);
            }
            if (target instanceof ImageView) {
                DeferredRequestBuilder d = deferredRequestBuilders.remove(target);
                if (d != null) {
                    d.cancel();
                }
            }
        }
    }

    void complete(BitmapHunter hunter) {
        Action action = hunter.action;
        List<Action> joinedList = hunter.actionList;
        // The joined list holds further actions for the same request that were attached to this
        // hunter. They get the same result as the primary action.
        boolean redirect = joinedList != null && !joinedList.isEmpty();
        if (action != null || redirect) {
            Uri uri = hunter.request.uri;
            Exception exception = hunter.getException();
            Bitmap result = hunter.getResult();
            LoadFrom from = hunter.getLoadFrom();
            if (action != null) {
                deliverAction(result, from, action);
            }
            if (redirect) {
                int n = joinedList.size();
                for (int i = 0; i < n; i++) {
                    Action join = joinedList.get(i);
                    deliverAction(result, from, join);
                }
            }
            // The global listener is called at most once per hunter, not once per delivered
            // action, and only when the hunter recorded an exception.
            if (listener != null && exception != null) {
                listener.onImageLoadFailed(this, uri, exception);
            }
        }
    }

    void deliverAction(Bitmap result,  LoadFrom from, Action action) {
        // Cancelled actions get nothing, neither a bitmap nor an error.
        if (action.isCancelled()) {
            return;
        }

        // An action that will replay keeps its target mapping so it can still be found and
        // cancelled later. Any other action is unbound before delivery.
        if (!action.willReplay()) {
            targetToAction.remove(action.getTarget());
        }

        // A non-null bitmap must come with its source, or this throws. A null bitmap always goes
        // to action.error.
        if (result != null) {
            if (from == null) {
                throw new IllegalStateException("result load from can`t be null");
            }
            action.complete(result, from);
            stats.dispatchRequestSuccess();
            if (loggingEnabled) {
                Logger.d(TAG, "deliverAction", "success: " + "Action " + action.request.signature());
            }
        } else {
            action.error();
            stats.dispatchRequestFail();
            if (loggingEnabled) {
                Logger.d(TAG, "deliverAction", "error: " + "Action " + action.request.signature());
            }
        }
    }

    public void shutdown() {}

    public String dump() {
        // Builds a snapshot of the current statistics and returns its text form.
        String message = stats.createStatsSnapShop().dump();
        return message;
    }

    public void clear() {
        cache.clear();
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public void invalidUri(String uri) {
        // Passes the string to the cache. LruCache drops every key that contains it.
        cache.invalidUri(uri);
    }

    public void invalidUri(Uri uri)  {
        // Converts the Uri to its string form and applies the same substring invalidation.
        cache.invalidUri(uri.toString());
    }

}
