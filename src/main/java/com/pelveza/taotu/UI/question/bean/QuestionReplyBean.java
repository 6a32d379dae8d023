/*
 * Holds one answer with its author, counts, reward, pictures and nested replies. Being
 * Serializable, it can travel whole in an Intent extra. That works only because every field
 * serializes too: ImageInfoBean and SubReplayBean both implement Serializable.
 */
package com.pelveza.taotu.UI.question.bean;

import com.pelveza.taotu.UI.states.bean.ImageInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to a question (question/replayList, question/replayAllList); passed as extra "replyBean".
 * content may hold "[UIImageView]" markers, one for each entry of pics.
 */
public class QuestionReplyBean implements Serializable {
    int id;
    int userId;
    int gender;
    int commentNum;
    int dasNum;
    int goodsNum;
    /**
     * Read through isLike. The counts and flags have getters only, and id alone has a setter.
     */
    boolean like;
    double rewardAmount;
    String nickName;
    String userImg;
    String content;
    String createTime;
    List<ImageInfoBean> pics;
    List<SubReplayBean> subReplays;

    public QuestionReplyBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public int getGender() {
        return gender;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getDasNum() {
        return dasNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public boolean isLike() {
        return like;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<ImageInfoBean> getPics() {
        return pics;
    }

    public List<SubReplayBean> getSubReplays() {
        return subReplays;
    }

    /**
     * A reply to an answer.
     */
    public static class SubReplayBean implements Serializable {
        String nickName;
        String content;

        public SubReplayBean() {
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }
    }
}
