/*
 * Holds the client's server addresses and endpoint names as interface constants, all fixed when
 * the interface is first initialized. Three hosts can be overridden by the JVM system properties
 * taotu.server, taotu.server.v2 and taotu.image. When a property is unset, DEBUG picks the
 * default: it is implicitly final in an interface and set to false, so the product hosts are used
 * over the test ones. Base URLs such as USER_URL or QUESTION_URL are built from those hosts, while
 * most later constants are bare endpoint names with no scheme or slash, meant to be joined to a
 * base. The three int constants at the end are result codes.
 */
package com.pelveza.taotu.protocol;

/**
 * URL路径常量
 */
public interface URLConstants {
	/**
	 * Host of the first API generation, with no scheme; used when taotu.server is unset and DEBUG
	 * is false, and read directly by DELETE_STATES_URL.
	 */
	public static final String PRODUCT_URL = "m2.service.example";
	/**
	 * Host plus a /fapi path prefix for the second API generation; every V2 base below inherits
	 * the prefix, so QUESTION_URL is the scheme, this value and /question.
	 */
	public static final String PRODUCT_URL_V2 = "dr.service.example/fapi";
	public static final String SCHEMA = "http://";

	/**
	 * Interface fields are implicitly public static final, so this stays false for the whole run;
	 * being a Boolean object, each ternary below unboxes it.
	 */
	public static Boolean DEBUG = false;

	/**
	 * Test host with port, chosen only when DEBUG is true and taotu.server is unset.
	 */
	public static final String TEST_URL = "192.168.0.202:8777";
	public static final String TEST_URL_V2 = "192.168.0.202:8778/fapi";

	/**
	 * System.getProperty returns the default only when the property is absent, and the value is
	 * read once at interface initialization, so setting taotu.server later changes neither
	 * HEAD_URL nor the URLs built from it. DEBUG must be declared above this line, since Java
	 * rejects forward references in field initializers.
	 */
	public static final String HEAD_URL = System.getProperty("taotu.server", DEBUG ? TEST_URL : PRODUCT_URL);
	/**
	 * Same rule as HEAD_URL with taotu.server.v2; an override replaces the /fapi prefix as well,
	 * since this value stands for host and path together.
	 */
	public static final String HEAD_URL_V2 = System.getProperty("taotu.server.v2", DEBUG ? TEST_URL_V2 : PRODUCT_URL_V2);
	/**
	 * Unlike the two hosts above, this default already carries its scheme, and DEBUG has no effect
	 * on it.
	 */
	public static final String IMAGE_URL = System.getProperty("taotu.image", "http://cdn.example");

	/**
	 * The scheme is prepended here, so HEAD_URL holds only the host and an optional port; with no
	 * properties set, this is the scheme followed by PRODUCT_URL.
	 */
	public static final String SERVER_URL = "http://" + HEAD_URL;
	public static final String SERVER_URL_V2 = "http://" + HEAD_URL_V2;
	/**
	 * Built from DEBUG and PRODUCT_URL rather than HEAD_URL, so taotu.server has no effect on it.
	 * With the property set, USER_CENTER follows the property while this stays on the product
	 * host; with DEBUG false and no property, the two strings are equal.
	 */
	public static final String DELETE_STATES_URL = DEBUG ? "http://192.168.0.202:8778/userCenter" : "http://" + PRODUCT_URL+"/userCenter";

	/**
	 * Same string as UPLOAD_URL below.
	 */
	public static final String HTML_URL = "http://" + HEAD_URL + "/upload";
	/**
	 * First-generation bases, each SERVER_URL plus one path segment with no trailing slash.
	 */
	public static final String USER_URL = SERVER_URL + "/user";
	public static final String DISTANCE_URL = SERVER_URL + "/distance";
	public static final String USER_CENTER = SERVER_URL + "/userCenter";
	public static final String COMMON_URL = SERVER_URL + "/common";
	public static final String BAI_CHUAN_URL = SERVER_URL + "/baiChuan";
	public static final String UPLOAD_URL = "http://" + HEAD_URL + "/upload";

