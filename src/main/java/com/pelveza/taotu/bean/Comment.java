/*
 * Pairs one top-level comment with its reply list; the list is null until parsed or set, so a
 * comment with no son array gives null rather than an empty list.
 */
package com.pelveza.taotu.bean;

import java.util.List;

/**
 * 线路/动态的一条评论: top 为评论本身, son 为它下面的回复
 */
public class Comment {
    Top top;
    List<Son> son;

    public Comment() {
    }

    public Top getTop() {
        return top;
    }

    public void setTop(Top top) {
        this.top = top;
    }

    public List<Son> getSon() {
        return son;
    }

    public void setSon(List<Son> son) {
        this.son = son;
    }
}
