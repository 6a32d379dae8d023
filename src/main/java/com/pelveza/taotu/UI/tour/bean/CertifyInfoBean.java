/*
 * Carries an expert application between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the four strings in the same order (tags, applyName, codeInfo, pics), or
 * the values land in the wrong fields.
 */
package com.pelveza.taotu.UI.tour.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An expert application (extra "certify_info"): tags are ids, pics is "front,back" (relative paths).
 */
public class CertifyInfoBean implements Parcelable {
    String tags;
    String applyName;
    String codeInfo;
    String pics;

    public CertifyInfoBean() {
    }

    public String getTags() {
        return tags;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getCodeInfo() {
        return codeInfo;
    }

    public String getPics() {
        return pics;
    }

    protected CertifyInfoBean(Parcel in) {
        tags = in.readString();
        applyName = in.readString();
        codeInfo = in.readString();
        pics = in.readString();
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tags);
        dest.writeString(applyName);
        dest.writeString(codeInfo);
        dest.writeString(pics);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the bean from a Parcel; newArray only
     * allocates the array.
     */
    public static final Creator<CertifyInfoBean> CREATOR = new Creator<CertifyInfoBean>() {
        @Override
        public CertifyInfoBean createFromParcel(Parcel in) {
            return new CertifyInfoBean(in);
        }

        @Override
        public CertifyInfoBean[] newArray(int size) {
            return new CertifyInfoBean[size];
        }
    };
}