	/**
	 * Second-generation bases; USER_CENTER_V2 reuses the segment of USER_CENTER on the V2 host,
	 * while DISTANCE_URL_V2 uses a different segment from DISTANCE_URL.
	 */
	public static final String QUESTION_URL = SERVER_URL_V2 + "/question";
	public static final String PAY_URL = SERVER_URL_V2 + "/pay";
	public static final String USER_CENTER_V2 = SERVER_URL_V2 + "/userCenter";
	public static final String DISTANCE_URL_V2 = SERVER_URL_V2 + "/distanceV2";
	public static final String WEIBO_V2 = SERVER_URL_V2 + "/weibo";

	// 首页二级目录
	public static final String ARTICLE_LIST_BY_CAT = "articleListJson";

	// user
	public static final String CHECK_CODE_URL = "sendMsgCode";
	/**
	 * Like the names that follow, a bare endpoint name with no scheme, host or slash, which only
	 * forms a request address once joined to a base URL.
	 */
	public static final String REGISTER_BY_PWD_URL = "registerPage";
	public static final String FORGET_PWD_URL = "forgotPasswordInputCode";
	public static final String FORGET_SEND_MSG = "forgetSendMsg";
	public static final String LOGIN_URL = "loginPage";
	public static final String USER_INFO_URL = "getUserInfo";
	public static final String ACHIEVEMENT_LEVEL_URL = "achievementLevel";
	public static final String MY_ACHIEVEMENT_LEVEL_URL = "myAchievement";
	public static final String MODIFY_MESSAGE = "personMessage";
	// 用户地点标签
	public static final String DEFINED_TAG_URL = "definedTag";
	// 上传信息
	public static final String PUBLISH_HELP_AND_FEEDBACK = "submitHelp";
	// Android极光注册推送
    public static final String REG_DEVICE = "regDevice";
    // 删除所有jpush消息列表
    public static final String DELETE_JPUSH_MSG = "deletePushMessage";
	
    // user_center
	public static final String ADD_COLLECT_PHOTO = "addFavorites";
	public static final String CANCEL_COLLECT_PHOTO = "cancelFavorites";
	public static final String USER_FLAG = "userSimple";

	// photo
	public static final String PHOTO_URL = "http://photo.service.example";

	/**
	 * INDEX_URL and SEARCH_URL are endpoint names, not full URLs, despite the suffix.
	 */
	public static final String INDEX_URL = "index";
	/**
	 * Same value as SEARCH_DISTANCE further down.
	 */
	public static final String SEARCH_URL = "searchForm";

	public static final String IM_USER_INFO_URL = "getUsers";

	// im BaiChuanMode
	public static final String GET_USERS_BY_BAIUID = "getUsersByBaiUid";
	// baiChuan
	public static final String GET_BAICHUAN_USER_UID = "getBaiChuanUserUid";

    // 用户个人信息
    public static final String ACCOUNT_INFO = "accountInfo";
	public static final String GET_ABOUT_SIGHT = "showView";

	// 达人code
	public static final String DR_CONFIG = "drConfig";

	// 主页动态
	public static final String INDEX_DYNAMICS = "indexDynamics";


	/**
	 * Equal to SEARCH_URL; SEARCH_DEST is the one holding searchDistance.
	 */
	public static final String SEARCH_DISTANCE = "searchForm";
	public static final String SEARCH_DEST = "searchDistance";
	public static final String AUTH_SINA = "auth";

	// 申请达人
	public static final String MASTER_APPLY_INFO = "applyInfo";

	public static final String MASTER_APPLY = "createApply";

