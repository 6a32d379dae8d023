/*
 * Dispatcher runs each request step on one background HandlerThread. The dispatch methods only
 * post a message, and DispatchHandler calls the matching perform method on that thread, so the
 * perform methods and the maps they change run on it. Actions with the same key share one
 * BitmapHunter, which is submitted to the executor service and kept in hunterMap until it
 * completes, fails or is cancelled. Finished and failed hunters are gathered into batch and handed
 * to mainThreadHandler as one list about 200 ms after the first of them arrives. Pausing a tag
 * parks its actions in pausedActions, and resuming sends them back to the main thread as one list.
 * A NetworkReceiver registered in the constructor makes failedActions be replayed once the active
 * network is connected.
 */
package com.fennotix.graffiti;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 *  接受键入的命令，并委托他们去运行
 * Dispatcher 负责将请求动作分派给线程池，主要是通过DispatcherHandler
 * Android前台线程不能执行耗时操作{} ，Handler就用于实现线程间消息的发送与处理{}Handler的初衷就是为了
 * 解决子线程中不能更新UI的问题{}Handler运行需要依赖Looper对象{}Handler正如其名 主要是接收子线程发送的消息；对于后台线程来说只有子线程是不行的，
 * 我们需要使用Looper.prepare()和Looper.loop()自己主动创建Looper对象，而在前台Looper已经由系统在创建APK时自动调用了
 *
 * 处理分派的网络变化时会回调（网络链接状态发生改变）
 *
 * How to handle : change in network state (all) .
 * dispatch netowrk state change (all) to it's disptaher
 *
 * retry image loading requests when network changes from state offline to one of the online stats : wifi or cellular
 *
 */
public class Dispatcher {

    /**
     * Message codes carried in msg.what. Most go to mBackgroundHandler, while
     * HUNTER_BATCH_COMPLETE and REQUEST_BATCH_RESUME are the codes this class sends to
     * mainThreadHandler.
     */
    static final int REQUEST_SUBMIT = 1;

    static final int REQUEST_CANCEL = 2;

    static final int REQUEST_GCED = 3;

    static final int HUNTER_COMPLETE = 4;

    static final int HUNTER_RETRY = 5;

    static final int HUNTER_DECODE_FAILED = 6;

    /**
     * A delayed message the background handler sends to itself; when it arrives, the collected
     * batch is flushed to the main thread.
     */
    static final int HUNTER_DELAY_NEXT_BATCH = 7;

    static final int HUNTER_BATCH_COMPLETE = 8;

    static final int NETWORK_STATE_CHANGE = 9;

    static final int AIRPLANE_MODE_CHANGE = 10;

    static final int TAG_PAUSE = 11;

    static final int TAG_RESUME = 12;

    static final int REQUEST_BATCH_RESUME = 13;

    /**
     * The delay in milliseconds, as taken by sendEmptyMessageDelayed, between the first hunter
     * batched after a flush and the next flush.
     */
    private static final int BATCH_DELAY = 200;

    static final String TAG = "Dispatcher";
    /**
     * Registered in the constructor and unregistered through the main thread in shutDown.
     */
    NetworkReceiver mNetworkReceiver;
    /**
     *
     * hunterMap{}Map 作为我们创建任务的缓存  每个BitmapHunter 都是包含有valueUri和key 创建BitmapHunter的方式都是BitmapHunter.fromRequest(action.graffiti,this,cache,stats,action)
     * 而BitmapHunter被创建后，会被缓存在map中。会自动从队列中删除
     *
     * */
    final Map<String,BitmapHunter>  hunterMap;

    //记录出错的请求，记录请求的目标对象
    final Map<Object,Action> failedActions;

    //设置放置某个对象把这个对象对应的action加入__放进paused队列中
    final Map<Object,Action>  pausedActions;

    //设置暂停列表
    final Set<Object> pausedTags;

    //唯一的dispatch线程
    final DispatcherThread backgroundThread;
    //绑定线程主要是用于处理其他线程传过来的消息
    final DispatchHandler mBackgroundHandler;

