/*
 * Abstract Parcelable base whose subclasses must supply describeContents and writeToParcel.
 */
package com.sylerix.netEngine.framework.http;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class MessageInfo implements Parcelable{
	@Override
	public abstract int describeContents();
	@Override
	public abstract void writeToParcel(Parcel dest, int flags);
	

   
}
