/*
 * Holds one picture as a Uri and carries it through a Parcel: writeToParcel writes the Uri, and
 * CREATOR rebuilds the Image from it.
 */
package com.fennotix.ui.image_selector.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片, 以 Uri 表示(文件或 content://)
 */
public class Image implements Parcelable {
    private final Uri uri;

    public Image(Uri uri) {
        this.uri = uri;
    }

    protected Image(Parcel in) {
        // Reads with the Uri class loader so the parceled Uri can be rebuilt; this must stay the
        // single read that matches the single write in writeToParcel.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