    /**
     * Read by NetworkReceiver.register. Without this permission no connectivity broadcasts are
     * subscribed, so a network change never replays failed actions.
     */
    boolean isNetworkStatePermission;
    /**
     * 这个属于主线程的handler，主要是用于向主线程发送消息，通知主线程工作结束
     * */
    final Handler mainThreadHandler;
    //Context 在graffiti初始化的时候已经传过来了，主要是用于向Dispatcher使用，注册系统事件回调
    final Context context;
    /**
     * 跟graffiti 中所提供的ExecutorService 保持一致,主要用于Dispatcher 和 HunterExecutorService 认识这两个service本质上是同一个service
     * */
    final ExecutorService service;
    //内存缓存，hunter 成功后写入结果
    final Cache cache;
    /**
     * 跟graffiti 中所提供的Downloader 保持一致,主要用于Dispatcher 和 Downloader认为是同一个对象，
     * */
    final Downloader downloader;
    /**
     * 来自于graffiti 初始化，主要是用于Dispatcher 向 Stats 报告一些统计数据
     * */
    final Stats stats;
    /**
     *存放了处理队列中的BitmapHunter 与Graffiti 对应，并且这里有需要将这些Hunter 进行 Batch 的计划,没进队列一个就从batch 出去
     * */
    List<BitmapHunter> batch;

    /**
     * Takes the shared executor, cache, downloader and stats, starts the dispatcher thread and
     * registers for broadcasts, so each instance owns one running thread until shutDown.
     */
    Dispatcher(Context context, ExecutorService service,Cache cache,Handler mainThreadHandler,Downloader downloader,Stats stats) {
        this.context = context;
        this.service = service;
        this.cache = cache;
        this.downloader = downloader;
        this.stats = stats;
        // Insertion order is kept, so performPause walks the hunters in the order they were
        // submitted.
        this.hunterMap = new LinkedHashMap<>();
        // Weak keys on the action target: an entry goes away once its target is no longer strongly
        // reachable elsewhere, so these maps do not keep targets alive.
        this.failedActions = new WeakHashMap<>();
        this.pausedActions = new WeakHashMap<>();
        this.pausedTags = new HashSet<>();
        this.mainThreadHandler = mainThreadHandler;
        /**
         * 创建线程来处理后来具体Action的分发，DDispatch 的消息 必须要在同一个线程中完成
         * */
        this.backgroundThread = new DispatcherThread();
        // The thread must be started before getLooper is called below, because a HandlerThread
        // creates its Looper only once it runs; getLooper then waits for it.
        backgroundThread.start();
        //将后台线程与DispatchHandler 绑定在一起，之后所有 由后台线程发出来的 Message 都会被这个 DispatchHandler类消息处理机制处理
        this.mBackgroundHandler = new DispatchHandler(backgroundThread.getLooper(),this);
        // Must be set before register runs, because register reads it to build the intent filter.
        this.isNetworkStatePermission = Util.hasPermission(context,Manifest.permission.ACCESS_NETWORK_STATE);
        mNetworkReceiver = new NetworkReceiver(this);
        mNetworkReceiver.register();
        batch = new ArrayList<>();

    }

    /**
     * Like the other dispatch methods, this only queues a message and returns at once, so callers
     * on any thread never touch the maps directly.
     */
    void dispatchSubmit(Action action){
        mBackgroundHandler.obtainMessage(REQUEST_SUBMIT,action).sendToTarget();
    }

    void dispatchCancel(Action action){
        mBackgroundHandler.obtainMessage(REQUEST_CANCEL,action).sendToTarget();
    }

    void dispatchPauseTag(Object tag){
        mBackgroundHandler.obtainMessage(TAG_PAUSE,tag).sendToTarget();
    }

    void dispatchResumeTag(Object tag){
        mBackgroundHandler.obtainMessage(TAG_RESUME,tag).sendToTarget();
    }

    void dispatchComplete(BitmapHunter hunter){
        mBackgroundHandler.obtainMessage(HUNTER_COMPLETE,hunter).sendToTarget();
    }

    /**
     * Sent as HUNTER_DECODE_FAILED, which DispatchHandler routes to performFailed.
     */
    void dispatchFailed(BitmapHunter hunter){
        /**
         * 主要是子action 执行出错
         * */
        mBackgroundHandler.obtainMessage(HUNTER_DECODE_FAILED,hunter).sendToTarget();
    }

    void dispatchNetworkStateChanged(NetworkInfo info){
        mBackgroundHandler.obtainMessage(NETWORK_STATE_CHANGE,info).sendToTarget();
    }

    /**
     * Cancelled hunters are dropped. A flush is scheduled only when none is pending. Hunters added
     * at 0, 50 and 150 ms go out together at 200 ms. One added at 250 ms starts a new 200 ms wait
     * and goes out at 450 ms.
     */
    void batch(BitmapHunter hunter)
    {
        if (hunter.isCancelled()) {
            return;
        }
        batch.add(hunter);
        if (!mBackgroundHandler.hasMessages(HUNTER_DELAY_NEXT_BATCH)) {
            mBackgroundHandler.sendEmptyMessageDelayed(HUNTER_DELAY_NEXT_BATCH, BATCH_DELAY);
        }
    }

