/*
 * Holds one article record as a mutable bean: package-private fields, one plain getter and setter
 * per field, and no validation or derived values. setPerTag and getPerTag pass the list reference
 * straight through, so changes a caller makes to that list later show up in what getPerTag
 * returns.
 */
package com.pelveza.taotu.UI.diatance.bean;

import com.pelveza.taotu.bean.DefinedTag;

import java.util.List;

public class Article {

    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * without the accessors; the int fields start at 0 and the String fields at null until they
     * are set.
     */
    int id;
    String title;
    int articleComments;
    String iconImg;
    String shopUserName;
    String sexDes;
    String userImg;
    int level;
    int forwardTimes;
    /**
     * Null until setPerTag is called.
     */
    List<DefinedTag> perTag;
    int zan;
    int zanFlag;
    /**
     * distanceCount and collectNum are plain ints with no lower bound; a negative value is stored
     * exactly as given.
     */
    int distanceCount;
    int collectNum;
    int isAbout;

    /**
     * isAbout is read and written unchanged; this bean gives no meaning to its values.
     */
    public int getIsAbout() {
        return isAbout;
    }

    public void setIsAbout(int isAbout) {
        this.isAbout = isAbout;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    /**
     * Accepts null or empty titles without complaint, like every other setter here.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public String getShopUserName() {
        return shopUserName;
    }

    public void setShopUserName(String shopUserName) {
        this.shopUserName = shopUserName;
    }

    public String getSexDes() {
        return sexDes;
    }

    public void setSexDes(String sexDes) {
        this.sexDes = sexDes;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getForwardTimes() {
        return forwardTimes;
    }

    public void setForwardTimes(int forwardTimes) {
        this.forwardTimes = forwardTimes;
    }

    /**
     * It returns the stored list itself, not a copy.
     */
    public List<DefinedTag> getPerTag() {
        return perTag;
    }

    public void setPerTag(List<DefinedTag> perTag) {
        this.perTag = perTag;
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

    public int getDistanceCount() {
        return distanceCount;
    }

    public void setDistanceCount(int distanceCount) {
        this.distanceCount = distanceCount;
    }

    public int getArticleComments() {
        return articleComments;
    }

    public void setArticleComments(int articleComments) {
        this.articleComments = articleComments;
    }
}
