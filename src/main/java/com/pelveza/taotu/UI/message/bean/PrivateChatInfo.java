/*
 * Chat-partner details (nickname, shop user id, avatar reference, a uid string and an int gender)
 * that can travel between Android components as a Parcelable. writeToParcel flattens the five
 * fields in a fixed order, and CREATOR rebuilds an instance through the Parcel constructor, which
 * reads them back in that same order. The public no-arg constructor plus setters is how callers
 * build one directly.
 */
package com.pelveza.taotu.UI.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivateChatInfo implements Parcelable {
    String nickName;
    int shopUserId;
    String userImg;
    String bcUid;
    int gender;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getBcUid() {
        return bcUid;
    }

    public void setBcUid(String bcUid) {
        this.bcUid = bcUid;
    }

    public PrivateChatInfo() {
    }


    /**
     * Reads must follow writeToParcel exactly: String, int, String, String, int. Adding or
     * reordering a field in only one of the two methods shifts every later value.
     */
    protected PrivateChatInfo(Parcel in) {
        nickName = in.readString();
        shopUserId = in.readInt();
        userImg = in.readString();
        bcUid = in.readString();
        gender=in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the class. newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<PrivateChatInfo> CREATOR = new Creator<PrivateChatInfo>() {
        @Override
        public PrivateChatInfo createFromParcel(Parcel in) {
            return new PrivateChatInfo(in);
        }

        @Override
        public PrivateChatInfo[] newArray(int size) {
            return new PrivateChatInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeInt(shopUserId);
        dest.writeString(userImg);
        dest.writeString(bcUid);
        dest.writeInt(gender);
    }
}
