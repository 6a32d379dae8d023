package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片素材: iconPath 为缩略图路径, bigPath 为大图路径。以 "photoList" 放进 Bundle 传给图片浏览页, 所以是 Parcelable。
 */
public class MaterialInfoBean implements Parcelable {
    int id;
    String title;
    String des;
    String bigPath;
    String iconPath;
    int type;

    public MaterialInfoBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setBigPath(String bigPath) {
        this.bigPath = bigPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected MaterialInfoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        des = in.readString();
        bigPath = in.readString();
        iconPath = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(des);
        dest.writeString(bigPath);
        dest.writeString(iconPath);
        dest.writeInt(type);
    }

    public static final Creator<MaterialInfoBean> CREATOR = new Creator<MaterialInfoBean>() {
        @Override
        public MaterialInfoBean createFromParcel(Parcel in) {
            return new MaterialInfoBean(in);
        }

        @Override
        public MaterialInfoBean[] newArray(int size) {
            return new MaterialInfoBean[size];
        }
    };
}
