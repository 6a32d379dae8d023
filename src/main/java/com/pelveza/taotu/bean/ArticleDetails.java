/*
 * Article record that can travel between Android components as a Parcelable. Writing and reading
 * are symmetric: writeToParcel emits seventeen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Plain getters and
 * setters expose every field without checks. articleCat is the only field left out of the parcel,
 * so it does not survive a round trip.
 */
package com.pelveza.taotu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleDetails implements Parcelable{

    int id;
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so an instance rebuilt
     * from a Parcel has articleCat null even when the sender had one set.
     */
    ArticleCat articleCat;
    String createTime;
    String detailFileName;
    int forwardTimes;
    String goalWay;
    String iconImg;
    int isRecommend;

    String position;

    int pubNum;
    int status;
    String title;
    String updateTime;
    String outUrl;
    int userId;
    int zan;
    int zanFlag;
    int articleComments;

    /**
     * The no-arg constructor leaves every int at 0 and every reference at null; fields are then
     * filled through the setters.
     */
    public ArticleDetails() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, createTime, detailFileName,
     * forwardTimes, goalWay, iconImg, isRecommend, position, pubNum, status, title, updateTime,
     * userId, outUrl, zan, zanFlag, articleComments. A Parcel stores no field names, so each read
     * simply takes the next value. Swapping two reads, for example taking outUrl before userId,
     * shifts every later field and can fail when a string slot is read as an int.
     */
    protected ArticleDetails(Parcel in) {
        id = in.readInt();
        createTime = in.readString();
        detailFileName = in.readString();
        forwardTimes = in.readInt();
        goalWay = in.readString();
        iconImg = in.readString();
        isRecommend = in.readInt();
        position = in.readString();
        pubNum = in.readInt();
        status = in.readInt();
        title = in.readString();
        updateTime = in.readString();
        userId = in.readInt();
        // outUrl comes after userId in the stream rather than among the earlier strings;
        // writeToParcel puts it at the same position.
        outUrl = in.readString();
        zan = in.readInt();
        zanFlag = in.readInt();
        articleComments = in.readInt();
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(int zanFlag) {
        this.zanFlag = zanFlag;
    }

    public int getArticleComments() {
        return articleComments;
    }

    public void setArticleComments(int articleComments) {
        this.articleComments = articleComments;
    }

    public String getOutUrl() {
        return outUrl;
    }

    public void setOutUrl(String outUrl) {
        this.outUrl = outUrl;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor and with
     * the matching read call (readInt for writeInt, readString for writeString), or every field
     * after it is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(createTime);
        dest.writeString(detailFileName);
        dest.writeInt(forwardTimes);
        dest.writeString(goalWay);
        dest.writeString(iconImg);
        dest.writeInt(isRecommend);
        dest.writeString(position);
        dest.writeInt(pubNum);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(updateTime);
        dest.writeInt(userId);
        dest.writeString(outUrl);
        dest.writeInt(zan);
        dest.writeInt(zanFlag);
        dest.writeInt(articleComments);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR, which must have exactly this name, to rebuild instances
     * via the Parcel constructor. newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<ArticleDetails> CREATOR = new Creator<ArticleDetails>() {
        @Override
        public ArticleDetails createFromParcel(Parcel in) {
            return new ArticleDetails(in);
        }

        @Override
        public ArticleDetails[] newArray(int size) {
            return new ArticleDetails[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArticleCat getArticleCat() {
        return articleCat;
    }

    public void setArticleCat(ArticleCat articleCat) {
        this.articleCat = articleCat;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetailFileName() {
        return detailFileName;
    }

    public void setDetailFileName(String detailFileName) {
        this.detailFileName = detailFileName;
    }

    public int getForwardTimes() {
        return forwardTimes;
    }

    public void setForwardTimes(int forwardTimes) {
        this.forwardTimes = forwardTimes;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public void setGoalWay(String goalWay) {
        this.goalWay = goalWay;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getPubNum() {
        return pubNum;
    }

    public void setPubNum(int pubNum) {
        this.pubNum = pubNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
