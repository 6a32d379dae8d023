/*
 * Holds a user's experience points, level number, level name and integral string, and can be
 * passed between Android components as a Parcelable.
 */
package com.pelveza.taotu.UI.own.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAchvLevel implements Parcelable{

	int myExperience;
	int level;
	String levelName;
	String myIntegral;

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
	 * Android finds this static field by name when rebuilding instances from a Parcel;
	 * createFromParcel hands the work to the Parcel constructor below.
	 */
	public static final Parcelable.Creator CREATOR = new Creator() {

		@Override
		public MyAchvLevel[] newArray(int size) {
			return new MyAchvLevel[size];
		}

		@Override
		public MyAchvLevel createFromParcel(Parcel source) {
			return new MyAchvLevel(source);
		}
	};

	public MyAchvLevel() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes, two ints then two strings; changing the
	 * order on one side only would shift every value after the change.
	 */
	public MyAchvLevel(Parcel source) {
		myExperience = source.readInt();
		level = source.readInt();
		levelName = source.readString();
		myIntegral = source.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors or other special objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(myExperience);
		dest.writeInt(level);
		dest.writeString(levelName);
		dest.writeString(myIntegral);
	}

}
