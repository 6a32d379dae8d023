/*
 * Trip or activity record that can be passed between Android components as a Parcelable. It
 * carries partner counts, time strings, text fields and a nested ShopUser. writeToParcel writes
 * seventeen values in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order. The nested ShopUser goes through writeParcelable and
 * readParcelable, so it must itself be Parcelable. Getters and setters store values as given, with
 * no checks between related fields such as the minimum and maximum partner counts.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Distance implements Parcelable {
    int id;
    String coupleNeed;
    String tribeId;
    int articleId;

    String startTime;
    String endTime;

    /**
     * The min, max and current partner counts are independent ints; nothing here keeps min at or
     * below max, or the current count within that range.
     */
    int minNeedPartnerNum;
    int maxNeedPartnerNum;
    int havePartnerNum;

    int payType;

    String intro;
    String goalWay;
    String position;

    /**
     * Nested object that is parcelled as a whole inside this one, so its own writeToParcel and
     * CREATOR decide how it is stored.
     */
    ShopUser shopUser;
    int status;

    String createTime;
    String updateTime;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * Leaves the ints at 0 and the references at null, to be filled through the setters.
     */
    public Distance() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoupleNeed() {
        return coupleNeed;
    }

    public void setCoupleNeed(String coupleNeed) {
        this.coupleNeed = coupleNeed;
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMinNeedPartnerNum() {
        return minNeedPartnerNum;
    }

    public void setMinNeedPartnerNum(int minNeedPartnerNum) {
        this.minNeedPartnerNum = minNeedPartnerNum;
    }

    public int getMaxNeedPartnerNum() {
        return maxNeedPartnerNum;
    }

    public void setMaxNeedPartnerNum(int maxNeedPartnerNum) {
        this.maxNeedPartnerNum = maxNeedPartnerNum;
    }

    public int getHavePartnerNum() {
        return havePartnerNum;
    }

    public void setHavePartnerNum(int havePartnerNum) {
        this.havePartnerNum = havePartnerNum;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public void setGoalWay(String goalWay) {
        this.goalWay = goalWay;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public ShopUser getShopUser() {
        return shopUser;
    }

    public void setShopUser(ShopUser shopUser) {
        this.shopUser = shopUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    @Override
    public String toString() {
        // Lists every field except articleId; shopUser is printed through its own toString, and
        // null strings print as the text null.
        return "Distance{" +
                "id=" + id +
                ", coupleNeed='" + coupleNeed + '\'' +
                ", tribeId='" + tribeId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", minNeedPartnerNum=" + minNeedPartnerNum +
                ", maxNeedPartnerNum=" + maxNeedPartnerNum +
                ", havePartnerNum=" + havePartnerNum +
                ", payType=" + payType +
                ", intro='" + intro + '\'' +
                ", goalWay='" + goalWay + '\'' +
                ", position='" + position + '\'' +
                ", shopUser=" + shopUser +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: id, coupleNeed, tribeId, articleId, startTime,
        // endTime, the three partner counts, payType, intro, goalWay, position, shopUser, status,
        // createTime, updateTime. The constructor below must read the same sequence with matching
        // types.
        dest.writeInt(this.id);
        dest.writeString(this.coupleNeed);
        dest.writeString(this.tribeId);
        dest.writeInt(this.articleId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.minNeedPartnerNum);
        dest.writeInt(this.maxNeedPartnerNum);
        dest.writeInt(this.havePartnerNum);
        dest.writeInt(this.payType);
        dest.writeString(this.intro);
        dest.writeString(this.goalWay);
        dest.writeString(this.position);
        // writeParcelable records the object's class name before its contents, and a null shopUser
        // is written as a null marker. That is why the read side needs a class loader.
        dest.writeParcelable(this.shopUser, flags);
        dest.writeInt(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
    }

    /**
     * Mirrors writeToParcel step by step. For example, articleId is the fourth value written, so
     * it must be the fourth value read, after tribeId and before startTime.
     */
    protected Distance(Parcel in) {
        this.id = in.readInt();
        this.coupleNeed = in.readString();
        this.tribeId = in.readString();
        this.articleId = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.minNeedPartnerNum = in.readInt();
        this.maxNeedPartnerNum = in.readInt();
        this.havePartnerNum = in.readInt();
        this.payType = in.readInt();
        this.intro = in.readString();
        this.goalWay = in.readString();
        this.position = in.readString();
        // ShopUser's class loader lets readParcelable find ShopUser's CREATOR; a null written
        // earlier comes back as null.
        this.shopUser = in.readParcelable(ShopUser.class.getClassLoader());
        this.status = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android looks up this static field, named exactly CREATOR, to rebuild Distance instances.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<Distance> CREATOR = new Parcelable.Creator<Distance>() {
        @Override
        public Distance createFromParcel(Parcel source) {
            return new Distance(source);
        }

        @Override
        public Distance[] newArray(int size) {
            return new Distance[size];
        }
    };
}
