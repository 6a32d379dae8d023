/*
 * Protocol constants shared across the engine. They cover a fill value for UInt16 fields, the
 * SGFTD version byte, FTD stream mode, message type and chain flag bytes, HTTP success and CID
 * expiry codes, and transaction type ids. All are static final primitives set from literals, so
 * Java inlines them at each use and changing one means recompiling the code that reads it.
 */
package com.sylerix.netEngine.framework.http;

/*
 * 本类包含协议中的一些公共定义, 比如错误码,数据结构的补白值等
 */
public class PtlConstDef {


	/**
	 * 0x7fff is 32767, the largest value a Java short can hold, so the fill value fits the signed
	 * field type without a cast.
	 */
	public static final short UInt16_Error_Value = 0x7fff; // 协议中定义的UInt16_Error_Value
	 

	// SGFTD 协议版本
	public static final byte SGFTD_Version = 0x01; //// SGFTD_Version1
	/**
	 * Same value as codeDef.PROTOCOL_BODY_HTTP_SOK; the two copies must be kept equal.
	 */
	public static final int PROTOCOL_BODY_HTTP_SOK = 200; //http的成功响应码
	/**
	 * Same value as codeDef.CID_EXPIRE_ERROR_CODE, so a status checked against either constant
	 * gives the same result.
	 */
	public static final int CID_EXPIRE_ERROR_CODE = 413;

	// Stream mode of FTD
	public static final int FTD_StreamMode_Dialog = 0; // 对话模式 

	// 使用FTD聚合多条MSG
	public static final int FTD_MsgTypeFTDC = 0x01;
	// FTD Compression
	public static final int FTD_MsgTypeCompressed = 0x02;

	// FTD MSG 链标志
	public static final byte FTD_MSGChain_Flag_First = 0x46; // 第一条MSG(Non-Topic), "F"
	public static final byte FTD_MSGChain_Flag_Middle = 0x43; // 中间的MSG(Non-Topic), "C"
	public static final byte FTD_MSGChain_Flag_Last = 0x4c; // 最后一条MSG,(Non-Topic) , "L"
	public static final byte FTD_MSGChain_Flag_Single = 0x53;// 单一MSG(Non-Topic), "S"

	//事务定义
	public final static int TRANSACTION_TYPE_LOGIN = 1; //登录定义
	/**
	 * The TRANSACTION_TYPE values cover 1 through 24 with no gaps or repeats, even though 8 to 10
	 * are declared after 19. A new type needs a value outside that range to stay unique.
	 */
	public final static int TRANSACTION_TYPE_UPLOAD_FILE = 11; //上传文件
	public final static int TRANSACTION_TYPE_COMPLETE_UPLOAD_FILE = 12; //完成文件上传
	public final static int TRANSACTION_TYPE_REFETCH_SID = 13; //再次请求SID
	public final static int TRANSACTION_TYPE_SYNC_FILE = 14; //同步文件
	public final static int TRANSACTION_TYPE_GET_THUMB_IMAGE_URL = 15; // 获取已编码图片的URL
	public final static int TRANSACTION_TYPE_GET_THUMB_IMAGE = 16; // 获取已编码文本缩略图
	public final static int TRANSACTION_TYPE_GET_PREVIEW_DATA = 17; // 获取已编码文本预览数据
	public final static int TRANSACTION_TYPE_QUERY_FILE = 18; // 查找文件
	public final static int TRANSACTION_TYPE_GET_CID = 19; // 获取CID
	public final static int TRANSACTION_TYPE_UPLOAD_GET_URL = 10; //获取上传的URL地址
	public final static int TRANSACTION_TYPE_DOWNLOAD_FILE = 9; //下载文件
	public final static int TRANSACTION_TYPE_DOWNLOAD_GET_URL = 8; //获取下载的URL地址

	/**
	 * Equals TRANSACTION_TYPE_LOGIN, so the two cannot both be case labels in one switch.
	 */
	public final static int PrintBuffer = 1;
	
	public final static int TRANSACTION_TYPE_CommitBill_PlusScenicBill = 2; //推送门票票据
	public final static int TRANSACTION_TYPE_CommitBill_ticket = 3; //推送门票票据	
	public final static int TRANSACTION_TYPE_CommitBill_train = 4; //推送火车票票据
	public final static int TRANSACTION_TYPE_CommitBill_meal = 5; //推送餐饮票据
	public final static int TRANSACTION_TYPE_CommitBill_room = 6; //推送酒店票票据
	public final static int TRANSACTION_TYPE_CommitBill_vehicle = 7; //推送用车票据
	
	public final static int TRANSACTION_TYPE_BULK_SYNC_FILES = 20; // 批量同步文件事务
	public final static int TRANSACTION_TYPE_GET_USER_FILES_INFO = 21; // 获取用户下所有文件的信息
	public final static int TRANSACTION_TYPE_GET_HTML_IMG = 22;
	public final static int TRANSACTION_TYPE_FEEDBACK_ONLY_LOG = 23; //上传日志
	public final static int TRANSACTION_TYPE_FEEDBACK_ONLY_CONTENT = 24;//上传反馈内容
}
