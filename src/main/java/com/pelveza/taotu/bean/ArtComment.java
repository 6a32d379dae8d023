/*
 * Groups one ArtTop (top) with a list of ArtSon (son); both setters store what they are given, and
 * both fields stay null until set.
 */
package com.pelveza.taotu.bean;

import java.util.List;

public class ArtComment {

    ArtTop top;
    List<ArtSon> son;

    public ArtComment() {
    }

    public ArtTop getTop() {
        return top;
    }

    public void setTop(ArtTop top) {
        this.top = top;
    }

    public List<ArtSon> getSon() {
        return son;
    }

    public void setSon(List<ArtSon> son) {
        this.son = son;
    }
}
