/*
 * Holds the logged-in user as a Parcelable with a nested ShopUserExt. The Parcel constructor and
 * writeToParcel share one field order. The extension object is written with writeParcelable, which
 * records its class, so it is rebuilt as its own Parcelable.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录用户(登录返回的 shopUser)。Distance、ShopUserExt 把它作为嵌套的 Parcelable 写入 Parcel。
 */
public class ShopUser implements Parcelable {
    int id;
    String phone;
    ShopUserExt shopUserExt;

    public ShopUser() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ShopUserExt getShopUserExt() {
        return shopUserExt;
    }

    public void setShopUserExt(ShopUserExt shopUserExt) {
        this.shopUserExt = shopUserExt;
    }

    /**
     * Field order must match writeToParcel: id, phone, then the nested object.
     */
    protected ShopUser(Parcel in) {
        id = in.readInt();
        phone = in.readString();
        // Passing ShopUserExt's class loader lets the nested object's class be found when
        // unparcelled; a null shopUserExt written by writeParcelable reads back as null.
        shopUserExt = in.readParcelable(ShopUserExt.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(phone);
        // The caller's flags are passed down so the nested object is written under the same
        // conditions as this one.
        dest.writeParcelable(shopUserExt, flags);
    }

    public static final Creator<ShopUser> CREATOR = new Creator<ShopUser>() {
        @Override
        public ShopUser createFromParcel(Parcel in) {
            return new ShopUser(in);
        }

        @Override
        public ShopUser[] newArray(int size) {
            return new ShopUser[size];
        }
    };
}
