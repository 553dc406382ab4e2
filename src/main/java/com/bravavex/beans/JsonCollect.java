/*
 * Serializable holder for an item id, a collect type code, a page index, a page size and a promote
 * id. All five can be set at once by the five-argument constructor, or one by one through the
 * setters after the empty constructor.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class JsonCollect implements Serializable {
    private String ItemId;//	商品Id
    private int CollectType;//	整型 	收藏类型
    private int PageIndex;
    private int PageSize;
    private String PromoteId;

    /**
     * Leaves CollectType, PageIndex and PageSize at 0 and both ids null.
     */
    public JsonCollect() {
    }

    public JsonCollect(String itemId, int collectType, int pageIndex, int pageSize, String promoteId) {
        ItemId = itemId;
        CollectType = collectType;
        PageIndex = pageIndex;
        PageSize = pageSize;
        PromoteId = promoteId;
    }

    /**
     * Quotes the two id strings, so a fresh empty instance prints ItemId='null', CollectType=0,
     * PageIndex=0, PageSize=0, PromoteId='null'.
     */
    @Override
    public String toString() {
        return "JsonCollect{" +
                "ItemId='" + ItemId + '\'' +
                ", CollectType=" + CollectType +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                ", PromoteId='" + PromoteId + '\'' +
                '}';
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getPromoteId() {
        return PromoteId;
    }

    public void setPromoteId(String promoteId) {
        PromoteId = promoteId;
    }
}
