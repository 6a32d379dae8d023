/*
 * Holds an int articleId and a goalWay string; with only the implicit constructor, an unset
 * articleId reads as 0 and goalWay as null.
 */
package com.pelveza.taotu.UI.tour.bean;

public class OriginArticle {

    int articleId;
    String goalWay;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getGoalWay() {
        return goalWay;
    }

    public void setGoalWay(String goalWay) {
        this.goalWay = goalWay;
    }
}
