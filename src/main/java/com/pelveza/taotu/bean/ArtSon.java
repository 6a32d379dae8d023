/*
 * Extends Son, so code written for Son replies also takes article replies; the replied-to comment
 * is read and written only through the two added accessors.
 */
package com.pelveza.taotu.bean;

/**
 * 文章评论下的回复。与线路评论的 Son 相同, 只是被回复的评论字段名为 parentComId/parentComName。
 */
public class ArtSon extends Son {
    int parentComId;
    String parentComName;

    public int getParentComId() {
        return parentComId;
    }

    public void setParentComId(int parentComId) {
        this.parentComId = parentComId;
    }

    public String getParentComName() {
        return parentComName;
    }

    public void setParentComName(String parentComName) {
        this.parentComName = parentComName;
    }
}
