/*
 * One page of a paged response: the items stay as raw JSON array text for the caller to parse into
 * its own element type, and lastPageNumber tells callers when no further page exists.
 */
package com.pelveza.taotu.dataUtil;

/**
 * 分页对象: result 为本页数据的 JSON 数组文本, lastPageNumber 为最后一页的页码
 */
public class PagerBean {
    String result;
    int lastPageNumber;

    public PagerBean() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getLastPageNumber() {
        return lastPageNumber;
    }

    public void setLastPageNumber(int lastPageNumber) {
        this.lastPageNumber = lastPageNumber;
    }
}
