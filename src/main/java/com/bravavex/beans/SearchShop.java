package com.bravavex.beans;

import java.io.Serializable;

/**
 * 店铺搜索结果
 */
public class SearchShop implements Serializable {
    private String ShopId;
    private String ShopName;

    public String getShopId() {
        return ShopId;
    }

    public String getShopName() {
        return ShopName;
    }
}
