/*
 * Holds one question with its asker, counts, reward amounts and pictures for the list and detail
 * pages. Only id can be changed from outside the package.
 */
package com.pelveza.taotu.UI.question.bean;

import com.pelveza.taotu.UI.states.bean.ImageInfoBean;

import java.util.List;

/**
 * A question (question/questionList rows, question/questionDetail).
 * authFlags bit 0 = expert; isHight = urgent; createTime "yyyy-MM-dd HH:mm:ss".
 */
public class QuestionBean {
    int id;
    int shopUserId;
    /**
     * Test the expert bit as (authFlags & 1) != 0, so 1 and 3 mean expert while 2 does not.
     */
    int authFlags;
    int gender;
    int viewNum;
    int replyNum;
    boolean isHight;
    double amount;
    double payAmount;
    String content;
    /**
     * Kept as text in the pattern given above, so it must be parsed before any date arithmetic or
     * sorting by time.
     */
    String createTime;
    String shopUserIcon;
    String shopUserName;
    List<ImageInfoBean> pics;

    public QuestionBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public int getAuthFlags() {
        return authFlags;
    }

    public int getGender() {
        return gender;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public boolean getIsHight() {
        return isHight;
    }

    public double getAmount() {
        return amount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShopUserIcon() {
        return shopUserIcon;
    }

    public String getShopUserName() {
        return shopUserName;
    }

    public List<ImageInfoBean> getPics() {
        return pics;
    }
}