    /**
     * 分派任务
     * */
    private void performSubmit(Action action){
        // Normal submissions also clear any failed entry for the same target.
        performSubmit(action, true);
    }

    /**
     * The checks run in this order. An action with a paused tag is parked under its target, and a
     * later action for the same target replaces it. An action whose key already has a running
     * hunter is attached to it, so one load serves both. An action is dropped if the executor is
     * shut down. Only after these is a new hunter created and submitted. dismissFailed is false
     * when replaying from flushFailedActions, whose iterator has already removed the entry.
     */
    private void performSubmit(Action action,boolean dismissFailed) {
        if (pausedTags.contains(action.getTag())) {
            pausedActions.put(action.getTarget(),action);
            if (action.graffiti.loggingEnabled){
                Logger.d(TAG,"paused action"+action.request.signature());
            }
            return;
        }

        BitmapHunter hunter = hunterMap.get(action.getKey());

        if (hunter != null) {
            hunter.attache(action);
            return;
        }

        if (service.isShutdown()) {
            if (action.graffiti.loggingEnabled) {
                Logger.d(TAG, "ignore action" + action.request.signature() + " because  service is shutdown");
            }
            return;
        }
        hunter = BitmapHunter.fromRequest(action.getGraffiti(), this, cache, stats, action);
        // The future is kept on the hunter so it can be cancelled. Storing the hunter under its
        // key lets later submits with this key attach to it instead of starting another load.
        hunter.future = service.submit(hunter);
        hunterMap.put(action.getKey(), hunter);
          //提交后将这个action从失败列表中移除
        if (dismissFailed){
            failedActions.remove(action.getTarget());
        }
        if (action.getGraffiti().loggingEnabled){
            Logger.d(TAG,"submit the action :"+action.request.signature());
        }

    }


    /**
     * The hunter leaves hunterMap only when hunter.cancel() returns true; otherwise it stays
     * there, and later submits with this key still attach to it.
     */
    private void performCancel(Action action){
          String key = action.key;
          BitmapHunter hunter = hunterMap.get(key);
           //detach 分离出来
           if (hunter != null) {
            hunter.detach(action);
              if (hunter.cancel()){
                  hunterMap.remove(key);
              }

              if (action.graffiti.loggingEnabled) {
                  Logger.d(TAG, "performCancel", action.key);
              }
           }

        //从停止的对象中移除reqeust
        if (pausedTags.contains(action.getTag())) {
               // A parked action is dropped only while its tag is still paused. After a resume,
               // actions with that tag are no longer in pausedActions anyway.
               pausedActions.remove(action.getTarget());
        }

        //检查失败队列

        Action remove = failedActions.get(action.getTarget());
          // The failed entry for this target is looked up here only for logging.
          if (remove != null && remove.graffiti.loggingEnabled) {
              Logger.d(TAG, "performCancel", action.key + "|from failed actions");
          }

    }

    //根据tag来停止各个任务
    private void performPause(Object tag) {
        // A tag that is already paused returns at once, so repeated pauses do not rescan the
        // hunters.
        if (pausedTags.contains(tag)) {
            return;
        }

        // The tag is added before the scan, so any submit processed after this one is parked in
        // pausedActions through performSubmit.
        pausedTags.add(tag);

        // An explicit iterator lets hunters be removed at the end of each step without a
        // ConcurrentModificationException.
        final Iterator<BitmapHunter> iterator = hunterMap.values().iterator();
        while (iterator.hasNext()) {
             //判断遍历所有需要停止标签的hunter，detach其中的请求
            BitmapHunter hunter = iterator.next();
            // A hunter holds a primary action and a list of attached ones. Both are checked, and
            // only actions with this tag are detached and parked under their targets.
            final Action action = hunter.getAction();
            final List<Action> actionList = hunter.getActionList();
            boolean  loggingEnabled = hunter.graffiti.loggingEnabled;

            if (action != null && tag.equals(action.getTag())) {
                hunter.detach(action);
                pausedActions.put(action.getTarget(), action);

                if (loggingEnabled) {
                    Logger.d(TAG, "performPause", action.getKey());
                }
            }

            //如果这个tag暂停，将这个tag关联的action移到并行action队列中
            if (actionList != null && !actionList.isEmpty()) {
                for (Action act : actionList) {
                    if (act != null && tag.equals(act.getTag())) {
                        hunter.detach(act);

                        pausedActions.put(act.getTarget(), act);

                        if (loggingEnabled) {
                            Logger.d(TAG, "performPause", act.getKey());
                        }
                    }
                }
            }

            //停止hunter的执行，并且将hunter从hunter的执行队列中移除
            if (hunter.cancel()) {
                iterator.remove();
                if (loggingEnabled) {
                    Logger.d(TAG, "performPause", "cancel hunter :" +
                            Util.getBitmapHunterId(hunter));
                }

            }

        }

    }


