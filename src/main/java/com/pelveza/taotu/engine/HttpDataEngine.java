/*
 * Builds and starts every network request the app makes, from login and sign-up to trips,
 * articles, posts, questions, bills and payments. Each public method turns its arguments into a
 * string parameter map and a path made by buildUrl. It then hands them to request, which wraps
 * them in a TransactionImpl built on the two shared engines. beginInternal registers the caller's
 * callback with the process-wide DispatchMessage and makes that dispatcher the transaction's
 * listener, so responses come back through the dispatcher's listener set. The request overloads
 * return the transaction unstarted, and the wrappers start it with begin(). login, threeWayLogin
 * and getClientKey instead build dedicated transaction types and start them through
 * beginTransaction, which returns an id for cancelTransaction.
 */
package com.pelveza.taotu.engine;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.task.HttpTransaction;
import com.sylerix.netEngine.framework.task.Transaction;
import com.sylerix.netEngine.framework.task.TransactionEngine;
import com.fennotix.common.utils.BitmapUtil;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.bean.Location;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.bean.TourBean;
import com.pelveza.taotu.protocol.TransactionImpl;
import com.pelveza.taotu.protocol.TransactionImpl.FileSource;
import com.pelveza.taotu.protocol.Transaction_ClientKey;
import com.pelveza.taotu.protocol.Transaction_Login;
import com.pelveza.taotu.protocol.URLConstants;
import com.pelveza.taotu.protocol.UrlBuilder;
import com.pelveza.taotu.util.Md5;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现数据请求和数据返回的对接
 */
public class HttpDataEngine {
    /**
     * The single shared instance. getInstance creates it lazily and shutdown sets it back to null,
     * so the next getInstance call after a shutdown builds a new object with new engines.
     */
    static HttpDataEngine mInstance = null;

    /**
     * Private, so the only way to obtain an instance is getInstance; that keeps both engines below
     * shared by all callers.
     */
    private HttpDataEngine() {
    }

    /**
     * One TransactionEngine serves every transaction built in this class; beginTransaction submits
     * to it, cancelTransaction looks ids up in it, and shutdown stops it.
     */
    private TransactionEngine mTransactionEngine = new TransactionEngine();
    /**
     * The HttpEngine passed into the constructor of every TransactionImpl, Transaction_Login and
     * Transaction_ClientKey created here; shutdown stops it together with the transaction engine.
     */
    private HttpEngine mEboxProtocolEngin = new HttpEngine();

    public static HttpDataEngine getInstance() {
        // The first call creates the instance, and so does the first call after shutdown cleared
        // the field. Every later call returns the same object, so state held by the engines is
        // shared across the app.
        if (mInstance == null) {
            mInstance = new HttpDataEngine();
        }
        return mInstance;
    }

    public void cancelTransaction(short id) {
        // The id is the short returned by beginTransaction, and so by login and threeWayLogin;
        // requests started with begin() hand no id back to their callers from this class.
        mTransactionEngine.cancelTransaction(id);
    }

    public static String buildUrl(String function, String url) {
        // Joins the two parts with one slash and no trimming. For example, buildUrl("a",
        // "loginPage") gives "a/loginPage", while a function that already ends in a slash would
        // produce two slashes.
        return function + "/" + url;
    }

    public HttpEngine getHttpEngine() {
        // Exposes the same HttpEngine the transactions here use, so transactions built elsewhere
        // can share it.
        return mEboxProtocolEngin;
    }

    public TransactionEngine getTransactionEngine() {
        // Exposes the shared TransactionEngine, the same one cancelTransaction and shutdown act
        // on.
        return mTransactionEngine;
    }

    /**
     * @param t
     * @return 事务的 id
     */
    public short beginTransaction(Transaction t) {
        // Submits the transaction to the shared engine, prints a trace line to standard output and
        // then reads the transaction's id. That id is what cancelTransaction expects later.
        mTransactionEngine.beginTransaction(t);
        System.out.println("beginTransaction");
        return t.getId();
    }

    /**
     * @return 返回对应的 Transaction对象
     */
    private HttpTransaction beginInternal(HttpTransaction transaction, Object userContext, PtlCallBack callBack, Object item) {
        // The callback joins the dispatcher's listener set, and the transaction reports to the
        // dispatcher rather than to the callback directly. The callback stays registered after
        // this request finishes, until removeCallBack or removeAllCallBack drops it.
        DispatchMessage.Instance().addListener(callBack);
        transaction.setListener(DispatchMessage.Instance());
        // The user context and the item travel with the transaction. getUserInfo, getUsersByBaiUid
        // and loadPicInfo pass a list position or similar object through the item slot.
        transaction.SetUserContext(userContext);
        transaction.setItem(item);
        // The transaction is returned without being started; nothing goes out until the caller
        // calls begin() on it.
        return transaction;
    }

    private HttpTransaction beginInternal(HttpTransaction transaction, Object userContext, PtlCallBack callBack) {
        // Same wiring as the four-argument version, with no item attached.
        return beginInternal(transaction,userContext,callBack,null);
    }


