/*
 * Carries one tour's details between Android components as a Parcelable. The string fields,
 * including the partner counts, are stored as given without parsing. writeToParcel flattens the
 * fields into a Parcel in a fixed order, and the private Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Any change to one sequence must be mirrored in the
 * other, or later fields are read from the wrong positions.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TourBean implements Parcelable{

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, so it must stay
     * public static final and keep its name.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public TourBean createFromParcel(Parcel source) {
            // Hands the Parcel to the private constructor, which consumes it field by field.
            return new TourBean(source);
        }

        // 创建指定长度的该对象的一个数组
        @Override
        public TourBean[] newArray(int size) {
            return new TourBean[size];
        }
    };
    String responsibility;
    String endTime;
    String startTime;
    String goalWay;
    String intro;
    /**
     * Partner counts are held as strings, so any numeric use needs the caller to parse them.
     */
    String maxNeedPartnerNum;
    String minNeedPartnerNum;
    String payType;
    String position;
    String coupleNeed;
    String local;
    String locationId;
    /**
     * articleId and distanceId are primitive ints and default to 0 when not set.
     */
    int articleId;
    int distanceId;

    public int getDistanceId() {
        return distanceId;
    }

    public void setDistanceId(int distanceId) {
        this.distanceId = distanceId;
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public void setGoalWay(String goalWay) {
        this.goalWay = goalWay;
    }

    public String getMaxNeedPartnerNum() {
        return maxNeedPartnerNum;
    }

    public void setMaxNeedPartnerNum(String maxNeedPartnerNum) {
        this.maxNeedPartnerNum = maxNeedPartnerNum;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMinNeedPartnerNum() {
        return minNeedPartnerNum;
    }

    public void setMinNeedPartnerNum(String minNeedPartnerNum) {
        this.minNeedPartnerNum = minNeedPartnerNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCoupleNeed() {
        return coupleNeed;
    }

    public void setCoupleNeed(String coupleNeed) {
        this.coupleNeed = coupleNeed;
    }

    /**
     * No-arg constructor for building an instance and filling it through the setters.
     */
    public TourBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: eleven strings here, then the
     * two remaining strings and two ints.
     */
    private TourBean(Parcel source) {
        responsibility = source.readString();
        endTime = source.readString();
        startTime = source.readString();
        goalWay = source.readString();
        intro = source.readString();
        maxNeedPartnerNum = source.readString();
        minNeedPartnerNum = source.readString();
        payType = source.readString();
        // This read replaces the value taken two lines up; both match the two writes of
        // minNeedPartnerNum in writeToParcel, which keeps the stream aligned for position and the
        // fields after it.
        minNeedPartnerNum = source.readString();
        position = source.readString();
        coupleNeed = source.readString();
        local = source.readString();
        locationId = source.readString();
        // The ints come last in the stream, matching writeInt calls at the end of writeToParcel.
        articleId = source.readInt();
        distanceId = source.readInt();
    }

    @Override
    public String toString() {
        // Prints ten of the string fields; local, locationId, articleId and distanceId are not
        // part of it.
        return "TourBean{" +
                "responsibility='" + responsibility + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", goalWay='" + goalWay + '\'' +
                ", intro='" + intro + '\'' +
                ", maxNeedPartnerNum='" + maxNeedPartnerNum + '\'' +
                ", minNeedPartnerNum='" + minNeedPartnerNum + '\'' +
                ", payType='" + payType + '\'' +
                ", position='" + position + '\'' +
                ", coupleNeed='" + coupleNeed + '\'' +
                '}';
    }

    /**
     * Returns 0 because the Parcel holds only strings and ints, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the Parcel layout and must stay in step with the private
        // constructor; writeString also carries null values, so unset strings come back as null.
        dest.writeString(responsibility);
        dest.writeString(endTime);
        dest.writeString(startTime);
        dest.writeString(goalWay);
        dest.writeString(intro);
        dest.writeString(maxNeedPartnerNum);
        dest.writeString(minNeedPartnerNum);
        dest.writeString(payType);
        dest.writeString(minNeedPartnerNum);
        dest.writeString(position);
        dest.writeString(coupleNeed);
        dest.writeString(local);
        dest.writeString(locationId);
        dest.writeInt(articleId);
        dest.writeInt(distanceId);
    }
}
