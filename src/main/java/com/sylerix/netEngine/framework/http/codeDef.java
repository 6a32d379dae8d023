/*
 * Integer result codes for the network layer: service and network failure codes built on two hex
 * bases, transaction result markers, HTTP statuses, and server protocol error numbers for
 * registration, login, folder and file operations. Several names share a value, so comparing a
 * received number against one of them also matches every alias with that value. The class holds
 * only constants and the LoginErrorCodes group.
 */
package com.sylerix.netEngine.framework.http;

/**
 * Constants set from literals are compile-time values, so the inner LoginErrorCodes fields can be
 * read as codeDef.LoginErrorCodes.NAME without any codeDef instance.
 */
public class codeDef {
	/**
	 * Service failures start at 0x00100000 and network failures at 0x00200000, far above every
	 * HTTP or protocol code below, the largest of which is 1005, so the two kinds never collide.
	 */
	public static final int SERVICE_ERR_CODE = 0x00100000;
	/**
	 * Built as SERVICE_ERR_CODE plus 1: 0x00100000 + 1 = 0x00100001.
	 */
	public static final int ERR_GZIP_EXCEPTION = 0x00100001;
	/**
	 * Base of the network block; each ERR_NETWORK value below adds 1 to 4 to it.
	 */
	public static final int SERVICE_HTTP_CODE = 0x00200000;
	/**
	 * Same 200 as PtlConstDef.PROTOCOL_BODY_HTTP_SOK; changing one without the other would split
	 * the success check.
	 */
	public static final int PROTOCOL_BODY_HTTP_SOK = 200;
	/**
	 * 0x00200000 + 1; the following three add 2, 3 and 4, so any new network code should take the
	 * next offset to stay unique.
	 */
	public static final int ERR_NETWORK_SECURITY = 0x00200001;
	public static final int ERR_NETWORK_DONT_CONNECT = 0x00200002;
	public static final int ERR_NETWORK_OTHER = 0x00200003;
	public static final int ERR_NETWORK_CANCEL = 0x00200004;
    
    //事务处理返回码
	public static final int TRANSACTION_SUCCESS = 1;
	/**
	 * These two markers report a transaction's own result and are separate from the HTTP and
	 * protocol numbers defined below.
	 */
	public static final int TRANSACTION_ERROR = 2;
	//服务器返回码定义（注册类）
	public static final int PROTOCOL_COMMON_PARTIAL_ERROR_CODE = 201;
	/**
	 * These three use the standard HTTP status numbers of the same name: 400 Bad Request, 403
	 * Forbidden and 408 Request Timeout.
	 */
	public static final int PROTOCOL_COMMON_BAD_REQUEST_ERROR_CODE = 400;
	public static final int PROTOCOL_COMMON_OPERATION_FORBIDDEN_ERROR_CODE = 403;
	public static final int PROTOCOL_COMMON_REQUEST_TIMEOUT_ERROR_CODE = 408;

	/**
	 * Shares 500 with PROTOCOL_COMMON_INTERNAL_SERVER_ERROR_CODE, so a received 500 matches both
	 * names.
	 */
	public static final int SERVER_CHECK_NAME_ERROR_CODE = 500;	
	/**
	 * Shares 401 with PROTOCOL_COMMON_CERT_ERROR_ERROR_CODE; a switch over received codes can hold
	 * only one of them as a case label.
	 */
	public static final int FORMAT_PARAMETER_CHECK_NAME_ERROR_CODE = 401;	
	/**
	 * 104 lies below the HTTP range, so it only has meaning as a protocol code from the response,
	 * not as a status line value.
	 */
	public static final int USER_NAME_NOT_EXSIT_CHECK_NAME_ERROR_CODE = 104;	
	/**
	 * Same 106 as USER_IS_RESERVED_OR_NOT_ALLOWED; either name can be used to test the same server
	 * answer.
	 */
	public static final int NOT_ALLOW_REGISTER_CHECK_NAME_ERROR_CODE = 106;	
	/**
	 * Shares 201 with PROTOCOL_COMMON_PARTIAL_ERROR_CODE, so which meaning applies has to come
	 * from the request that was sent, not from the number.
	 */
	public static final int REGISTER_OK_BUT_MOBILE_BIND_ERROR_CODE = 201;
	/**
	 * 202 follows 201 as a second register-succeeded-with-condition result, so neither value
	 * should be treated as a plain failure.
	 */
	public static final int REGISTER_OK_BUT_NEED_TO_ACTIVATE_ERROR_CODE = 202;