    public static String byteToString(byte[] content) {
        String data = null;
        try {
            // Null input yields null instead of throwing; otherwise the bytes are decoded as
            // UTF-8.
            data = content==null?null:new String(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, the method would return null.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 添加 PtlCallBack 至 DispatchMessage.Instance() 对象的 ListenerSet
     * @param callback 回调对象
     */
    public void addCallBack(PtlCallBack callback) {
        // This is the same listener set that beginInternal adds to, so a callback added here also
        // hears the responses of transactions started through request.
        DispatchMessage.Instance().addListener(callback);
    }

    public void removeCallBack(PtlCallBack callback){
        // Removes the callback from the dispatcher's shared set; after this it no longer receives
        // responses of any transaction routed through DispatchMessage.
        DispatchMessage.Instance().removeListener(callback);
    }

    public int getCallBackSize(){
        // Reports the size of the dispatcher's shared listener set, which grows with each request
        // whose callback is registered.
        return DispatchMessage.Instance().listenerCount();
    }

    public void removeAllCallBack(){
        // Clears the dispatcher's whole listener set, including callbacks registered by other
        // screens for requests still in flight.
        DispatchMessage.Instance().removeAllListener();
    }

    /**
     * @param context        用户UI 上下文
     * @param url            接口
     * @param callBack       回调实现，用于请求数据返回成功或失败的处理
     * @param parms          请求参数
     * @param responseHander 对响应返回的 data 进行相关处理
     * @param item
     * @param file
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, String url, @NonNull PtlCallBack callBack, Map<String, String> parms,
                                   ResponseHandler.Handler responseHander, Object item, FileSource file) {
        // Every request path ends here or in the list variant below. The transaction gets both
        // shared engines, the path and the parameters, then the single file part, then the
        // response handler, and beginInternal then wires up dispatch. Overloads that upload
        // nothing pass a null file through to addFilePart.
        TransactionImpl transaction = new TransactionImpl(mTransactionEngine, mEboxProtocolEngin, url, parms);
        transaction.addFilePart(file);
        transaction.setResponHandler(responseHander);
        return beginInternal(transaction, context, callBack, item);
    }

    /**
     * @param context        用户UI 上下文
     * @param url            接口
     * @param callBack       回调实现，用于请求数据返回成功或失败的处理
     * @param parms          请求参数
     * @param responseHander 对响应返回的 data 进行相关处理
     * @param item
     * @param fileList
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, final String url, @NonNull PtlCallBack callBack, Map<String, String> parms, ResponseHandler.Handler responseHander, Object item, List<FileSource> fileList, Object error) {
        // Differs from the single-file variant only in attaching a list of file parts;
        // publishDistance, publishStates, createMasterApply, updateMasterApply, publishAnswer and
        // addQuestionReply send their uploads through it.
        TransactionImpl transaction = new TransactionImpl(mTransactionEngine, mEboxProtocolEngin, url, parms);
        transaction.addFilePartList(fileList);
        transaction.setResponHandler(responseHander);
        return beginInternal(transaction, context, callBack, item);
    }


    /**
     * @param context        用户UI 上下文
     * @param url            接口
     * @param callBack       回调实现，用于请求数据返回成功或失败的处理
     * @param parms          请求参数
     * @param responseHander 对响应返回的 data 进行相关处理
     * @param item
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, final String url, @NonNull PtlCallBack callBack, Map<String, String> parms,
                                   ResponseHandler.Handler responseHander, Object item) {
        // Passing null as the seventh argument selects the single-FileSource overload, because
        // that is the only seven-argument request method.
        return request(context, url, callBack, parms, responseHander, item, null);
    }

    /**
     * @param context  用户UI 上下文
     * @param url      接口
     * @param callBack 回调实现，用于请求数据返回成功或失败的处理
     * @param parms    请求参数
     * @param item
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, @NonNull PtlCallBack callBack, Map<String, String> parms, Object item) {
        // Keeps the item but leaves out any response handler; getUserInfo, getAchievementLevel,
        // getUsersByBaiUid and loadPicInfo reach this overload with their extra object.
        return request(context, url, callBack, parms, null, item, null);
    }

    /**
     * @param context  用户UI 上下文
     * @param url      接口
     * @param callBack 回调实现，用于请求数据返回成功或失败的处理
     * @param parms    请求参数
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, @NonNull PtlCallBack callBack, Map<String, String> parms) {
        // The plain form most wrappers use: parameters only, with no handler, item or file.
        return request(context, url, callBack, parms, null, null);
    }

    /**
     * @param context  用户UI 上下文
     * @param url      接口
     * @param callBack 回调实现，用于请求数据返回成功或失败的处理
     * @param parms    请求参数
     * @param file     用于图片上传
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, @NonNull PtlCallBack callBack, Map<String, String> parms,
                                   FileSource file) {
        // The FileSource type picks this overload; modifyPersonInfo uses it only when an avatar
        // file is present.
        return request(context, url, callBack, parms, null, null, file);
    }

    /**
     * @param context        用户UI 上下文
     * @param url            接口
     * @param callBack       回调实现，用于请求数据返回成功或失败的处理
     * @param parms          请求参数
     * @param responseHander 对响应返回的 data 进行相关处理
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, @NonNull PtlCallBack callBack, Map<String, String> parms, ResponseHandler.Handler responseHander) {
        // Chains to the six-argument overload with a null item, and from there to the file variant
        // with a null file.
        return request(context, url, callBack, parms, responseHander, null);
    }

    /**
     * @param context        用户UI 上下文
     * @param url            接口
     * @param callBack       回调实现，用于请求数据返回成功或失败的处理
     * @param responseHander 对响应返回的 data 进行相关处理
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, @NonNull PtlCallBack callBack, ResponseHandler.Handler responseHander) {
        // The parameter map is null, so the transaction is built with no parameters at all.
        return request(context, url, callBack, null, responseHander, null);
    }

    /**
     * @param context  用户UI 上下文
     * @param url      接口
     * @param callBack 回调实现，用于请求数据返回成功或失败的处理
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, PtlCallBack callBack) {
        // Used for parameterless endpoints such as search, getProvinceListJson, getExChangeRate
        // and getAccountInfo.
        return request(context, url, callBack, null, null, null);
    }

    /**
     * @param context        用户UI 上下文
     * @param url            接口
     * @param callBack       回调实现，用于请求数据返回成功或失败的处理
     * @param page    页码
     * @param responseHander 对响应返回的 data 进行相关处理
     * @return HttpTransaction 对象
     */
    public HttpTransaction request(@NonNull Object context, @NonNull String url, PtlCallBack callBack, int page, ResponseHandler.Handler responseHander) {
        // The page size is fixed at 20 and only the page number varies. For example, page 3 yields
        // the parameters pageSize 20 and page 3, built through UrlBuilder's parameter builder.
        Map<String, String> parms = new UrlBuilder.UrlParameterBuilder("pageSize", 20L).append("page", page).map();
        return request(context, url, callBack, parms, responseHander);
    }

    /**
     * 专属登录请求执行方法
     * @param userContext
     * @param callback
     * @param bindMobile
     * @param psd
     * @return 事务的 id
     */
    public short login(Object userContext, PtlCallBack callback, String bindMobile, String psd) {
        // The map is built from bindMobile and psd, but the request uses Transaction_Login instead
        // of TransactionImpl. That means no response handler, item or file can be attached here.
        String url = buildUrl(URLConstants.USER_URL, "loginPage");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", bindMobile);
        // psd goes into the map unchanged, whereas register and forgetPwd first pass their
        // password through Md5.md5.
        map.put("pwd", psd);
        Transaction_Login mTransaction = new Transaction_Login(mTransactionEngine, mEboxProtocolEngin, url, map);
        // These three steps repeat beginInternal's wiring inline, and they run before
        // beginTransaction so the listener and context are in place when the engine receives the
        // transaction.
        DispatchMessage.Instance().addListener(callback);
        mTransaction.setListener(DispatchMessage.Instance());
        mTransaction.SetUserContext(userContext);
        // Returns the transaction's id so the caller can later pass it to cancelTransaction.
        return beginTransaction(mTransaction);
    }

    /**
     * 获取验证码
     * @param userContext
     * @param callback
     * @param bindMobile
     */
    public void getCheckCode(Object userContext, PtlCallBack callback, String bindMobile) {
        String url = buildUrl(URLConstants.USER_URL, "sendMsgCode");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", bindMobile);
        // Only the phone number is sent. The transaction that request returns is started at once
        // and then dropped, so the caller keeps no handle to it.
        request(userContext, url, callback, map).begin();
    }

    /**
     * 注册请求
     * @param userContext
     * @param callback
     * @param bindMobile
     * @param pwd
     * @param vCode
     */
    public void register(Object userContext, PtlCallBack callback, String bindMobile, String pwd, String vCode) {
        String url = buildUrl(URLConstants.USER_URL, "registerPage");
        Map<String, String> map = new HashMap<>();
        map.put("phone", bindMobile);
        // The password is hashed before it enters the map, so the plain text never appears among
        // the request parameters.
        String password = Md5.md5(pwd);
        map.put("pwd", password);
        map.put("checkCode", vCode);
        request(userContext, url, callback, map).begin();
    }

    /**
     * 忘记密码请求
     * @param userContext
     * @param callback
     * @param bindMobile
     * @param pwd
     * @param vCode
     */
    public void forgetPwd(Object userContext, PtlCallBack callback, String bindMobile, String pwd, String vCode) {
        String url = buildUrl(URLConstants.USER_URL, "forgotPasswordInputCode");
        Map<String, String> map = new HashMap<>();
        map.put("phone", bindMobile);
        String password = Md5.md5(pwd);
        // The hashed password is stored under the key "password" here, while register stores it
        // under "pwd".
        map.put("password", password);
        map.put("checkCode", vCode);
        request(userContext, url, callback, map).begin();
    }


    /**
     * 附近首页
     * @param userContext
     * @param callBack
     * @param offset
     * @param sex
     * @param type
     */
    public void getDistanceIndex(Object userContext, PtlCallBack callBack, int offset, Integer sex, Integer type) {
        Map<String, String> map = new HashMap<>();
        // The offset goes out as a decimal string, and the page size is fixed at "20". For
        // example, offset 40 sends "40", and with max 20 the next page after that begins at offset
        // 60.
        map.put("offset", offset+"");
        map.put("max", "20");
        // A null sex leaves the gender filter out of the request entirely; sex 1 sends genderType
        // "1".
        if (sex != null){
            map.put("genderType", sex+"");
        }
        if (type != null){
            // A null type likewise omits distanceType, so callers can apply either filter on its
            // own, both, or neither.
            map.put("distanceType", type+"");
        }
        String url = buildUrl(URLConstants.DISTANCE_URL, "index");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 发起行程
     * @param login
     * @param tourBean
     * @param list 图片
     */
    public void publishDistance(Object login, BasePtlCallBack callBack , TourBean tourBean, List<FileSource> list) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceSave");
        Map<String, String> map = new HashMap<>();
        // The fields are copied from the bean by their getters; whatever value a getter returns,
        // null included, goes into the map as it is.
        map.put("responsibility", tourBean.getResponsibility());
        map.put("endTime", tourBean.getEndTime());
        boolean isRePublish = false;
        // articleId takes precedence. When it is not -1 it is sent and isRePublish becomes true,
        // which keeps distanceId out even if that is also set.
        if (tourBean.getArticleId() != -1 && !isRePublish){
            isRePublish = true;
            map.put("articleId", tourBean.getArticleId()+"");
        }
        if (tourBean.getDistanceId() != -1 && !isRePublish){
            // Reached with isRePublish still false only when articleId is -1; then distanceId is
            // sent if it is not -1. With both ids -1, neither key appears.
            map.put("distanceId", tourBean.getDistanceId()+"");
        }
        map.put("startTime", tourBean.getStartTime());
        map.put("goalWay", tourBean.getGoalWay());
        map.put("intro", tourBean.getIntro());
        map.put("maxNeedPartnerNum", tourBean.getMaxNeedPartnerNum());
        map.put("minNeedPartnerNum", tourBean.getMinNeedPartnerNum());
        map.put("payType", tourBean.getPayType());
        map.put("locationId", tourBean.getLocationId());
        map.put("local", tourBean.getLocal());
        map.put("coupleNeed", tourBean.getCoupleNeed());
        map.put("position", tourBean.getPosition());
        // 带图片列表的请求，用于图片上传
        request(login, url, callBack, map, null,null, list, null).begin();
    }

    /**
     * 获取个人标签
     * @param userContext
     * @param callBack
     * @param type 标签类型
     */
    public void getDefinedTag(Object userContext, PtlCallBack callBack, String type) {
        String url = buildUrl(URLConstants.COMMON_URL, "definedTag");
        Map<String, String> parms = new HashMap<>();
        // The tag type string is passed through as given under the key "type".
        parms.put("type", type);
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 发现首页的搜索请求
     * @param userContext
     * @param callBack
     */
    public void search(int userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "searchForm");
        // The int context is autoboxed to an Integer and stored as the transaction's user context;
        // no parameters are sent.
        request(userContext, url, callBack).begin();
    }

    /**
     * 根据id获取详细post
     * @param userContext
     * @param callback
     * @param distanceId
     */
    public void getDistanceDetailsByID(Object userContext, BasePtlCallBack callback, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceDetail");
        HashMap<String, String> parms = new HashMap<>();
        // distanceId goes out as its decimal string, for example 15 becomes "15";
        // getDistanceGroup, collectDistance and the other single-id wrappers below use the same
        // pattern.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callback, parms).begin();
    }

    /**
     * 获取行程的评论
     * @param userContext
     * @param callback
     * @param distanceId
     * @param max
     * @param offset
     */
    public void getDistanceComment(Object userContext, BasePtlCallBack callback, int distanceId, int max, int offset) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceComment");
        Map<String, String> map = new HashMap<>();
        // Unlike getSettingDistanceComment, which calls the same endpoint, this one pages with
        // caller-chosen max and offset values.
        map.put("distanceId", distanceId+"");
        map.put("max", max+"");
        map.put("offset",offset+"");
        request(userContext, url, callback, map).begin();
    }

    /**
     * 获取文章详细信息
     * @param userContext
     * @param callBack
     */
    public void getArticleDetails(Object userContext, BasePtlCallBack callBack, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "getArticle");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("articleId",articleId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 申请加入某行程
     * @param userContext
     * @param callBack
     * @param distanceId
     * @param msg
     * @param responsibility
     */
    public void applyDistance(Object userContext, BasePtlCallBack callBack, int distanceId, String msg, String responsibility) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "applyDistance");
        Map<String, String> map = new HashMap<>();
        // The message and the responsibility text are sent as given, beside the trip id.
        map.put("msg", msg);
        map.put("distanceId", distanceId+"");
        map.put("responsibility", responsibility);
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 关注行程
     * @param userContext
     * @param callback
     * @param distanceId
     */
    public void collectDistance(Object userContext, BasePtlCallBack callback, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceCare");
        HashMap<String, String> parms = new HashMap<>();
        // Only the trip id is sent; collectCancel undoes this through its own endpoint with the
        // same key.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callback, parms).begin();
    }

    /**
     * 行程是否已关注/发起人/参加者
     * @param userContext
     * @param callback
     * @param distanceId
     */
    public void distanceAboutJudge(Object userContext, BasePtlCallBack callback, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceAboutJudge");
        HashMap<String, String> parms = new HashMap<>();
        // The same single distanceId parameter as the follow and unfollow calls, sent to the
        // judging endpoint.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callback, parms).begin();
    }

    /**
     * 取消行程关注
     * @param userContext
     * @param callback
     * @param distanceId
     */
    public void collectCancel(Object userContext, BasePtlCallBack callback, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "ditanceCancel");
        HashMap<String, String> parms = new HashMap<>();
        // Same parameter shape as collectDistance, sent to the path written here.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callback, parms).begin();
    }

    /**
     * 获取行程下的群
     * @param userContext
     * @param callBack
     * @param distanceId
     */
    public void getDistanceGroup(Object userContext, BasePtlCallBack callBack, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceGroup");
        HashMap<String, String> parms = new HashMap<>();
        // Sends one distanceId parameter, formatted as a decimal string.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 获取用户信息
     * @param userContext
     * @param callBack
     * @param shopUserId
     */
    public void getUserInfo(Object userContext, BasePtlCallBack callBack, int shopUserId) {
        String url = buildUrl(URLConstants.USER_CENTER, "getUserInfo");
        HashMap<String, String> parms = new HashMap<>();
        // The id is sent under "userId", whereas careAboutPerson and several other user-center
        // calls send "shopUserId".
        parms.put("userId",shopUserId+"");
        request(userContext, url, callBack, parms).begin();
    }


    public void getUserInfo(Object userContext, BasePtlCallBack callBack, int shopUserId, Object item) {
        String url = buildUrl(URLConstants.USER_CENTER, "getUserInfo");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("userId",shopUserId+"");
        // The extra object goes into the transaction's item slot through the five-argument request
        // overload, so it is carried alongside the response.
        request(userContext, url, callBack, parms,item).begin();
    }
    /**
     * 通过群获取行程信息
     * @param userContext
     * @param callBack
     * @param tribe_id
     */
    public void getGroupDistanceByTribeId(Object userContext, BasePtlCallBack callBack, long tribe_id) {
        String url = buildUrl(URLConstants.BAI_CHUAN_URL, "getDistance");
        HashMap<String, String> parms = new HashMap<>();
        // The long tribe id is formatted in full, for example 123456789012 becomes "123456789012".
        parms.put("tribeId",tribe_id+"");
        request(userContext, url, callBack, parms).begin();
    }


    /**
     * 修改个人信息
     * @param userContext
     * @param callBack
     * @param bean
     * @param file 头像图片，可为空
     */
    public void modifyPersonInfo(Object userContext, BasePtlCallBack callBack, ShopUserExt bean, FileSource file) {
        String url = buildUrl(URLConstants.USER_CENTER, "personMessage");
        HashMap<String, String> parms = new HashMap<>();
        // Text and number fields are copied from the bean; age, profession and gender are
        // concatenated with "", so they go out as their string forms.
        parms.put("nickName",bean.getNickName());
        parms.put("age",bean.getAge()+"");
        parms.put("comefrom",bean.getComefrom());
        parms.put("perTag",bean.getPerTag());
        parms.put("profession",bean.getProfession()+"");
        parms.put("gender",bean.getGender()+"");
        parms.put("intro",bean.getIntro());
        // With an avatar, the FileSource overload attaches it as a file part. Without one, only
        // the form fields go out through the plain overload.
        if (file != null){
            request(userContext, url, callBack, parms,file).begin();
        }else {
            request(userContext, url, callBack, parms).begin();
        }
    }

    /**
     * 获取关注别人的数据
     * @param userContext
     * @param callBack
     */
    public void getCareAbout(Object userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.USER_CENTER, "careAboutList");
        HashMap<String, String> parms = new HashMap<>();
        // Integer.MAX_VALUE goes out as "2147483647", and together with offset "0" this asks for
        // the whole list in one page.
        parms.put("max",Integer.MAX_VALUE+"");
        parms.put("offset",0+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 获取用户的群
     * @param userContext
     * @param callBack
     * @param id
     */
    public void getAllGroup(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.BAI_CHUAN_URL, "getAllGroup");
        HashMap<String, String> parms = new HashMap<>();
        // The user id is sent alongside the same everything-in-one-page max and offset pair used
        // by getCareAbout.
        parms.put("userId",id+"");

        parms.put("max",Integer.MAX_VALUE+"");
        parms.put("offset",0+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 获取成就等级
     * @param userContext
     * @param callBack
     */
    public void getAchievementLevel(Object userContext, BasePtlCallBack callBack, Object item) {
        String url = buildUrl(URLConstants.USER_CENTER, "achievementLevel");
        // The map is null, so no parameters are sent, and the item rides on the transaction
        // through the five-argument overload.
        request(userContext, url, callBack, null, item).begin();
    }

    /**
     * 获取我的成就等级
     * @param userContext
     * @param callBack
     */
    public void getMyAchievementLevel(Object userContext, BasePtlCallBack callBack,Object item) {
        String url = buildUrl(URLConstants.USER_CENTER, "myAchievement");
        // Same shape as getAchievementLevel: no parameters, with the item attached, sent to a
        // different path.
        request(userContext, url, callBack, null, item).begin();
    }

    /**
     * 关注其他人
     * @param userContext
     * @param callBack
     */
    public void careAboutPerson(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.USER_CENTER, "careAboutPerson");
        HashMap<String, String> parms = new HashMap<>();
        // The target person's id goes under "shopUserId"; cancelAboutPerson and judgeIsCareAbout
        // use the same key.
        parms.put("shopUserId",id+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 取消关注的人
     * @param userContext
     * @param callBack
     * @param id
     */
    public void cancelAboutPerson(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.USER_CENTER, "cancelAboutPerson");
        HashMap<String, String> parms = new HashMap<>();
        // Mirrors careAboutPerson with the same parameter, sent to the cancel endpoint.
        parms.put("shopUserId",id+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 判断某人是否已被关注
     * @param userContext
     * @param callback
     * @param id
     */
    public void judgeIsCareAbout(Object userContext, BasePtlCallBack callback, int id) {
        String url = buildUrl(URLConstants.USER_CENTER, "judgeAboutPerson");
        HashMap<String, String> parms = new HashMap<>();
        // Sends the same shopUserId key, used here to ask about the follow state.
        parms.put("shopUserId",id+"");
        request(userContext, url, callback,parms).begin();
    }

    /**
     * 加载我的收藏行程
     * @param userContext
     * @param callBack
     * @param start offset
     */
    public void getMyCollectDistance(Object userContext, BasePtlCallBack callBack, int start) {
        String url = buildUrl(URLConstants.USER_CENTER, "myCollection");
        HashMap<String, String> parms = new HashMap<>();
        // A fixed page of 20 from the caller's offset; start 0 loads the first page and start 20
        // the second.
        parms.put("max","20");
        parms.put("offset",start+"");
        request(userContext, url, callBack,parms).begin();

    }

    /**
     * 加载我的收藏文章
     * @param userContext
     * @param callBack
     * @param start offset
     */
    public void getMyCollectArticle(Object userContext, BasePtlCallBack callBack, int start) {
        String url = buildUrl(URLConstants.USER_CENTER, "myArticle");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("max","20");
        // Same paging as getMyCollectDistance, against the article collection path.
        parms.put("offset",start+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 不分页的 distanceComment 接口
     * @param userContext
     * @param callBack
     * @param distanceId
     */
    public void getSettingDistanceComment(Object userContext, BasePtlCallBack callBack, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceComment");
        HashMap<String, String> parms = new HashMap<>();
        // Sends only distanceId with no max or offset, unlike getDistanceComment, which pages the
        // same endpoint.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callBack,parms).begin();
    }

    public void shutdown() {
        // The singleton is cleared first, so the next getInstance creates fresh engines. This
        // object still holds the engines that are being shut down, so any reference to it kept
        // elsewhere should be dropped.
        mInstance = null;
        mTransactionEngine.shutdown();
        mEboxProtocolEngin.shutdown();
    }

    /**
     * 获取百川端的用户信息
     * @param userContext
     * @param callBack
     * @param id
     */
    public void getPersonIMInfo(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.BAI_CHUAN_URL, "getUsers");
        HashMap<String, String> parms = new HashMap<>();
        // The user id is sent under "userId" to the BAI_CHUAN_URL path.
        parms.put("userId",id+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 获取自己的行程
     * @param userContext
     * @param callBack
     * @param start
     */
    public void getOwnDistance(Object userContext, BasePtlCallBack callBack, int start) {
        String url = buildUrl(URLConstants.USER_CENTER, "myDistance");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("max","20");
        // A fixed page size of 20 from the given start offset.
        parms.put("offset",start+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 判断文章是否被已关注
     * @param userContext
     * @param callBack
     * @param articleId
     */
    public void judgeArticleAbout(Object userContext, BasePtlCallBack callBack, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleAboutJudge");
        HashMap<String, String > parms = new HashMap<>();
        // The article id is sent under "articleId"; articleCare, articleCancel and the praise
        // calls use the same key.
        parms.put("articleId",articleId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 收藏文章
     * @param userContext
     * @param callBack
     * @param articleId
     */
    public void articleCare(Object userContext, BasePtlCallBack callBack, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleCare");
        HashMap<String, String> parms = new HashMap<>();
        // The same articleId parameter as judgeArticleAbout, sent to the care endpoint.
        parms.put("articleId",articleId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 取消收藏文章
     * @param userContext
     * @param callBack
     * @param articleId
     */
    public void articleCancel(Object userContext, BasePtlCallBack callBack, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleCancel");
        HashMap<String, String> parms = new HashMap<>();
        // Mirrors articleCare with the same parameter, sent to the cancel endpoint.
        parms.put("articleId",articleId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 获取文章目录分类
     * @param userContext
     * @param callBack
     * @param idType
     */
    public void getArticleCat(Object userContext, BasePtlCallBack callBack, int idType) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleCat");
        HashMap<String, String> parms = new HashMap<>();
        // The int type is sent under the key "type" as its decimal string.
        parms.put("type",idType+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 按分类获取文章列表
     * @param userContext
     * @param callBack
     * @param articleCatId 为 -1 时不传
     * @param endPage offset
     */
    public void getArticleListById(Object userContext, BasePtlCallBack callBack, int articleCatId, int endPage) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleListJson");
        HashMap<String, String> parms = new HashMap<>();
        //  ?articleCatId=1&&offset=0&&max=20
        if (articleCatId != -1){
            parms.put("articleCatId",articleCatId+"");
        }
        parms.put("offset",endPage+"");
        parms.put("max","20");
        request(userContext, url, callBack, parms).begin();
    }

    public void getArticleListByUserId(Object userContext, BasePtlCallBack callBack, int userId, int start) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleListJson");
        HashMap<String, String> parms = new HashMap<>();
        // The same list endpoint as getArticleListById, filtered by userId instead of category,
        // with the same page of 20.
        parms.put("userId", userId+"");
        parms.put("offset",start+"");
        parms.put("max","20");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 文章点赞
     * @param userContext
     * @param callBack
     * @param articleId
     */
    public void articlePraise(Object userContext, BasePtlCallBack callBack, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleGood");
        HashMap<String, String> parms = new HashMap<>();
        // One articleId parameter; articlePraiseCancel sends the same key to its cancel endpoint.
        parms.put("articleId",articleId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 取消文章点赞
     * @param userContext
     * @param callBack
     * @param articleId
     */
    public void articlePraiseCancel(Object userContext, BasePtlCallBack callBack, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleGoodCancel");
        HashMap<String, String> parms = new HashMap<>();
        // Mirrors articlePraise with the same parameter shape.
        parms.put("articleId",articleId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 忘记密码发验证码
     * @param userContext
     * @param callBack
     * @param tel
     */
    public void forgetSendMsg(Object userContext, BasePtlCallBack callBack, String tel) {
        String url = buildUrl(URLConstants.USER_URL, "forgetSendMsg");
        Map<String, String> parms = new HashMap<>();
        // Concatenating with "" means a null tel would be sent as the text "null" instead of being
        // left out.
        parms.put("phone",tel+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 国外省份的接口
     * @param userContext
     * @param callBack
     */
    public void getProvinceListJson(Object userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "ProvinceListJson");
        // No parameters; the response content depends only on the endpoint.
        request(userContext, url, callBack).begin();
    }

    /**
     * 获取可写国家的详细信息
     * @param userContext
     * @param callBack
     * @param type
     */
    public void getCountryInfo(Object userContext, BasePtlCallBack callBack, int type) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "linePubJson");
        HashMap<String, String> parms = new HashMap<>();
        // The type argument is sent as "continentalId".
        parms.put("continentalId",type+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 中国城市数据
     * @param userContext
     * @param callBack
     */
    public void getProvinceListZHJson(Object userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "ProvinceListZHJson");
        // Parameterless, like getProvinceListJson, but against the ZH path.
        request(userContext, url, callBack).begin();
    }

    /**
     * 国内接口
     * @param userContext
     * @param callBack
     */
    public void getProvInfoZHJson(Object userContext, BasePtlCallBack callBack, int type) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "linePubZHJson");
        HashMap<String, String> parms = new HashMap<>();
        // The int argument is sent under the key "id".
        parms.put("id",type+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 发布评论
     * @param userContext
     * @param callback
     * @param inputComment
     * @param commentId 回复评论的id
     * @param distanceId
     */
    public void publishDistanceComment(Object userContext, BasePtlCallBack callback, String inputComment, int commentId,  int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "commentDistance");
        Map<String, String> parms = new HashMap<>();
        parms.put("content",inputComment);
        parms.put("distanceId",distanceId+"");
        // -1 marks a top-level comment with no disCommentId. Any other value, such as 7, sends
        // disCommentId "7" so the comment is filed as a reply.
        if (commentId!= -1){
            parms.put("disCommentId",commentId+"");
        }
        request(userContext, url, callback, parms).begin();
    }

    /**
     * 获取某用户的评价列表
     * @param userContext
     * @param callBack
     * @param shopUserId
     * @param pageEnd
     */
    public void getEvaluateList(Object userContext, BasePtlCallBack callBack, int shopUserId, int pageEnd) {
        String url = buildUrl(URLConstants.USER_CENTER, "onesComment");
        HashMap<String, String> parms = new HashMap<>();
        // shopUserId plus a fixed page of 20 starting at pageEnd.
        parms.put("shopUserId",shopUserId+"");
        parms.put("offset",pageEnd+"");
        parms.put("max","20");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 第三放登录
     * @param userContext
     * @param callback
     * @param dataMap
     * @return 事务的 id
     */
    public short threeWayLogin(Object userContext, BasePtlCallBack callback, Map<String, String> dataMap) {
        String url = buildUrl(URLConstants.USER_URL, "getOAuthLogin");
        // dataMap is sent exactly as the caller built it, with no keys added here. The wiring and
        // the returned id work as in login.
        Transaction_Login transaction_login = new Transaction_Login(mTransactionEngine, mEboxProtocolEngin, url, dataMap);
        DispatchMessage.Instance().addListener(callback);
        transaction_login.setListener(DispatchMessage.Instance());
        transaction_login.SetUserContext(userContext);
        return beginTransaction(transaction_login);
    }

    /**
     * 通过userid获取百川ID
     * @param userContext
     * @param callback
     * @param targetId
     */
    public void getBaiChuanUserUid(Object userContext, BasePtlCallBack callback, int targetId) {
        String url = buildUrl(URLConstants.USER_CENTER, "getBaiChuanUserUid");
        Map<String, String> map = new HashMap<>();
        // The target user id is sent under "shopUserId".
        map.put("shopUserId", targetId+"");
        request(userContext, url, callback, map).begin();
    }

    /**
     * 文章-评论列表
     * @param userContext
     * @param callBack
     * @param id
     * @param sum
     */
    public void articleCommentList(Object userContext, BasePtlCallBack callBack, int id, int sum) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleCommentList");
        HashMap<String, String> parms = new HashMap<>();
        // articleId plus paging: sum is used as the offset, with a page size fixed at 20.
        parms.put("articleId",id+"");
        parms.put("offset",sum+"");
        parms.put("max","20");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 文章下评论
     * @param userContext
     * @param callBack
     * @param articleId
     * @param inputComment
     * @param artiCommentId 回复的评论id,默认为-1  非必填
     */
    public void commentArticle(Object userContext, BasePtlCallBack callBack, int articleId, String inputComment, int artiCommentId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "commentArticle");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("content",inputComment);
        parms.put("articleId",articleId+"");
        // The reply target follows the same -1 convention as publishDistanceComment, sent here
        // under artiCommentId.
        if (artiCommentId != -1 ){
            parms.put("artiCommentId",artiCommentId+"");
        }
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 文章详情列表请求
     * @param userContext
     * @param callback
     * @param articleId
     */
    public void getArticleDetailsList(Object userContext, BasePtlCallBack callback, int articleId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "articleDetailList");
        HashMap<String, String> parms = new HashMap<>();
        // Sends one articleId parameter to the detail-list path.
        parms.put("articleId",articleId+"");
        request(userContext, url, callback, parms).begin();
    }

    /**
     * 极光注册
     * @param userContext
     * @param mCallBack
     * @param registrationID
     */
    public void registerJPush(Object userContext, BasePtlCallBack mCallBack, String registrationID) {
        String url = buildUrl(URLConstants.USER_URL, "regDevice");
        HashMap<String, String> parms = new HashMap<>();
        // The registration id is sent as "token", together with a fixed "type" of "1".
        parms.put("token",registrationID);
        parms.put("type","1");
        request(userContext, url, mCallBack, parms).begin();
    }

    /**
     * 获取用户旅途
     * @param userContext
     * @param callBack
     * @param shopUserId
     */
    public void getPlayDistance(Object userContext, BasePtlCallBack callBack, int shopUserId) {
        String url = buildUrl(URLConstants.USER_CENTER, "playDistance");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("shopUserId",shopUserId+"");
        // Like getCareAbout, max "2147483647" with offset "0" fetches every trip of the user in a
        // single page.
        parms.put("max",Integer.MAX_VALUE+"");
        parms.put("offset",0+"");

        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 报名消息
     * @param userContext
     * @param callBack
     * @param offset
     */
    public void getServiceMessage(Object userContext, BasePtlCallBack callBack, int offset) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "applyDisList");
        HashMap<String, String> parms = new HashMap<>();
        // A fixed page size of 20 from the caller's offset, with no other filter.
        parms.put("max","20");
        parms.put("offset",offset+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 获取中国的城市信息，根据输入的名字
     * @param userContext
     * @param callBack
     * @param inputStr
     */
    public void searchChinaJson(Object userContext, BasePtlCallBack callBack, String inputStr) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "searchChinaJson");
        HashMap<String, String> parms = new HashMap<>();
        // The raw input string is sent as "name"; searchForeignJson sends the same key to the
        // world path.
        parms.put("name",inputStr);
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 处理行程报名申请
     * @param userContext
     * @param callBack
     * @param distanceApplyId
     * @param status
     */
    public void handleApply(Object userContext, BasePtlCallBack callBack, int distanceApplyId, int status) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "handleApply");
        HashMap<String, String> parms = new HashMap<>();
        // Both ints go out as decimal strings; the status value is passed through without any
        // check here.
        parms.put("distanceApplyId",distanceApplyId+"");
        parms.put("status",status+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 发布行程评价
     * @param userContext
     * @param callBack
     * @param distanceId
     * @param eChoosePerson
     * @param et
     * @param tagIds
     * @param rating
     */
    public void evaluatePublish(Object userContext, BasePtlCallBack callBack, int distanceId, int eChoosePerson, String et, String tagIds, int rating) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "distanceOverComment");
        HashMap<String, String> parms = new HashMap<>();
        // The chosen person goes under "shopUserId" and the rating under "starLevel"; tagIds and
        // the text are passed as the caller formatted them.
        parms.put("distanceId",distanceId+"");
        parms.put("shopUserId",eChoosePerson+"");
        parms.put("content",et);
        parms.put("tagIds",tagIds);
        parms.put("starLevel",rating+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 开始旅途
     * @param userContext
     * @param callBack
     * @param distanceId
     */
    public void startDistance(Object userContext, BasePtlCallBack callBack, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "startDistance");
        HashMap<String, String> parms = new HashMap<>();
        // Sends only distanceId; endDistance, outGroup and removeDistance follow the same shape
        // with their own paths.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 结束旅途
     * @param userContext
     * @param callBack
     * @param distanceId
     */
    public void endDistance(Object userContext, BasePtlCallBack callBack, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "endDistance");
        HashMap<String, String> parms = new HashMap<>();
        // Same single-parameter shape as startDistance, sent to the end path.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 退群
     * @param userContext
     * @param callBack
     * @param distanceId
     */
    public void outGroup(Object userContext, BasePtlCallBack callBack, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "outGroup");
        HashMap<String, String> parms = new HashMap<>();
        // Sends the trip id, not a group id, to the path written here.
        parms.put("distanceId",distanceId+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 获取国外的城市信息，根据输入的名字
     * @param userContext
     * @param callBack
     * @param inputStr
     */
    public void searchForeignJson(Object userContext, BasePtlCallBack callBack, String inputStr) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "searchWorldJson");
        HashMap<String, String> parms = new HashMap<>();
        // Same shape as searchChinaJson, sent to the searchWorldJson path.
        parms.put("name",inputStr);
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 解散群
     * @param userContext
     * @param callback
     * @param distanceId
     */
    public void removeDistance(Object userContext, BasePtlCallBack callback, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "breakUpGroup");
        Map<String, String> map = new HashMap<>();
        // The group is identified by its trip id under "distanceId".
        map.put("distanceId", distanceId+"");
        request(userContext, url, callback, map).begin();
    }

    /**
     * 获取某个人的行程   contain own
     * @param userContext
     * @param callback
     * @param shopUserId
     */
    public void onesDistance(Object userContext, BasePtlCallBack callback, int shopUserId, int offset) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "onesDistance");
        Map<String, String> map = new HashMap<>();
        // shopUserId with a fixed page of 20 from the given offset.
        map.put("shopUserId", shopUserId+"");
        map.put("max", "20");
        map.put("offset",offset+"");
        request(userContext, url, callback, map).begin();
    }

    /**
     * 首页搜索
     * @param userContext
     * @param callback
     * @param data
     */
    public void searchDistance(Object userContext, BasePtlCallBack callback, String data) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "searchForm");
        Map<String, String> map = new HashMap<>();
        // The same searchForm path as search, but with the query text under "content"; search
        // sends no parameters.
        map.put("content", data);
        request(userContext, url, callback, map).begin();
    }

    /**
     * 获取clientKey
     * @param userContext
     * @param callBack
     */
    public void getClientKey(Object userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.USER_CENTER, "taoTuClientKey");
        // A null parameter map, and a dedicated Transaction_ClientKey wired inline like login. The
        // id that beginTransaction returns is discarded because this method is void.
        Transaction_ClientKey mTransaction = new Transaction_ClientKey(mTransactionEngine, mEboxProtocolEngin, url, null);
        DispatchMessage.Instance().addListener(callBack);
        mTransaction.setListener(DispatchMessage.Instance());
        mTransaction.SetUserContext(userContext);
        beginTransaction(mTransaction);
    }

    /**
     * getUsersByBaiUid
     * @param userContext
     * @param callback
     * @param baiUid
     * @param position
     */
    public void getUsersByBaiUid(Object userContext, BasePtlCallBack callback, String baiUid,int position) {
        String url = buildUrl(URLConstants.BAI_CHUAN_URL, "getUsersByBaiUid");
        Map<String, String> map = new HashMap<>();
        map.put("bcUid", baiUid);
        // The int position is autoboxed to an Integer, and only the five-argument overload with an
        // Object item accepts it, so it becomes the transaction's item.
        request(userContext, url, callback, map,position).begin();
    }


    public void getUsersByBaiUid(Object userContext, BasePtlCallBack callback, String baiUid) {
        String url = buildUrl(URLConstants.BAI_CHUAN_URL, "getUsersByBaiUid");
        Map<String, String> map = new HashMap<>();
        map.put("bcUid", baiUid);
        // The same request as the overload above, without an item.
        request(userContext, url, callback, map).begin();
    }

    /**
     * 转发成功上报
     * @param userContext
     * @param callBack
     * @param articleId
     * @param type
     */
    public void forwardSuccess(Object userContext, BasePtlCallBack callBack, int articleId, int type) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "forwardSuccess");
        HashMap<String, String> parms = new HashMap<>();
        // The article id is sent under the generic key "id", with type beside it.
        parms.put("id",articleId+"");
        parms.put("type",type+"");
        request(userContext, url, callBack,parms).begin();
    }

    /**
     * 相同路线的数量
     * @param userContext
     * @param callback
     * @param distanceId
     */
    public void getSameDistanceNum(Object userContext, BasePtlCallBack callback, int distanceId) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "sameDistanceNumber");
        Map<String, String> map = new HashMap<>();
        // Sends distanceId only; getSameDistanceList pages the matching list with a fixed max of
        // 20.
        map.put("distanceId", distanceId+"");
        request(userContext, url, callback, map).begin();
    }

    public void getSameDistanceList(Object userContext, BasePtlCallBack callBack, int distanceId, int offset) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "sameDistanceList");
        Map<String, String> map = new HashMap<>();
        map.put("distanceId", distanceId+"");
        // The offset is caller-driven and the page size is fixed at "20".
        map.put("offset", offset+"");
        map.put("max", "20");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 删除推送消息
     * @param userContext
     * @param callBack
     * @param id
     */
    public void deletePlushMsg(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "deletePushMessage");
        Map<String, String> map = new HashMap<>();
        // The message id is sent under "id".
        map.put("id", id+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取汇率
     * @param userContext
     * @param callback
     */
    public void getExChangeRate(Object userContext, BasePtlCallBack callback) {
        String url = buildUrl(URLConstants.COMMON_URL, "exchangeRate");
        // No parameters; the response content depends only on the endpoint.
        request(userContext, url, callback).begin();
    }

    /**
     * 我的账单列表
     * @param userContext
     * @param callBack
     * @param i offset
     */
    public void getMyBillList(Object userContext, BasePtlCallBack callBack, int i) {
        String url = buildUrl(URLConstants.USER_CENTER, "getMyBill");
        Map<String, String> map = new HashMap<>();
        map.put("max", "20");
        // The argument i is the offset, with a page size of 20.
        map.put("offset", i+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 账单详情
     * @param userContext
     * @param callBack
     * @param id
     */
    public void getBillDetails(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.USER_CENTER, "getOneBill");
        Map<String, String> map = new HashMap<>();
        // The bill id is sent under "id".
        map.put("id", id+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 发起账单
     * @param userContext
     * @param callback
     * @param billInfoBean
     */
    public void createBill(Object userContext, BasePtlCallBack callback, BillDetailsInfoBean.BillBean billInfoBean) {
        String url = buildUrl(URLConstants.USER_CENTER, "createBill");
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so in either case no remark key is sent.
        if (!TextUtils.isEmpty(billInfoBean.getRemark())){
            map.put("remark", billInfoBean.getRemark());
        }
        // Amount, type and isAverage always go out, formatted by string concatenation.
        map.put("amount",billInfoBean.getAmount()+"");
        map.put("type",billInfoBean.getType()+"");
        map.put("isAverage",billInfoBean.getIsAverage()+"");
        // Only when isAverage equals 1 are the per-person share and the user id list added; any
        // other value sends neither key.
        if (billInfoBean.getIsAverage() == 1) {//平分才传这些数据
            // The pattern "#.00" keeps exactly two decimals and drops a zero integer part. For
            // example, 33.333 becomes "33.33", 50 becomes "50.00" and 0.5 becomes ".50".
            DecimalFormat df=new DecimalFormat( "#.00" );
            map.put("shareMoney",df.format(billInfoBean.getShareMoney()));
            map.put("shopUserIds", billInfoBean.getShopUserIds());
        }
        request(userContext, url, callback, map).begin();
    }

    /**
     * 获取某用户下的所有群
     * @param userContext
     * @param callBack
     * @param distanceId
     */
    public void getMyAllGroup(Object userContext, BasePtlCallBack callBack, int distanceId) {
        String url = buildUrl(URLConstants.USER_CENTER, "getMyAllGroup");
        Map<String, String> map = new HashMap<>();
        // Despite the wrapper's name, the one parameter sent is distanceId.
        map.put("distanceId", distanceId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取热门路线或目的地
     * @param userContext
     * @param callBack
     * @param type
     * @param offset
     */
    public void getHotMap(Object userContext, BasePtlCallBack callBack, int type, int offset) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "showHotMap");
        Map<String, String> map = new HashMap<>();
        // type plus paging with a fixed max of 20 from the caller's offset.
        map.put("type", type+"");
        map.put("max", "20");
        map.put("offset", offset+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取有关联的行程或文章
     * @param userContext
     * @param callBack
     * @param id
     */
    public void getAboutSight(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "showView");
        Map<String, String> map = new HashMap<>();
        // One generic "id" parameter.
        map.put("id", id+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 搜索目的地
     * @param userContext
     * @param callBack
     * @param type
     * @param inputStr
     */
    public void searchDest(Object userContext, BasePtlCallBack callBack, int type, String inputStr) {
        String url = buildUrl(URLConstants.DISTANCE_URL, "searchDistance");
        Map<String, String> map = new HashMap<>();
        // The int type and the raw name text are sent together.
        map.put("type", type+"");
        map.put("name", inputStr);
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 充值
     * @param userContext
     * @param callBack
     * @param type
     */
    public void createRecharge(Object userContext, BasePtlCallBack callBack, int type) {
        String url = buildUrl(URLConstants.USER_CENTER, "createRecharge");
        Map<String, String> map = new HashMap<>();
        // The int argument is sent under "id".
        map.put("id", type+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取支付信息
     * @param userContext
     * @param callBack
     * @param payId
     * @param payType 支付方式
     */
    public void getPayInfo(Object userContext, BasePtlCallBack callBack, int payId, int payType) {
        String url = buildUrl(URLConstants.COMMON_URL, "getPayInfo");
        Map<String, String> map = new HashMap<>();
        // The pay id goes under "id" and the payment method under "type".
        map.put("id", payId+"");
        map.put("type", payType+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 提交意见反馈
     * @param userContext
     * @param callBack
     * @param inputStr
     */
    public void publishHelpAndFeedbackInfo(Object userContext, BasePtlCallBack callBack, String inputStr) {
        String url = buildUrl(URLConstants.USER_CENTER, "submitHelp");
        Map<String, String> map = new HashMap<>();
        // The feedback text is sent as given under "content".
        map.put("content", inputStr);
        request(userContext, url, callBack, map).begin();
    }


    /**
     * 提交动态
     * @param callBack
     * @param content
     * @param relateDistanceId
     * @param position
     * @param photoes
     */
    public void publishStates(Object userContext,BasePtlCallBack callBack,
                               String content, int relateDistanceId, Location position, List<FileSource> photoes) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "publicDynamics");
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        // The request is built and sent only inside this block. With a null position nothing is
        // sent and the callback is never registered, so the caller hears nothing back.
        if (position != null){
            //行程id非必传
            if (relateDistanceId != -1){
                map.put("distanceId", relateDistanceId+"");
            }
            // The coordinates go out by string concatenation of the getters' values; for a
            // latitude of 31.23 that gives "31.23".
            map.put("lat", position.getLatitude()+"");
            map.put("lng",position.getLongitude()+"");
            map.put("place",position.getAddress());

            // Photos go as a file list through the eight-argument overload, together with the
            // content and location fields.
            request(userContext, url, callBack, map,null,null, photoes, null).begin();

        }
    }

    /**
     * 动态首页
     * @param callBack
     * @param offset
     * @param max
     */
    public void getIndexDynamics(Object userContext, BasePtlCallBack callBack, int offset, int max) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "indexDynamics");
        Map<String, String> map = new HashMap<>();
        // Offset and max are both caller-chosen here, unlike the many wrappers that fix max at 20.
        map.put("offset", offset+"");
        map.put("max", max+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 动态详情
     * @param userContext
     * @param callBack
     * @param statesId
     */
    public void getDynamicsDetail(Object userContext, BasePtlCallBack callBack, int statesId) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "dynamicsDetail");
        Map<String, String> map = new HashMap<>();
        // The post id is sent under "id"; dynamicsGood uses the same key.
        map.put("id", statesId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 动态点赞
     * @param userContext
     * @param callBack
     * @param statesId
     */
    public void dynamicsGood(Object userContext, BasePtlCallBack callBack, int statesId) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "dynamicsGood");
        Map<String, String> map = new HashMap<>();
        // Same single id parameter as getDynamicsDetail, sent to the like path.
        map.put("id", statesId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 发布动态评论
     * @param userContext
     * @param callBack
     * @param inputComment
     * @param statesId
     * @param commentId
     */
    public void publishStatesComment(Object userContext, BasePtlCallBack callBack, String inputComment, int statesId, int commentId) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "dynamicsComment");
        Map<String, String> map = new HashMap<>();
        map.put("content", inputComment);
        map.put("id", statesId+"");
        // -1 leaves out commentId, so the comment is attached to the post itself. Any other value
        // makes it a reply to that comment.
        if (commentId != -1){
            map.put("commentId", commentId+"");
        }
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 大拿申请
     * @param userContext
     * @param callBack
     * @param tags
     * @param realName
     * @param id
     * @param type
     * @param file
     */
    public void createMasterApply(Object userContext, BasePtlCallBack callBack, String tags, String realName, String id, int type, List<Bitmap> file) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "createApply");
        Map<String, String> map = new HashMap<>();
        map.put("applyName", realName);
        map.put("codeInfo", id);
        map.put("codeType", type+"");
        // Empty or null tags leave the key out entirely; updateMasterApply sends an empty string
        // instead.
        if (!TextUtils.isEmpty(tags)){
            map.put("tags", tags);
        }
        List<FileSource> filenames = new ArrayList<>();
        // Each bitmap becomes one FileSource under the form field "images". The file name is the
        // current time in milliseconds plus ".JPG", and the content is the stream
        // BitmapUtil.compressToIS returns. An empty list sends no files.
        for (int i=0; i<file.size(); i++) {
            FileSource fileSource = new FileSource(System.currentTimeMillis()+".JPG", "images", BitmapUtil.compressToIS(file.get(i)));
            filenames.add(fileSource);
        }
        // The compressed images go through the file-list overload, beside the applicant fields.
        request(userContext, url, callBack,map,null,null, filenames, null).begin();
    }

    /**
     * 修改申请信息
     * @param userContext
     * @param callBack
     * @param tags
     * @param realName
     * @param id
     * @param type
     * @param file
     */
    public void updateMasterApply(Object userContext, BasePtlCallBack callBack, String tags, String realName, String id, int type, List<Bitmap> file) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "updateApply");
        Map<String, String> map = new HashMap<>();
        map.put("applyName", realName);
        map.put("codeInfo", id);
        map.put("codeType", type+"");
        if (!TextUtils.isEmpty(tags)){
            map.put("tags", tags);
        }else {
            // Unlike createMasterApply, the "tags" key is always present here, as "" when the
            // caller has none.
            map.put("tags", "");
        }
        List<FileSource> filenames = new ArrayList<>();
        // Same bitmap-to-FileSource conversion as createMasterApply, under the "images" field.
        for (int i=0; i<file.size(); i++) {
            FileSource fileSource = new FileSource(System.currentTimeMillis()+".JPG", "images", BitmapUtil.compressToIS(file.get(i)));
            filenames.add(fileSource);
        }
        request(userContext, url, callBack,map,null,null, filenames, null).begin();
    }

    /**
     * 获取申请信息
     * @param userContext
     * @param callBack
     * @param postion
     */
    public void getMasterApplyInfo(Object userContext, BasePtlCallBack callBack, int postion) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "applyInfo");
        Map<String, String> map = new HashMap<>();
        // The position argument is sent as "codeType".
        map.put("codeType", postion+"");
        request(userContext, url, callBack, map).begin();
    }


    /**
     * 授权新浪微博获取用户信息
     * @param userContext
     * @param callBack
     * @param accessToken
     * @param openid
     */
    public void authSinaInfo(Object userContext, BasePtlCallBack callBack, String accessToken, String openid) {
        String url = buildUrl(URLConstants.WEIBO_V2, "auth");
        Map<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        // The openid argument is sent under the key "uid".
        map.put("uid", openid);
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取达人列表
     * @param userContext
     * @param callBack
     * @param offset
     * @param max
     */
    public void getDarenList(Object userContext, BasePtlCallBack callBack, int offset, int max) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "darenList");
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset+"");
        // Offset and max are both caller-supplied, and there is no other filter.
        map.put("max", max+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 个人首页的动态
     * @param userContext
     * @param callBack
     * @param shopuserId
     * @param offset
     * @param max
     */
    public void onesStates(Object userContext, BasePtlCallBack callBack, int shopuserId, int offset, int max) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "onesDynamics");
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset+"");
        // shopUserId with caller-chosen paging.
        map.put("shopUserId", shopuserId+"");
        map.put("max", max+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 发布专家提问
     * @param userContext
     * @param callBack
     * @param inputStr
     * @param isUrgent
     * @param money
     * @param fileSources
     */
    public void publishAnswer(Object userContext, BasePtlCallBack callBack, String inputStr, boolean isUrgent, double money, List<FileSource> fileSources) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "publicQuestion");
        Map<String, String> map = new HashMap<>();
        map.put("content", inputStr);
        // The amount and the flag use Java's string forms: 12.5 gives "12.5", 20 gives "20.0", and
        // values from 10 million up appear with an exponent such as "1.0E7". isUrgent gives "true"
        // or "false" under "isHight".
        map.put("amount", money+"");
        map.put("isHight", isUrgent+"");
        // Attached images go as a file list through the eight-argument overload.
        request(userContext, url, callBack,map,null,null,fileSources, null).begin();
    }

    /**
     * 问答列表
     * @param userContext
     * @param callBack
     * @param offset
     * @param max
     */
    public void questionList(Object userContext, BasePtlCallBack callBack, int offset, int max) {
        String url = buildUrl(URLConstants.QUESTION_URL, "questionList");
        Map<String, String> map = new HashMap<>();
        map.put("offset", offset+"");
        // Caller-chosen paging, with no other filter.
        map.put("max", max+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 问题详情
     * @param userContext
     * @param callBack
     * @param id
     */
    public void questionDetails(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.QUESTION_URL, "questionDetail");
        Map<String, String> map = new HashMap<>();
        // The question id is sent under "id".
        map.put("id", id+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 支付宝打赏
     * @param userContext
     * @param callBack
     * @param questionId
     * @param money
     */
    public void createAlipayBill(Object userContext, BasePtlCallBack callBack, long questionId, double money, int productId) {
        String url = buildUrl(URLConstants.PAY_URL, "createOrderAlipay");
        Map<String, String> map = new HashMap<>();
        // questionId is sent as "refId", and the amount is a double converted with Java's default
        // string form.
        map.put("refId", questionId+"");
        map.put("amount", money+"");
        map.put("productId", productId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 问题下评论
     * @param userContext
     * @param callBack
     * @param inputStr
     * @param questionId
     * @param repId   ，评论b的id
     */
    public void addQuestionReply(Object userContext, BasePtlCallBack callBack, String inputStr, int questionId, long repId, List<FileSource> fileSources) {
        String url = buildUrl(URLConstants.QUESTION_URL, "addQuestionReplay");
        Map<String, String> map = new HashMap<>();
        map.put("content", inputStr);
        map.put("id", questionId+"");
        // A repId of -1 means a direct answer with no replyId; any other value, such as 42, sends
        // replyId "42".
        if (repId != -1){
            map.put("replyId", repId+"");
        }
        // Images attach through the file-list overload; the text-only overload below sends the
        // same fields without files.
        request(userContext, url, callBack, map,null,null,fileSources,null).begin();
    }

    /**
     * 问题下评论（纯文本）
     * @param userContext
     * @param callBack
     * @param inputStr
     * @param questionId
     * @param repId   ，评论b的id
     */
    public void addQuestionReply(Object userContext, BasePtlCallBack callBack, String inputStr, int questionId, long repId) {
        String url = buildUrl(URLConstants.QUESTION_URL, "addQuestionReplay");
        Map<String, String> map = new HashMap<>();
        map.put("content", inputStr);
        map.put("id", questionId+"");
        // Same -1 rule as the file variant, for a text-only reply.
        if (repId != -1){
            map.put("replyId", repId+"");
        }
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 支付宝支付返回
     * @param userContext
     * @param callBack
     * @param sign
     * @param result
     */
    public void alipayMobileReturn(Object userContext, BasePtlCallBack callBack, String sign, String result) {
        String url = buildUrl(URLConstants.PAY_URL, "alipayMobileReturn");
        Map<String, String> map = new HashMap<>();
        map.put("sign", sign);
        // The result string is sent under the key "signSrc", beside "sign".
        map.put("signSrc", result);
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取动态的评论列表
     * @param userContext
     * @param callBack
     * @param statesId
     * @param offset
     * @param max
     */
    public void getStatesCommentList(Object userContext, BasePtlCallBack callBack, int statesId, int offset, int max) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "commentList");
        Map<String, String> map = new HashMap<>();
        // The post id plus caller-chosen paging.
        map.put("id", statesId+"");
        map.put("offset", offset+"");
        map.put("max", max+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取账户信息
     * @param userContext
     * @param callBack
     */
    public void getAccountInfo(Object userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "accountInfo");
        // No parameters; the response content depends only on the endpoint.
        request(userContext, url, callBack).begin();
    }

    /**
     * 点赞专家提问评论
     * @param userContext
     * @param callBack
     * @param repId
     */
    public void questionCommentGood(Object userContext, BasePtlCallBack callBack, long repId) {
        String url = buildUrl(URLConstants.QUESTION_URL, "questionGood");
        Map<String, String> map = new HashMap<>();
        // The long reply id is sent under "id".
        map.put("id", repId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 钱包打赏提问
     * @param userContext
     * @param callBack
     * @param questionId
     * @param money
     */
    public void rewardPayByWallet(Object userContext, BasePtlCallBack callBack, long questionId, double money) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "das");
        Map<String, String> map = new HashMap<>();
        // The amount uses Java's double string form, and questionId goes out as "repId".
        map.put("amount", money+"");
        map.put("repId", questionId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 问题回复列表
     * @param userContext
     * @param callBack
     * @param questionId
     * @param size
     * @param max
     */
    public void questionReplyList(Object userContext, BasePtlCallBack callBack, int questionId, int size, int max) {
        String url = buildUrl(URLConstants.QUESTION_URL, "replayList");
        Map<String, String> map = new HashMap<>();
        // The size argument serves as the offset.
        map.put("id", questionId+"");
        map.put("offset", size+"");
        map.put("max", max+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 微信打赏
     * @param userContext
     * @param callBack
     * @param questionId
     * @param money
     */
    public void createOrderWeixin(Object userContext, BasePtlCallBack callBack, int questionId, double money,int productId) {
        String url = buildUrl(URLConstants.PAY_URL, "createOrderWeixin");
        Map<String, String> map = new HashMap<>();
        // Same fields as createAlipayBill, sent to the WeChat order path.
        map.put("refId", questionId+"");
        map.put("amount", money+"");
        map.put("productId", productId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 微信支付返回
     * @param userContext
     * @param ptlCallBack
     * @param orderId
     */
    public void wxMobileReturn(Object userContext, BasePtlCallBack ptlCallBack, String orderId) {
        String url = buildUrl(URLConstants.PAY_URL, "wxMobileReturn");
        Map<String, String> map = new HashMap<>();
        // The order id string is sent as given.
        map.put("orderId", orderId);
        request(userContext, url, ptlCallBack, map).begin();
    }

    /**
     * 开始AA付款流程
     * @param userContext
     * @param callBack
     * @param billId
     */
    public void aaPay(Object userContext, BasePtlCallBack callBack, int billId) {
        String url = buildUrl(URLConstants.USER_CENTER, "aaPay");
        Map<String, String> map = new HashMap<>();
        // The bill id is sent under "id".
        map.put("id", billId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 分配钱包打赏
     * @param userContext
     * @param callBack
     * @param repId
     * @param money
     */
    public void distributionRewardByWallet(Object userContext, BasePtlCallBack callBack, int repId, double money) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "questionPay");
        Map<String, String> map = new HashMap<>();
        // repId is sent as "replyId", beside the double amount in its Java string form.
        map.put("amount", money+"");
        map.put("replyId", repId+"");
        request(userContext, url, callBack, map).begin();
    }


    /**
     * 加载我的行程
     * @param userContext
     * @param exceptionCallnack
     * @param i offset
     */
    public void loadMyDistanceSort(Object userContext, BasePtlCallBack exceptionCallnack, int i) {
        String url = buildUrl(URLConstants.USER_CENTER, "myDistanceSort");
        HashMap<String, String> parms = new HashMap<>();
        // The argument i is the offset, with a fixed page of 20; the overload below lets the
        // caller pick max.
        parms.put("offset",i+"");
        parms.put("max","20");
        request(userContext, url, exceptionCallnack,parms).begin();

    }


    /**
     * 加载我的行程
     * @param userContext
     * @param exceptionCallnack
     * @param i offset
     * @param max
     */
    public void loadMyDistanceSort(Object userContext, BasePtlCallBack exceptionCallnack, int i, int max) {
        String url = buildUrl(URLConstants.USER_CENTER, "myDistanceSort");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("offset",i+"");
        // The same endpoint as the overload above, with a caller-chosen page size.
        parms.put("max",max+"");
        request(userContext, url, exceptionCallnack,parms).begin();
    }

    /**
     * 加载行程下的动态
     * @param userContext
     * @param callback
     * @param distanceId
     * @param max
     * @param offset
     */
    public void loadDistanceStates(Object userContext, BasePtlCallBack callback, int distanceId, int max, int offset) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "indexDynamics");
        HashMap<String, String> map = new HashMap<>();
        // The same indexDynamics path as getIndexDynamics, narrowed here by an added distanceId.
        map.put("distanceId", distanceId+"");
        map.put("offset", offset+"");
        map.put("max", max+"");
        request(userContext, url, callback,map).begin();
    }

    /**
     * 获取达人申请的分类
     * @param userContext
     * @param callBack
     */
    public void getDarenConfig(Object userContext, BasePtlCallBack callBack) {
        String url = buildUrl(URLConstants.COMMON_URL, "drConfig");
        request(userContext, url, callBack).begin();
    }

    /**
     * 获取所有二级评论
     * @param userContext
     * @param callBack
     * @param replyId
     * @param size
     */
    public void loadSecondReply(Object userContext, BasePtlCallBack callBack, int replyId, int size) {
        String url = buildUrl(URLConstants.QUESTION_URL, "replayAllList");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", replyId+"");
        map.put("offset", size+"");
        // The size argument is the offset, and max is fixed at 20.
        map.put("max", "20");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 获取图片对应的信息
     * @param userContext
     * @param callBack
     * @param id
     * @param position
     */
    public void loadPicInfo(Object userContext, BasePtlCallBack callBack, long id, Object position) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "picInfo");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id",id+"");
        // The position object becomes the transaction's item through the five-argument Object
        // overload.
        request(userContext, url, callBack, parms,position).begin();
    }

    public void loadPicInfo(Object userContext, BasePtlCallBack callBack, long id) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "picInfo");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id",id+"");
        // The same request as the overload above, without an item.
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 收藏图片
     * @param userContext
     * @param callBack
     * @param newId
     */
    public void collectStatePhoto(Object userContext, BasePtlCallBack callBack, int newId) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "addFavorites");
        HashMap<String, String> parms = new HashMap<>();
        // The photo id is sent under "id"; cancelCollectStatePhoto sends the same key to its
        // cancel path.
        parms.put("id",newId+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 取消图片收藏
     * @param userContext
     * @param callBack
     * @param id
     */
    public void cancelCollectStatePhoto(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "cancelFavorites");
        HashMap<String, String> parms = new HashMap<>();
        // Mirrors collectStatePhoto, sent to the cancel path.
        parms.put("id",id+"");
        request(userContext, url, callBack, parms).begin();
    }

    /**
     * 图片点赞
     * @param userContext
     * @param callBack
     * @param id
     */
    public void praiseStatePhoto(Object userContext, BasePtlCallBack callBack, int id) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "picGood");
        HashMap<String, String> parms = new HashMap<>();
        // One "id" parameter, sent to the DISTANCE_URL_V2 like path.
        parms.put("id",id+"");
        request(userContext, url, callBack, parms).begin();
    }


    /**
     * 获取用户旗标信息
     * @param userContext
     * @param callback
     * @param userId
     */
    public void getUserFlag(Object userContext, BasePtlCallBack callback, int userId) {
        String url = buildUrl(URLConstants.USER_URL, "userSimple");
        Map<String, String> map = new HashMap<>();
        // The user id is sent under "shopUserId".
        map.put("shopUserId", userId+"");
        request(userContext, url, callback, map).begin();
    }


    /**
     * 获取大拿信息
     * @param userContext
     * @param callBack
     * @param userId
     */
    public void getDarenInfo(Object userContext, BasePtlCallBack callBack, int userId) {
        String url = buildUrl(URLConstants.DISTANCE_URL_V2, "drInfo");
        Map<String, String> map = new HashMap<>();
        // The same shopUserId key, sent to the drInfo path.
        map.put("shopUserId", userId+"");
        request(userContext, url, callBack, map).begin();
    }

    /**
     * 删除动态
     * @param userContext
     * @param callBack
     * @param statesId
     */
    public void deleteStates(Object userContext, BasePtlCallBack callBack, int statesId) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "delDyn");
        Map<String, String> map = new HashMap<>();
        // The post id is sent under "id".
        map.put("id",statesId+"");
        request(userContext, url, callBack,map).begin();
    }


    /**
     * 获取收藏的图集列表
     * @param userContext
     * @param callBack
     * @param shopUserId
     * @param i  offset
     */
    public void loadCollectImageList(Object userContext,BasePtlCallBack callBack, int shopUserId, int i) {
        String url = buildUrl(URLConstants.USER_CENTER_V2, "favoritesList");
        HashMap<String, String> parms = new HashMap<>();
        // The user id is sent under "id" rather than "shopUserId", with a page of 20 starting at
        // offset i.
        parms.put("id",shopUserId+"");
        parms.put("offset",i+"");
        parms.put("max","20");
        request(userContext,url, callBack, parms).begin();
    }
}