    //遍历PausedAction，从paused列表中拿到当前tag对应的Action 的列表，最后一次发送给graffiti主线程
    private void performResume(Object tag){
        // Set.remove returns false for a tag that was not paused, so resuming such a tag does
        // nothing.
        if (pausedTags.remove(tag)){
            // This local list hides the batch field. It is created only when a matching action is
            // found, so no message is sent when nothing was parked under the tag.
            List<Action> batch = null;
            final Iterator<Action> iterator = pausedActions.values().iterator();
            while (iterator.hasNext()) {
                 final   Action action  =  iterator.next();
                 if (action !=null && action.getTag().equals(tag)){
                     if (batch ==null){
                         batch = new ArrayList<>();
                     }
                     batch.add(action);
                     iterator.remove();
                 }
            }
            if (batch !=null){
                // All actions for the tag, already removed from pausedActions, go to the main
                // thread in one REQUEST_BATCH_RESUME message.
                mainThreadHandler.obtainMessage(REQUEST_BATCH_RESUME,batch).sendToTarget();
            }
        }
    }


    /**
     *
     * Hunter执行完毕的时候，需要移除hunterMap中对应的Action 对应的Key的 Value值，以及将hunter的结果图片 put进入Cache中
     * */
     private void performComplete(BitmapHunter hunter) {
        // The hunter is removed before batching, so a later request with the same key starts a
        // fresh hunter instead of attaching to a finished one. A cancelled hunter may already have
        // been replaced under its key.
        if (hunterMap.get(hunter.key) == hunter) {
            hunterMap.remove(hunter.key);
        }
        // A hunter that no action waits on any more (all cancelled) is logged and not batched.
        if (hunter.action == null && (hunter.actionList == null || hunter.actionList.isEmpty())) {
            Log.e(TAG, "performComplete :hunter.action is null");
            return;
        }
        // The result is written to the memory cache under the hunter key only when its memory
        // policy allows memory-cache use.
        if (MemoryPolicy.shouldReadWriteFromMemoryCache(hunter.memoryPolicy.policy)){
            cache.put(hunter.result, hunter.key);
        }
        // Both successful and failed hunters go through batch, so the main thread receives them in
        // the same lists.
        batch(hunter);

        if (hunter.graffiti.loggingEnabled) {
            Logger.i(TAG, "success to hunt bitmap : " + Util.getBitmapHunterId(hunter)
                    + " url = " + hunter.request.uri.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private void performBatchComplete() {
         // A copy is sent and the field is cleared. Hunters batched after this point start a new
         // list rather than changing the one the main thread receives.
         List<BitmapHunter> batchHunters = new ArrayList<>(this.batch);
        batch.clear();
        mainThreadHandler.obtainMessage(HUNTER_BATCH_COMPLETE, batchHunters).sendToTarget();
        logBatch(batchHunters);
    }

    /**
     * In both branches the hunter leaves hunterMap, so the next request for its key starts over.
     * Only a hunter that still has an action is batched and reaches the main thread.
     */
    private void performFailed(BitmapHunter hunter,boolean willRetry) {
         if (hunter.action == null && (hunter.actionList == null || hunter.actionList.isEmpty())){
             if (hunter.graffiti.loggingEnabled){
                 Logger.e(TAG,"performFailed","hunter.action is null !");
             }
             //在没有处理 hunter的action就被传来的情况下，不能去batch这个 exception
              hunterMap.remove(hunter.key);
         }else {
             hunterMap.remove(hunter.key);
             if (hunter.graffiti.loggingEnabled){
                 Logger.w(TAG,"Failed to hunt bitmap "+Util.getBitmapHunterId(hunter));
             }
             batch(hunter);
         }
    }

    private void performNetworkChanged(NetworkInfo info){
        // A null NetworkInfo, meaning no active network, or a network that is not connected does
        // nothing.
        if (info !=null && info.isConnected()){
            flushFailedActions();
        }
    }

    /**
     * Each entry is removed through the iterator before it is resubmitted. A replayed action can
     * still be parked if its tag is paused, or attach to a running hunter with the same key.
     */
    private void flushFailedActions(){
        if (!failedActions.isEmpty()){
            Iterator<Action> iterator = failedActions.values().iterator();
            while (iterator.hasNext()){
                Action action = iterator.next();
                iterator.remove();
                if (action.getGraffiti().loggingEnabled){
                    Logger.d(TAG,"flushFailedActions","replay "+action.key);
                }
                performSubmit(action,false);
            }
        }
    }

    /**
     * The first hunter's Graffiti decides whether anything is logged for the whole list, and an
     * empty list logs nothing.
     */
    void logBatch(List<BitmapHunter> batch){
        if (!batch.isEmpty()){
            BitmapHunter firstHunter = batch.get(0);
            Graffiti graffiti = firstHunter.graffiti;
            StringBuilder builder = new StringBuilder();
            builder.append("Batch:");
            if (graffiti.loggingEnabled){
                for(BitmapHunter hunter : batch){
                    builder.append("&hunter: "+Util.getBitmapHunterId(hunter));
                }
                Logger.d(TAG,"logBatch",builder.toString());
            }
        }
    }

    /** Stops the executor service, the background thread and the downloader, then unregisters the network receiver. */
    void shutDown() {
        try {
            service.shutdown();
            // Quitting the looper drops messages still queued, such as pending submits or a
            // scheduled batch flush.
            backgroundThread.quit();
            downloader.shutDown();
            // Unregistering is posted to the main thread, where this receiver's onReceive is
            // delivered, so it does not run alongside a broadcast being handled.
            mainThreadHandler.post(new Runnable() {
                @Override public void run() {
                    mNetworkReceiver.unregister();
                }
            });
        }catch (Exception e){
            // An exception from any step is only printed, and the steps after it are skipped.
            e.printStackTrace();
        }
    }

     /**
      * A named thread at background priority whose Looper drives DispatchHandler, so the perform
      * methods run one at a time.
      */
     static class DispatcherThread extends HandlerThread {
        DispatcherThread(){
           super("Graffiti-DispatcherThread",Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

    /**
     *
     * 注册网络状态变化通知
     * Receives intent for changes in the network state
     * and forwards the active network info to the dispatcher
     * */
    static class NetworkReceiver extends BroadcastReceiver{
        Dispatcher dispatcher;

        public NetworkReceiver(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * Airplane-mode changes are always subscribed; connectivity changes are subscribed only
         * with ACCESS_NETWORK_STATE.
         */
        void register(){
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            if (dispatcher.isNetworkStatePermission){
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }
            dispatcher.context.registerReceiver(this,filter);
        }

        void unregister() {
            dispatcher.context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread. Only CONNECTIVITY_ACTION is forwarded, so airplane-mode
            // broadcasts arrive but are ignored here. The active network info may be null and is
            // passed on as it is.
            if (intent !=null){
                final String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    dispatcher.dispatchNetworkStateChanged(cm.getActiveNetworkInfo());
                }
            }
        }
    }



    /**
     * Runs on the dispatcher thread and maps each message code to a perform method. Codes without
     * a case, such as REQUEST_GCED, HUNTER_RETRY and AIRPLANE_MODE_CHANGE, fall to default and are
     * dropped.
     */
    static class DispatchHandler extends  Handler{
        Dispatcher dispatcher;
        DispatchHandler(Looper looper,Dispatcher dispatcher){
            super(looper);
            this.dispatcher = dispatcher;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REQUEST_SUBMIT:
                    Action action = (Action) msg.obj;
                    dispatcher.performSubmit(action);
                    break;
                case REQUEST_CANCEL:
                    Action cancelAction = (Action) msg.obj;
                    dispatcher.performCancel(cancelAction);
                    break;
                case HUNTER_COMPLETE:
                    BitmapHunter hunter = (BitmapHunter) msg.obj;
                    dispatcher.performComplete(hunter);
                    break;
                case HUNTER_DECODE_FAILED:
                    BitmapHunter failedhunter = (BitmapHunter) msg.obj;
                    dispatcher.performFailed(failedhunter,false);
                    break;
                // Arrives BATCH_DELAY ms after the first hunter of the current batch was added.
                case HUNTER_DELAY_NEXT_BATCH:
                    dispatcher.performBatchComplete();
                    break;
                case NETWORK_STATE_CHANGE:
                    NetworkInfo info = (NetworkInfo) msg.obj;
                    dispatcher.performNetworkChanged(info);
                    break;
                case TAG_PAUSE :
                    Object tagPause = msg.obj;
                    dispatcher.performPause(tagPause);
                    break;
                case TAG_RESUME :
                    Object tagResume = msg.obj;
                    dispatcher.performResume(tagResume);
                    break;
                default:
                    break;

            }
        }
    }


}
