/*
 * Gathers named int constants and two String constants in an interface with no methods, so any
 * class that implements it can use the names unqualified. The int values fall into separate runs:
 * 1 to 9, 0x0101 to 0x0105, 0x1001 to 0x102e, 0x1101 to 0x115F, 0x2001, 0x3001 to 0x3004, 0x4001
 * to 0x4004, values between 0xF001 and 0xF007, and 0xF0005 (983045). Several values are written in
 * decimal, so the runs are easiest to check after converting them to hex. The 0x1001 and 0x1101
 * runs have no gaps, so their next free values are 0x102f and 0x1160.
 */
package com.pelveza.taotu.protocol;

/**
 * Every field of an interface is implicitly public, static and final, and these are compile-time
 * constants, so their values are copied into the classes that use them; changing one requires
 * recompiling those classes.
 */
public interface   TransactionUsrContext {
	//默认自动登录
	public static final int AUTOMATIC_LOGIN = 1;
	//登录
	public static final int LOGIN = 2;
	//获取行程列表
	public static final int TOUR_ONE = 0x1001;
	//----------------------首页模块-----------------------------------
	//更新首页数据
	public static final int INDEX = 3;
	/**
	 * The DEFINE_TAG suffixes do not follow the values: DEFINE_TAG3 is 4, DEFINE_TAG5 is 5 and
	 * DEFINE_TAG4 is 6.
	 */
	public static final int DEFINE_TAG3 = 4;
	//获取第二页数据
	public static final int INDEX_LODE_MORE = 0x1009;
	//文章列表数据
	public static final int ARTICLE_LIST = 0x100a;
	//加载更多文章列表
	public static final int ARTICLE_LIST_MORE = 0x100e;
	//赞一个
	public static final int ARTICLE_PRAISE = 0x100f;
	//取消赞
	public static final int ARTICLE_PRAISE_CANCEL = 0x1010;

	//关注
	public static final int ARTICLE_CARE = 0x1005;
	//取消关注
	public static final int ARTICLE_CANCEL = 0x1006;
	//检查我是否对这篇文章关注
	public static final int JUDGE_ARTICLE_ABOUT = 0x1004;
	//同步
	public static final int SYNC = 0x1007;
	//查询文章分类标签
	public static final int ARTICLE_CAT = 0x1008;
	//查询用户信息
	public static final int USER_INFO = 0x1003;
	public static final int GET_USER_INFO = 0x1018;

	//动态详细
	public static final int ARTICLE_DETAILS = 0x1101;
	/**
	 * Sits in the 0x10xx run, while ARTICLE_DETAILS above is 0x1101 in the 0x11xx run.
	 */
	public static final int ARTICLE_DETAILS_LIST = 0x101f;
	//文章评论列表
	public static final int ARTICLE_COMMENT_LIST = 0x101b;
	//加载更多评论
	public static final int ARTICLE_COMMENT_LIST_MORE = 0x101c;
	//更多评论同步
	public static final int ARTICLE_COMMENT_LIST_SYNC = 0x101d;
	//评论文章
	public static final int COMMENT_ARTICLE = 0x101e;

