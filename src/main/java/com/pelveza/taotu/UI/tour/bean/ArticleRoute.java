package com.pelveza.taotu.UI.tour.bean;

/**
 * One day of an article's route (distance/articleDetailList); artContent is HTML.
 */
public class ArticleRoute {
    String title;
    int orderIndex;
    String artContent;

    public ArticleRoute() {
    }

    public String getTitle() {
        return title;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getArtContent() {
        return artContent;
    }
}