	// 我的服务评论
	public static final String DISTANCE_ABOUT_JUDGE = "distanceAboutJudge";
	public static final String CANCEL_ABOUT_PERSON = "cancelAboutPerson";
	// 分享回调
	public static final String SHARE_CALLBACK = "forwardSuccess";
	public static final String MY_DISTANCE_SORT = "myDistanceSort";
	// 是否关注 该人
	public static final String JUDGE_IS_CARE_URL = "judgeAboutPerson";
	// 关注该人
	public static final String CARE_ABOUT_PERSON_URL = "careAboutPerson";
	// 收藏的文章
	public static final String MY_COLLECT_ARTICLE_URL = "myArticle";
	// 关注的列表
	public static final String CARE_ABOUT_LIST = "careAboutList";
	// 我的关注
	public static final String COLLECT_DISTANCE_URL = "distanceCare";
	// 达人动态详情
	public static final String DYNAMICS_DETAIL = "dynamicsDetail";

	// 文章列表
	public static final String ARTICLE_DETAIL_LIST = "articleDetailList";
	// 关注文章/取消关注
	public static final String ARTICLE_CARE = "articleCare";
	// 归属分类
	public static final String ARTICLE_CAT = "articleCat";
	// 判断是否关注
	public static final String ARTICLE_ABOUT_JUDGE = "articleAboutJudge";
	// 点赞文章
	public static final String ARTICLE_GOOD = "articleGood";

	// 取消点赞
	public static final String ARTICLE_GOOD_CANCEL = "articleGoodCancel";
	// 达人评论
	public static final String COMMENT_ARTICLE = "commentArticle";
	// 取消关注
	public static final String  ARTICLE_CANCEL = "articleCancel";

	//文章详情
	public static final String ARTICLE_DETAILS = "getArticle";

	// 同游该游列表
	public static final String SAME_DISTANCE_LIST = "sameDistanceList";
	// 同游该游人数
	public static final String SAME_DISTANCE_NUM = "sameDistanceNumber";
	// ------------------ 首页二级目录 --------------------
	public static final String ARTICLE_COMMENT_LIST = "articleCommentList";
	/**
	 * Values are case-sensitive strings kept exactly as written, such as the leading capital in
	 * ProvinceListJson and ProvinceListZHJson.
	 */
	public static final String PROVINCE_LIST = "ProvinceListJson";
	public static final String PROV_INFO = "linePubZHJson";
	public static final String PIC_INFO = "picInfo";
	public static final String COUNTRY_INFO = "linePubJson";
	public static final String SEARCH_CHINA_JSON = "searchChinaJson";
	public static final String SEARCH_WORLD_JSON = "searchWorldJson";
	public static final String PROVINCE_LIST_CHINA = "ProvinceListZHJson";

	// ------------------ 归属达人 --------------------
	// 达人列表
	public static final String DAREN_LIST = "darenList";
	public static final String DAREN_INFO = "drInfo";

	// ------------------ 文章回复 --------------------
	public static final String QUESTION_LIST = "questionList";
	/**
	 * Same value as ARTICLE_DETAILS above, so both constants name one endpoint.
	 */
	public static final String GET_ARTICLE = "getArticle";

	// ------------------ 问题详情 --------------------
	public static final String QUESTION_DETAIL = "questionDetail";
	public static final String QUESTION_REPLY_LIST = "replayList";
	public static final String SECOND_REPLY_LIST = "replayAllList";
	public static final String PUBLISH_QUESTION = "publicQuestion";
	public static final String ADD_QUESTION_REPLAY = "addQuestionReplay";
	public static final String QUESTION_COMMENT_GOOD = "questionGood";
	// 发布评论
	public static final String COMMENT_DISTANCE = "commentDistance";

	// ------------------ 用户动态(originstate) --------------------
	public static final String PUBLISH_STATES = "publicDynamics";
	public static final String ONES_STATES = "onesDynamics";
	public static final String DYNAMICS_GOOD = "dynamicsGood";
	public static final String DYNAMICS_COMMENT = "dynamicsComment";
	public static final String STATES_COMMENT_LIST = "commentList";
	public static final String STATE_PHOTO_PRAISE = "picGood";
	public static final String DELETE_STATES = "delDyn";

