/*
 * Carries one failure as an integer code with a text description, an Android string resource id,
 * or both. It can be passed as a Parcel or through Java serialization. writeToParcel and the
 * Parcel constructor move the same three fields, and CREATOR uses that constructor to rebuild
 * instances. getErrorMsg reads the description as a JSON body and extracts its return_msg entry.
 */
package com.sylerix.netEngine.framework.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class ErrorInfo implements Parcelable, Serializable {
	/**
	 * Every code declared here is negative, so none equals an HTTP status or any of the positive
	 * server codes in codeDef.
	 */
	public static final int NETWORK_ERROR = -100;
	public static final int NO_CONNECTION = -101;
	public static final int SERVER_ERROR = -102;
	public static final int PARSE_DATA_ERROR = -104;
	public static final int PASSWORD_ERROR_SIX_TIMES = -103;
	
	public static final int ACCOUNT_OR_PASSWD_ERROR = -105;
	public static final int ACCOUNT_NAME_ALREADY_REGISERED = -106;
	
	public static final int USER_CANCEL_REQUEST = -107;
	
	public static final int DOWNLOAD_FILE_ERROR = -108;
	public static final int FOLDER_DIR_NOT_EXIST = -109;
	public static final int FOLDER_DIR_NAME_CONFILICT = -110;
	
	public static final int FILE_NOT_EXIST = -111;
	
	public static final int FILE_OR_FOLDER_CAN_NOT_BE_DEL = -112;
	
	public static final int FILE_USER_CAPACITY_EXCEED_ERROR_CODE = -113;
	public static final int FILE_UPLOAD_SIZE_EXCEED_LIMIT = -114;
	
	public static final int UNKNOW_ERROR = -1001;
	
	private int mCode;

	/**
	 * Stays 0 when the (code, description) constructor is used, just as mDescription stays null
	 * with the (code, resId) one.
	 */
	private int mDescriptionResId;
	private String mDescription;

	public ErrorInfo(int code, String description) {
		mCode = code;
		mDescription = description;
	}

	public ErrorInfo(int code, int descriptionResId, String description) {
		mCode = code;
		mDescriptionResId = descriptionResId;
		mDescription = description;
	}

	public ErrorInfo(int code, int descriptionResId) {
		mCode = code;
		mDescriptionResId = descriptionResId;
	}

	/**
	 * Reads code, description and resource id in the exact order writeToParcel writes them;
	 * swapping any two would misread the parcel.
	 */
	public ErrorInfo(Parcel in) {
		mCode = in.readInt();
		mDescription = in.readString();
		mDescriptionResId = in.readInt();
	}


	public int getCode() {
		return mCode;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescriptionResId(int descriptionResId) {
		this.mDescriptionResId = descriptionResId;
	}

	public int getDescriptionResId() {
		return mDescriptionResId;
	}
	/************
	 * 解析描述 ：return_msg
	 */
	public String getErrorMsg() {
		// Returns null instead of throwing when the description is not a JSON object, has no
		// return_msg entry, or fails to parse in any way, because every exception is swallowed
		// below.
		String errorStr = null;
		try {
			JSONObject mjson = new JSONObject(mDescription);
			errorStr = mjson.getString("return_msg");
		} catch (Exception ex) {
		}
		return errorStr;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("code: ");
		sb.append(mCode);
		sb.append(", description: ");
		sb.append(mDescription);
		sb.append(", description2-id:");
		sb.append(mDescriptionResId);
		return sb.toString();
	}


	public int describeContents() {
		return 0;
	}


	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCode);
		dest.writeString(mDescription);
		dest.writeInt(mDescriptionResId);
	}

	public static final Parcelable.Creator<ErrorInfo> CREATOR = new Parcelable.Creator<ErrorInfo>() {

		public ErrorInfo createFromParcel(Parcel source) {
			return new ErrorInfo(source);
		}

		public ErrorInfo[] newArray(int size) {
			return new ErrorInfo[size];
		}
	};
}
