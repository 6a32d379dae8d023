/*
 * Holds one sight of an article: its big image, title and text, all read-only outside the package.
 */
package com.pelveza.taotu.UI.tour.bean;

/**
 * A sight of an article.
 */
public class ArticleDetail {
    String bigImg;
    String title;
    String artContent;

    public ArticleDetail() {
    }

    public String getBigImg() {
        return bigImg;
    }

    public String getTitle() {
        return title;
    }

    public String getArtContent() {
        return artContent;
    }
}
