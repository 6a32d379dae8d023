/*
 * An ArrayList that also tracks paging. The caller appends each loaded page, calls indexUp to
 * advance the page number and setPageCount to record the total, and sets and clears the loading
 * flag around a load. clear resets both the data and the page number.
 */
package com.fennotix.common.pager;

import java.util.ArrayList;

/**
 * 分页列表: 保存已加载的数据, 当前页码, 总页数和加载状态.
 */
public class Pager<T> extends ArrayList<T> {
    final int pageSize;
    final int startIndex;
    int currentIndex;
    int pageCount;
    boolean loading;

    /**
     * @param pageSize   每页条数
     * @param startIndex 第一页的页码
     */
    public Pager(int pageSize, int startIndex) {
        this.pageSize = pageSize;
        this.startIndex = startIndex;
        this.currentIndex = startIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 清空数据, 页码回到第一页
     */
    @Override
    public void clear() {
        super.clear();
        currentIndex = startIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void indexUp() {
        currentIndex++;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * @return 当前页已是最后一页
     */
    public boolean isLastPage() {
        // Compares the number of pages seen with pageCount: startIndex 1, currentIndex 3 and
        // pageCount 3 give 3 >= 3, so this is the last page. Until setPageCount is called,
        // pageCount is 0 and every page counts as the last.
        return currentIndex - startIndex + 1 >= pageCount;
    }

    public boolean isLoading() {
        return loading;
    }

    public void makeLoading() {
        loading = true;
    }

    public void finishLoading() {
        loading = false;
    }
}
