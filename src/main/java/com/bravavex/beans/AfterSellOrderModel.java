package com.bravavex.beans;

import java.util.List;

/**
 * 售后订单
 */
public class AfterSellOrderModel {
    private String OrderId;
    private String OrderNumber;//订单编号
    private List<AfterProductInfo> ProductInfos;//商品信息

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public List<AfterProductInfo> getProductInfos() {
        return ProductInfos;
    }
}