	//查询国家信息
	public static final int COUNTRY_INFO = 0x1012;
	//行程列表
	public static final int PROVINCE_LIST =0x1011;
	//行程列表（国内省）
	public static final int PROVINCE_LIST_CHINA =0x1013;
	//关注或预览省的信息
	public static final int PROV_INFO = 0x1014;
	//评论
	public static final int DISTANCE_COMMENT = 0x1015;
	//提交评论
	public static final int PUBLISH_DISTANCE_COMMENT = 0x1016;
	//行程详情
	public static final int DISTANCE_DETAILS = 0x1002;
	public static final int DISTANCE_ABOUT = 0x100b;
	public static final int DISTANCE_CANCEL = 0x100c;
	public static final int JUDGE_DISTANCE_ABOUT = 0x100d;
	/**
	 * MORE_DISTANCE is 0x1102, away from the 0x100b to 0x100d values of the three lines above it.
	 */
	public static final int MORE_DISTANCE = 0x1102;
	/**
	 * With PER_TAG and PUBLISH_TOUR these take 5, 7 and 8 of the 1 to 9 run; 6 is DEFINE_TAG4
	 * further down.
	 */
	public static final int DEFINE_TAG5 = 5;
	public static final int PER_TAG = 7;
	public static final int PUBLISH_TOUR = 8;
	//远方搜索
	public static final int SEARCH_FOREIGN = 0x102b;
	//发布状态
	public static final int STATES_ONE = 8193;
	//百川userId
	public static final int BAICHUAN_USER_UID = 0x101a;
	//国内搜索
	public static final int SEARCH_CHINA_JSON = 0x1024;
	//推送至百川
	public static final int JPUSH = 0x1020;
	//qq登录
	public static final int QQ_LOGIN = 0x1019;
	//获取用户对应的百川id
	public static final int GET_BAICHUAN_USER_UID = 0x1021;
	//获取聊天Url
	public static final int PLAY_DISTANCE = 0x1022;
	//加入or进入"群组"
	public static final int HANDLE_APPLY = 0x1025;
	//结束旅程
	public static final int END_DISTANCE = 0x1028;
	//加入旅程
	public static final int START_DISTANCE = 0x1027;
	public static final int EVALUATE_PUBLISH = 0x1026;
	//行程评论列表
	public static final int EVALUATE_LIST = 0x1017;
	/**
	 * 0x1148 lies in the 0x11xx run, far from EVALUATE_LIST at 0x1017.
	 */
	public static final int EVALUATE_LIST_MORE = 0x1148;
	//退出群组
	public static final int OUT_GROUP = 0x1029;
	/**
	 * SINA_LOGIN and SINA_AUTH sit in different runs, at 0x102a and 0x1124.
	 */
	public static final int SINA_LOGIN = 0x102a;
	public static final int SINA_AUTH = 0x1124;
	//清除已结束的行程
	public static final int REMOVE_DISTANCE = 0x102c;
	//搜索行程
	public static final int SEARCH_DISTANCE = 0x102e;
	//行程详情地图自己
	public final static int ONES_DISTANCE = 0x102d;
	public final static int ONES_DISTANCE_MORE = 0x1104;
	//查询自己所在行程
	public final static int OWN_DISTANCE = 0x4003;
	public final static int OWN_DISTANCE_MORE = 0x1108;
	/**
	 * OWN_ONE and OWN_TWO take 0x4001 and 0x4002; OWN_DISTANCE (0x4003) and OWN_ARTICLE (0x4004)
	 * complete that run.
	 */
	public final static int OWN_ONE = 0x4001;
	public final static int OWN_TWO = 0x4002;
	public final static int DYNAMICS_GOOD = 0x111f;
	public final static int GET_DYNAMICS_DETAIL = 0x111e;
	public final static int PUBLISH_STATES = 0x111b;
	//关于我的图途
	public final static int GET_ABOUT_SIGHT = 0x1117;
	//加载自己所在行程同步
	public final static int OWN_DISTANCE_SYNC = 0x1106;
	//查询同行数量
	public final static int SAME_DISATNCE_NUM = 0x110c;
	//查询同行列表
	public final static int SAME_DISTANCE_LIST = 0x110d;
	//查询同行列表更多
	public final static int SAME_DISTANCE_LIST_MORE = 0x110f;
	//查询同行列表同步
	public final static int SAME_DISTANCE_LIST_SYNC = 0x110e;
	//获取申请列表
	public final static int APPLY_MESSAGE = 0x1023;
	//获取申请列表更多
	public final static int APPLY_MESSAGE_MORE = 0x110a;
	//获取申请列表同步
	public final static int APPLY_MESSAGE_SYNC = 0x1109;
	//查询行程评论列表更多
	public static final int DISTANCE_COMMENT_MORE = 61447;
	//查询自己所有文章（状态）
	public static final int OWN_ARTICLE = 0x4004;
	//查询自己所有文章（状态）更多
	public static final int OWN_ARTICLE_MORE = 0x110b;
	//查询自己所有文章（状态）同步
	public static final int OWN_ARTICLE_SYNC = 0x1107;
	//查询自己文章详情用于行程规划
	public static final int DISTANCE_STATE = 0x114b;
	//查询自己文章详情用于行程规划更多
	public static final int DISTANCE_STATE_MORE = 0x114c;
	
