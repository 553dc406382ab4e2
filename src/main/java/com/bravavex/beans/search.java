/*
 * Parameters for the lookup by phone number: a keyword, a state code, and paging through PageIndex
 * and PageSize. It can be built in one call with the constructor, or empty and then filled through
 * setters, where the ints start at 0 and Keyword at null.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 根据电话查询接口的 字段
 */

public class search implements Serializable {
    /**
     * Keyword : string
     * State : 0
     * PageIndex : 0
     * PageSize : 0
     */
    public search(String keyword, int state, int pageIndex, int pageSize) {
        // Values are stored as given, and nothing here checks for a null keyword or a zero or
        // negative page index or size.
        Keyword = keyword;
        State = state;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

    public search() {
    }

    private String Keyword;
    private int State;
    private int PageIndex;
    private int PageSize;

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    /**
     * For example, new search("abc", 0, 1, 20) prints as search{Keyword='abc', State=0,
     * PageIndex=1, PageSize=20}.
     */
    @Override
    public String toString() {
        return "search{" +
                "Keyword='" + Keyword + '\'' +
                ", State=" + State +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                '}';
    }
}
