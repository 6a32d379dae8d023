/*
 * User profile extension that can be passed between Android components as a Parcelable. It holds
 * profile text, several int codes, image URLs and a nested ShopUser. writeToParcel writes
 * twenty-one values in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order. Field declarations are spread through the class, so the parcel
 * order, not the declaration order, is the format to keep in sync. darenTags is the only field
 * left out of the parcel.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopUserExt implements Parcelable{

    int id;
    String nickName;
    String intro;
    int gender;
    String comefrom;
    String birthday;
    String realName;
    int age;
    int profession;
    String perTag;
    int feelStatus;
    String wxName;
    String wxHeaderUrl;
    String userImg;
    String bgImg;
    int shopUserId;
    ShopUser shopUser;

    /**
     * Neither writeToParcel nor the Parcel constructor handles darenTags, so an instance rebuilt
     * from a Parcel has it null.
     */
    String darenTags;

    public String getDarenTags() {
        return darenTags;
    }

    public void setDarenTags(String darenTags) {
        this.darenTags = darenTags;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public int getProfession() {
        return profession;
    }

    public void setFeelStatus(int feelStatus) {
        this.feelStatus = feelStatus;
    }

    public int getFeelStatus() {
        return feelStatus;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPerTag() {
        return perTag;
    }

    public void setPerTag(String perTag) {
        this.perTag = perTag;
    }

    public String getWxHeaderUrl() {
        return wxHeaderUrl;
    }

    public void setWxHeaderUrl(String wxHeaderUrl) {
        this.wxHeaderUrl = wxHeaderUrl;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public ShopUser getShopUser() {
        return shopUser;
    }

    public void setShopUser(ShopUser shopUser) {
        this.shopUser = shopUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * These two fields, like followNum and authFlags further down, are declared after the methods
     * that use them; Java allows this, and their parcel positions are set by writeToParcel, not by
     * where they are declared.
     */
    String createTime;
                String updateTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        // Leaves out id, shopUserId, followNum, authFlags and darenTags; shopUser is printed
        // through its own toString.
        return "ShopUserExt{" +
                "nickName='" + nickName + '\'' +
                ", intro='" + intro + '\'' +
                ", gender=" + gender +
                ", comefrom='" + comefrom + '\'' +
                ", birthday='" + birthday + '\'' +
                ", realName='" + realName + '\'' +
                ", age=" + age +
                ", profession=" + profession +
                ", perTag='" + perTag + '\'' +
                ", feelStatus=" + feelStatus +
                ", wxName='" + wxName + '\'' +
                ", wxHeaderUrl='" + wxHeaderUrl + '\'' +
                ", userImg='" + userImg + '\'' +
                ", bgImg='" + bgImg + '\'' +
                ", shopUser=" + shopUser +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes: the profile fields from id through bgImg, then
     * shopUserId, shopUser, createTime, updateTime, followNum and authFlags. Every value is read
     * by position, so a change to one side alone misaligns every field after it.
     */
    protected ShopUserExt(Parcel in) {
        id = in.readInt();
        nickName = in.readString();
        intro = in.readString();
        gender = in.readInt();
        comefrom = in.readString();
        birthday = in.readString();
        realName = in.readString();
        age = in.readInt();
        profession = in.readInt();
        perTag = in.readString();
        feelStatus = in.readInt();
        wxName = in.readString();
        wxHeaderUrl = in.readString();
        userImg = in.readString();
        bgImg = in.readString();
        shopUserId = in.readInt();
        // Uses ShopUser's class loader so readParcelable can find ShopUser's CREATOR; a null
        // shopUser written by writeParcelable comes back as null.
        shopUser = in.readParcelable(ShopUser.class.getClassLoader());
        createTime = in.readString();
        updateTime = in.readString();
        // followNum and authFlags are the last two ints in the stream; a new field appended to
        // writeToParcel must also be read after them here.
        followNum = in.readInt();
        authFlags = in.readInt();
    }

    /**
     * Leaves the ints at 0 and the references at null, to be filled through the setters.
     */
    public ShopUserExt() {
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position, with the matching read call, in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nickName);
        dest.writeString(intro);
        dest.writeInt(gender);
        dest.writeString(comefrom);
        dest.writeString(birthday);
        dest.writeString(realName);
        dest.writeInt(age);
        dest.writeInt(profession);
        dest.writeString(perTag);
        dest.writeInt(feelStatus);
        dest.writeString(wxName);
        dest.writeString(wxHeaderUrl);
        dest.writeString(userImg);
        dest.writeString(bgImg);
        dest.writeInt(shopUserId);
        // Writes the nested ShopUser's class name and then its contents; a null shopUser is
        // written as a null marker.
        dest.writeParcelable(shopUser, flags);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(followNum);
        dest.writeInt(authFlags);
    }

    /**
     * Android requires this static field to be named exactly CREATOR; it rebuilds instances
     * through the Parcel constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<ShopUserExt> CREATOR = new Creator<ShopUserExt>() {
        @Override
        public ShopUserExt createFromParcel(Parcel in) {
            return new ShopUserExt(in);
        }

        @Override
        public ShopUserExt[] newArray(int size) {
            return new ShopUserExt[size];
        }
    };

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    /**
     * Declared after its accessors but still part of the parcel, as the second-to-last int.
     */
    int followNum;

    public int getAuthFlags() {
        return authFlags;
    }

    public void setAuthFlags(int authFlags) {
        this.authFlags = authFlags;
    }

    /**
     * The final value in the parcel stream, written last and read last.
     */
    int authFlags;
}
