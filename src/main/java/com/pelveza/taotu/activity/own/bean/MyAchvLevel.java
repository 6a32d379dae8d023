/*
 * Bundles experience, level number, level name and a points string so they can pass between
 * Android components as a Parcel: writeToParcel flattens the four fields, and CREATOR rebuilds
 * them through the Parcel constructor.
 */
package com.pelveza.taotu.activity.own.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAchvLevel implements Parcelable {
    int myExperience;
    int level;
    String levelName;
    String myIntegral;

    public MyAchvLevel() {

    }

    public int getMyExperience() {
        return myExperience;
    }

    public void setMyExperience(int myExperience) {
        this.myExperience = myExperience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(String myIntegral) {
        this.myIntegral = myIntegral;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, two ints then two strings;
     * changing one side without the other misaligns every later field.
     */
    public MyAchvLevel(Parcel in) {
        this.myExperience = in.readInt();
        this.level = in.readInt();
        this.levelName = in.readString();
        this.myIntegral = in.readString();
    }

    /**
     * Zero says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myExperience);
        dest.writeInt(level);
        dest.writeString(levelName);
        dest.writeString(myIntegral);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public MyAchvLevel createFromParcel(Parcel in) {
            return new MyAchvLevel(in);
        }

        @Override
        public MyAchvLevel[] newArray(int size) {
            return new MyAchvLevel[size];
        }
    };
}