	public static final int CLIENT_KEY = 0x1103;
	//查询自己所在的实时位置分组
	public static final int DISTANCE_GROUP = 0x115F;
	//申请成为达人更新
	public static final int APPLY_MASTER_UPDATE = 0x1137;
	public static final int MASTER_APPLY_INFO = 0x1123;
	//加载达人列表
	public static final int DAREN_LIST = 0x1129;
	//判断是否已经关注了该达人
	public static final int IS_CARE_ABOUT_ONES = 0x112d;
	public static final int IS_FOLLOW = 0x112a;
	//关注该达人
	public static final int CARE_ABOUT_ONES = 0x1127;
	//取消关注
	public static final int CANCEL_CARE_ABOUT_ONES = 0x1128;
	//达人文章显示
	public static final int ONES_ARTICLE_LIST = 0x1155;
	//达人文章显示更多
	public static final int ONES_ARTICLE_LIST_MORE = 0x1156;
	public static final int DAREN_INFO = 0x1158;
	//删除文章状态
	public static final int DELETE_STATES = 0x1159;
	//查询图片信息
	public static final int PIC_INFO = 0x1151;
	//收藏图片
	public static final int COLLECT_STATE_PHOTO = 0x1152;
	//取消收藏
	public static final int CANCEL_COLLECT_STATE_PHOTO = 0x1153;
	public static final int PRAISE_STATE_PHOTO = 0x1154;
	//查询我收藏的文章
	public static final int COLLECT_IMAGE_LIST = 0x115a;
	//加载更多我的收藏文章
	public static final int COLLECT_IMAGE_LIST_MORE = 0x115c;
	//同步我的收藏文章
	public static final int COLLECT_IMAGE_LIST_SYNC = 0x115b;
	//查询与文章主人是否为达人关系
	public static final int MEMBER_DAREN_FLAG = 0x115d;
	//查询当前用户是否为达人
	public static final int DAREN_FLAG = 0x1157;
	//查询是否关注达人
	public static final int CARE_ABOUT_DAREN_FLAG = 0x115E;
	//微信登录
	public static final int WEIXIN_LOGIN = 0x1150;
	//查询需要加载二级回复
	public static final int LOAD_SECOND_REPLY = 0x114E;
	//显示更多二级回复
	public static final int LOAD_SECOND_REPLY_MORE = 0x114F;
	//查询新浪认证信息
	public static final int SINA_CERTIFY_APPLY_INFO = 0x1136;
	public static final int ADD_QUESTION_REPLY = 0x1133;
	//支付宝返回
	public static final int ALIPAY_MOBILE_RETURN = 0x1134;
	//查询图途认证信息
	public static final int TAOTU_CERTIFY_APPLY_INFO = 0x1135;
	public static final int APPLY_MASTER = 0x1122;
	public static final int QUESTION_LIST_MORE = 0x1130;
	public static final int QUESTION_LIST = 0x112F;
	public static final int QUESTION_DETAILS = 0x1131;
	public static final int PUBLISH_ANSWER = 0x112E;
	//生成支付宝订单
	public static final int CREATE_ALIPAY_BILL = 0x1132;
	//生成账单
	public static final int CREATE_BILL = 0x1113;
	//账单详情
	public static final int GET_BILL_DETAILS = 0x1112;
	//获得当前汇率
	public static final int GET_EXCHANGE_RATE = 0x1110;
	//我的账单
	public static final int GET_MY_BILL = 0x1111;
	//我的账单更多
	public static final int GET_MY_BILL_MORE = 0x1114;
	public static final int GET_MY_ALL_GROUP = 0x1115;
	//查询热点图
	public static final int GET_HOT_MAP = 0x1116;
	//用户分享成功的消息回传
	public static final int SHARE_CALLBACK = 0xf0005;
	//查询目的地
	public static final int SEARCH_DEST = 0x1118;
	public static final int CREATE_RECHARGE = 0x1119;
	//查询充值   支付宝，微信
	public static final int GET_PAY_INFO = 0x111a;
	public static final int PUBLISH_HELP_AND_FEEDBACK_INFO = 0x111c;
	public static final int PUBLISH_STATES_COMMENT = 0x1120;
	//获取动态列表
	public static final int INDEX_DYNAMICS = 0x111D;
	//获取动态列表更多
	public static final int INDEX_DYNAMICS_MORE = 0x1121;
	/**
	 * Completes the 1 to 9 run with the value 6; each value in that run is used once, and none
	 * meets the hex runs, which start at 0x0101 (257).
	 */
	public static final int DEFINE_TAG4 = 6;
	/**
	 * ITEM_ONE and ITEM_TWO are Strings, not ints, so they are compared with equals and cannot be
	 * labels in a switch over the int constants; the text "101" is unrelated to the int 0x0101
	 * (257).
	 */
	public static final String ITEM_ONE = "101";
	public static final String ITEM_TWO = "202";
	//注册
	public static final int REGISTER = 61443;
	//获取验证码
	public static final int GET_CHECK_CODE=61441;
	//修改密码
	public static final int MODIFY_PWD = 61444;
	//获取验证码(找回密码)
	public static final int GET_CHECK_CODE_FORGET=61442;
	/**
	 * 0x1141 belongs to the 0x11xx run, unlike its neighbours: 61441 to 61444 above are 0xF001 to
	 * 0xF004 and DELETE_PLUSH_MSG below is 0xF006. 0xF005 is not used, and 61447
	 * (DISTANCE_COMMENT_MORE) is 0xF007.
	 */
	public final static int AA_PAY = 0x1141;
	///删除加号实时信息
	public final static int DELETE_PLUSH_MSG = 0xF006;
	//设置信息
	public final static int FLAG_ONE = 0x0101;
	/**
	 * FLAG_ONE through FLAG_FIVE are 0x0101 to 0x0105, that is 257 to 261.
	 */
	public final static int FLAG_TWO = 0x0102;
	public final static int FLAG_THREE = 0x0103;
	public final static int FLAG_FOUR = 0x0104;
	public final static int FLAG_FIVE = 0x0105;
	//查询账户详情
	public final static int ACCOUNT_INFO = 0x113A;
	//获取图途币奖励
	public final static int DISTRIBUTION_REWARD = 0x1142;
	//查询人的行程列表
	public final static int LOAD_MY_DISTANCE_SORT = 0x1149;
	//查询人的行程列表更多
	public final static int LOAD_MY_DISTANCE_SORT_MORE = 0x114A;
	