	// 防刷IP地址相关错误码
	public static final int PROTOCOL_COMMON_CERT_ERROR_ERROR_CODE = 401;
	
	/**
	 * 云服务器上没有相应的出错码定义
	 */
	public static final int ILLEGAL_IP_ERROR_CODE = 410;
	
	/**
	 * 云服务器上没有相应的出错码定义
	 */
	public static final int IP_REGISTER_TOO_MUCH_ERROR_CODE = 507;
	
	/**
	 * 云服务器上没有相应的出错码定义
	 */
	public static final int IP_ACCESS_TOO_MUCH_ERROR_CODE = 504;

	/**
	 * http状态码为500,并且行为描述可读性（reason phase）为cid expired
	 */
	public static final int CID_EXPIRE_ERROR_CODE = 413;

	//登录类
	public static final int PROTOCOL_COMMON_SERVICE_UNAVAILABLE_ERROR_CODE = 503;

	/**
	 * Same 503 as PROTOCOL_COMMON_SERVICE_UNAVAILABLE_ERROR_CODE, so a switch over received codes
	 * can hold only one of the two names as a case label.
	 */
	public static final int SERVER_MAINTAINING_ERROR_CODE = 503;
	//注册出错码之外的其他出错码（包括同步、下载等）
	/**
	 * 服务器内部出错
	 * Internal Server Error
	 */
	public static final int PROTOCOL_COMMON_INTERNAL_SERVER_ERROR_CODE = 500;

	/**
	 * Http错误码为501，不可显示
	 */
	public static final int PROTOCOL_COMMON_NOT_IMPLEMENTED_ERROR_CODE = 501;

	/**
	 * 云服务器上没有相应的出错码定义,但终端根据错误码的值1001判断文档是否损坏
	 */
	public static final int PROTOCOL_DOC_CHECKSUM_ERROR_ERROR_CODE = 1001;

	/**
	 * HTTP状态码为500, 云服务器上没有相应的出错码定义,但终端根据错误码的值1002判断文档的哈希值有问题
	 */
	public static final int PROTOCOL_DATA_DESCRIPTOR_INVALID_ERROR_CODE = 1002;

	/**
	 * 云服务器上没有相应的出错码定义, HTTP出错码该值之间的关系同PROTOCOL_DATA_DESCRIPTOR_INVALID_ERROR_CODE
	 */
	public static final int PROTOCOL_DATA_DESCRIPTOR_CHECKSUM_FAILED_ERROR_CODE = 1003;

	/**
	 * HTTP状态码为500, 云服务器上没有相应的出错码定义,
	 * 终端根据错误码的值1004跳转到“图片数据文件传输错误”
	 */
	public static final int PROTOCOL_DATA_INVALID_ERROR_CODE = 1004;

	/**
	 * HTTP状态码为500, 云服务器上没有相应的出错码定义,
	 * 终端根据错误码的值1005跳转到“图片数据文件传输错误”
	 */
	public static final int PROTOCOL_DATA_CHECKSUM_FAILED_ERROR_CODE = 1005;


	//服务器Html 应答
	
	public static final int USER_ALREADY_EXSIT_ERROR_CODE = 421;

	/**
	 * NotAllowRegisterCheckNameError
	 */	
	public static final int USER_IS_RESERVED_OR_NOT_ALLOWED = 106;	
	
	//登录错误码
	public class LoginErrorCodes {
		//输入密码错误超过6次
		public final static int LOGIN_PROTOCOL_LOGIN_TIMES_EXCEED_SIX_ERROR_CODE = 412;

		//登录密码错误
		public final static int LOGIN_PROTOCOL_PASSWD_ERROR_CODE = 420;

		//账号锁定
		public final static int LOGIN_PROTOCOL_LOGIN_ACCOUNT_LOCKED_ERROR_CODE = 422;

		//输入的账号不存在
		public final static int LOGIN_PROTOCOL_ACCOUNT_NOT_EXIST_ERROR_CODE = 460;
	}


