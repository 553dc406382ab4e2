package com.bravavex.beans;

/**
 * 店铺分类商品查询
 */
public class SearchShopProObject {
    private String Cid;//店铺分类ID
    private int PageIndex;
    private int PageSize;

    public void setCid(String cid) {
        Cid = cid;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