	// ------------------ 代游设置 --------------------
	public static final String GET_PAY_INFO = "getPayInfo";
	public static final String EVALUATE_LIST = "onesComment";
	/**
	 * Same value as DISTANCE_COMMENT further down.
	 */
	public static final String SETTING_DISTANCE_COMMENT = "distanceComment";
	// 打赏代游
	public static final String REWARD_PAY_BY_WALLET = "das";
	public static final String AA_PAY = "aaPay";
	public static final String EXCHANGE_RATE = "exchangeRate";
	public static final String CREATE_RECHARGE = "createRecharge";
	public static final String CREATE_ALIPAY_BILL = "createOrderAlipay";
	public static final String GET_BILL_DETAILS = "getOneBill";
	public static final String GET_MY_BILL = "getMyBill";
	public static final String CREATE_BILL = "createBill";
	public static final String WX_MOBILE_RETURN = "wxMobileReturn";
	public static final String CREATE_ORDER_WEIXIN = "createOrderWeixin";
	public static final String ALIPAY_MOBILE_RETURN = "alipayMobileReturn";
	public static final String TAOTU_CLIENT_KEY = "taoTuClientKey";

    // ------------------ 通知 --------------------
	// 服务通知(申请&回复)
	public static final String SERVICE_MESSAGE = "applyDisList";
	// 处理申请(同意,拒绝)
	public static final String HANDLE_APPLY = "handleApply";


	public static final String GET_GROUP_URL = "getAllGroup";
	/**
	 * 申请同游
	 */
	public static final String APPLY_DISTANCE_URL = "applyDistance";
	/**
	 * 问题悬赏分配
	 */
	public static final String QUESTION_REWARD_DISTRIBUTION = "questionPay";

	/**
	 * 修改申请
	 */
	public static final String UPDATE_APPLY = "updateApply";
	/**
	 * 结束游团
	 */
	public static final String END_DISTANCE = "endDistance";
	/**
	 * 游团详情界面
	 */
	public static final String GROUP_DETAILS = "getDistance";
	public static final String DISTANCE_GROUP_URL = "distanceGroup";

	public static final String ONES_DISTANCE = "onesDistance";
	public static final String PLAY_DISTANCE = "playDistance";
	// /退出群组
	public static final String OUT_GROUP = "outGroup";
	// 得到群的用户
	public static final String GET_GROUP_USERS = "getGroupUsers";
	// 得到自己的群列表
	public static final String GET_MY_ALL_GROUP = "getMyAllGroup";
	public static final String DISTANCE_CANCEL_URL = "ditanceCancel";
	public static final String COLLECT_IMAGE_LIST = "favoritesList";
	/**
	 * 发起同游
	 */
	public static final String PUBLISH_DISTANCE_URL = "distanceSave";
	/**
	 * 解散游团
	 */
	public static final String REMOVE_DISTANCE = "breakUpGroup";
	/**
	 * Equal to SETTING_DISTANCE_COMMENT.
	 */
	public static final String DISTANCE_COMMENT = "distanceComment";
	/**
	 * 申请开始游团
	 */
	public static final String START_DISTANCE = "startDistance";
	/**
	 * 我的游团列表
	 */
	public static final String MY_DISTANCE = "myDistance";
	/**
	 * 游团详情
	 */
	public static final String DISTANCE_DATAIL_URL = "distanceDetail";

	/**
	 * 扫带我游(打开，关闭，追加模式)
	 */
	public static final String SHOW_HOT_MAP = "showHotMap";

	// 登录，注册时的第三方登录
	public static final String OAUTH_LOGIN = "getOAuthLogin";

	public static final String MY_COLLECT_DISTANCE_URL = "myCollection";
	public static final String EVALUTE_PUBLISH = "distanceOverComment";

	/**
	 * Matches the standard HTTP OK status; the two negative codes below fall outside the HTTP
	 * status range, so they cannot be mistaken for a real server status.
	 */
	public static final int HTTP_SUCCESS = 200;// 成功
	/**
	 * Differs from HTTP_ERROR_MSG, so a caller can tell a parse failure from a connection failure.
	 */
	public static final int HTTP_PARESE_ERROR = -1;// 解析不正确
	public static final int HTTP_ERROR_MSG = -1024;// 无法连接
}
