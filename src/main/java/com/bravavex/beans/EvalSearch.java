package com.bravavex.beans;

/**
 * 商品评价查询
 */
public class EvalSearch {
    private String Type;
    private int Evatype;//评价类型
    private int PageIndex;
    private int PageSize;

    public void setType(String type) {
        Type = type;
    }

    public void setEvatype(int evatype) {
        Evatype = evatype;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