	//查询别人关注的人列表
	public final static int CARE_ABOUT_LIST = 0x1143;
	
	//新注册的FLAG的达人加入认证标签
	public final static int FLAG_DAREN = 0x1145;
	//查询所有的图途认证分组
	public final static int ALL_GROUP_LIST = 0x1144;
	/**
	 * Of 0x1146, 0x1105 and 0x1147, GET_USERS_BY_BAIUID is the one apart from the other two.
	 */
	public final static int GET_USERS_INFO_BY_BAIUID = 0x1146;
	public final static int GET_USERS_BY_BAIUID = 0x1105;
	public final static int GET_USERS_BY_BAIUID_TWO = 0x1147;
	//微信回调
	public final static int WX_MOBILE_RETURN = 0x1140;
	//生成微信支付订单
	public final static int WEIXIN_APY_ORDER = 0x113F;
	/**
	 * 9 is the top of the small decimal run, so the next free value there is 10.
	 */
	public final static int COMMENT = 9;
	//问答回复列表
	public final static int QUESTION_REPLY_LIST= 0x113d;
	//问答回复列表更多
	public final static int QUESTION_REPLY_LIST_MORE = 0x113e;
	//悬赏支付
	public final static int REWARD_PAY_BY_WALLET = 0x113c;
	//评论点赞
	public final static int QUESTION_COMMENT_GOOD = 0x113b;
	public final static int STATES_COMMENT_LIST = 0x1138;
	public final static int STATES_COMMENT_LIST_MORE = 0x1139;
	//查询关注关于我的达人的文章
	public final static int ONES_STATES = 0x112B;
	//查询关注关于我的达人的文章更多
	public final static int ONES_STATES_MORE = 0x112C;
	//加载更多达人列表
	public final static int DAREN_LIST_MORE = 0x1125;
	//同步达人列表
	public final static int DAREN_LIST_SYNC = 0x1126;
	public final static int DAREN_CONFIG = 0x114D;
	
	/**
	 * 12289 and 12290 are 0x3001 and 0x3002; MESSAGE_IM_INFO below is 12291, that is 0x3003.
	 */
	public final static int MESSAGE_ONE = 12289;//邀请函
	public final static int MESSAGE_TWO = 12290;//申请加入群组
	//获取消息类型
	public final static int MESSAGE_IM_INFO = 12291;
	/**
	 * 0x3003 equals MESSAGE_IM_INFO's 12291, so the two constants cannot be told apart by value
	 * and cannot both be case labels in one switch.
	 */
	public final static int IM_GET_DISTANCE = 0x3003;//查询IM列表
	/**
	 * 0x3004 is 12292, the top of the 0x3001 run.
	 */
	public final static int IM_DISTANCE_GROUP = 0x3004;
}