	//文件夹系列
	//文件夹名非法
	public final static int PROTOCOL_FILE_DIR_PATH_ILLEGAL_ERROR_CODE = 700;//http error code:406
	//文件夹操作路径递归
	public final static int PROTOCOL_FILE_DIR_RECURSIVE_ACT_DENID_ERROR_CODE = 701;//http error code:406
	//删除的文件夹非空
	public final static int PROTOCOL_FILE_DIR_NOT_EMPTY_ERROR_CODE = 702;//http error code:409
	//文件夹名冲突
	public final static int PROTOCOL_FILE_DIR_NAME_CONFLICT_ERROR_CODE = 703;//http error code:409
	//文件夹不存在
	public final static int PROTOCOL_FILE_DIR_NOT_EXIST_ERROR_CODE = 704;//http error code:404


	//错误码
	/**
	 * 文件大小超过限制
	 */
	public final static int PROTOCOL_FILE_FILE_SIZE_LIMIT_EXCEED_ERROR_CODE = 600;//http error code:400
	/**
	 * 文件未提交
	 */
	public final static int  PROTOCOL_FILE_FILE_NOT_COMPLETE_ERROR_CODE = 601;//http error code:406
	/**
	 * 文件未共享
	 */
	public final static int  PROTOCOL_FILE_FILE_NOT_SHARED_ERROR_CODE = 602;//http error code:406
	/**
	 * 文件已过期
	 */
	public final static int  PROTOCOL_FILE_FILE_EXPIRED_ERROR_CODE = 603;//http error code:406
	/**
	 * 文件下载链接非法
	 */
	public final static int  PROTOCOL_FILE_FILE_URL_ILLEGAL_ERROR_CODE = 604;//http error code:406
	/**
	 * 文件上载上下文非法
	 */
	public final static int  PROTOCOL_FILE_FILE_UD_CONTEXT_ILLEGAL_ERROR_CODE = 605;//http error code:406
	/**
	 * 下载上下文非法
	 */
	public final static int  PROTOCOL_FILE_FILE_DD_CONTEXT_ILLEGAL_ERROR_CODE = 606;//http error code:406
	/**
	 * 文件共享密钥错误
	 */
	public final static int  PROTOCOL_FILE_FILE_SHARE_KEY_INVALID_ERROR_CODE = 607;//http error code:406
	/**
	 * 文件续期次数已用完
	 */
	public final static int  PROTOCOL_FILE_FILE_RENEW_USEDUP_ERROR_CODE = 608;//http error code:406
	/**
	 * 共享文件下载次数已用完
	 */
	public final static int  PROTOCOL_FILE_FILE_DD_COUNT_USEDUP_ERROR_CODE = 609;//http error code:406
	/**
	 * 版本冲突
	 */
	public final static int  PROTOCOL_FILE_FILE_VER_CONFLICT_ERROR_CODE = 610;//http error code:409
	/**
	 * 文件名冲突
	 */
	public final static int  PROTOCOL_FILE_FILE_NAME_CONFLICT_ERROR_CODE = 611;//http error code:409

	/**
	 * 产品不存在
	 */
	public final static int PROTOCOL_FILE_PRODUCT_NOT_FOUND_ERROR_CODE = 550;

	/**
	 * 组织机构不存在
	 */
	public final static int PROTOCOL_FILE_USER_ORG_NOT_FOUND_ERROR_CODE = 551;

	/**
	 * 用户类型不存在
	 */
	public final static int PROTOCOL_FILE_USER_TYPE_NOT_FOUND_ERROR_CODE = 552;

	/**
	 * 用户不存在
	 */
	public final static int PROTOCOL_FILE_USER_NOT_FOUND_ERROR_CODE = 553;

	/**
	 * 域不存在
	 */
	public final static int PROTOCOL_FILE_DOMAIN_NOT_FOUND_ERROR_CODE = 554;

	/**
	 * 文件不存在
	 */
	public final static int PROTOCOL_FILE_FILE_NOT_FOUND_ERROR_CODE = 555;

	/**
	 * 文件版本不存在
	 */
	public final static int PROTOCOL_FILE_FILE_VER_NOT_FOUND_ERROR_CODE = 556;

	/**
	 * 文档不存在
	 */
	public final static int PROTOCOL_FILE_DOC_NOT_FOUND_ERROR_CODE = 557;

	/**
	 * 容量不够用
	 */
	public final static int PROTOCOL_FILE_USER_CAPACITY_EXCEED_ERROR_CODE = 800;

}
