package com.sylerix.netEngine.common;

/**
 * How far the transfer of one named item has got: done of total bytes.
 */
public class ProgressInfo {

    private final String name;
    private final int done;
    private final int total;

    public ProgressInfo(String name, int done, int total) {
        this.name = name;
        this.done = done;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public int getDone() {
        return done;
    }

    public int getTotal() {
        return total;
    }
}
