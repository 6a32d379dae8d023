/*
 * Makes the superclass image info Parcelable so a list of images can be passed to the image viewer
 * in a Bundle. Six values cross the Parcel, read and written through the superclass getters and
 * setters in one shared order. CREATOR rebuilds instances and arrays.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelveza.taotu.UI.states.bean.ImageInfoBean;

/**
 * 图片素材: iconPath 为缩略图路径, bigPath 为大图路径。以 "photoList" 放进 Bundle 传给图片浏览页, 所以是 Parcelable。
 */
public class MaterialInfoBean extends ImageInfoBean implements Parcelable {

    public MaterialInfoBean() {
    }

    /**
     * Reads in the same order writeToParcel writes (id, title, des, bigPath, iconPath, type);
     * changing one list without the other mixes up the strings.
     */
    protected MaterialInfoBean(Parcel in) {
        setId(in.readInt());
        setTitle(in.readString());
        setDes(in.readString());
        setBigPath(in.readString());
        setIconPath(in.readString());
        setType(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getId());
        dest.writeString(getTitle());
        dest.writeString(getDes());
        dest.writeString(getBigPath());
        dest.writeString(getIconPath());
        dest.writeInt(getType());
    }

    /**
     * The framework finds this static field by name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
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
