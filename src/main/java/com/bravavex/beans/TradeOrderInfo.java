/*
 * Bundles what an order submission needs: a delivery address id, the list of OrderInfo lines and
 * invoice settings. Nothing here ties InvoiceTitle or InvoiceInfo to IsHasInvoice; each is stored
 * independently.
 */
package com.bravavex.beans;

import java.util.List;

public class TradeOrderInfo {
    /**
     * AddressId : 收货地址Id
     * OrderInfoList : 下单列表OrderInfo
     * IsHasInvoice : 是否需要发票
     * InvoiceTitle : 发票Title
     * InvoiceInfo : 发票备注
     */

    private String AddressId;
    private boolean IsHasInvoice;
    private String InvoiceTitle;
    private String InvoiceInfo;
    private List<OrderInfo> OrderInfoList;

    /**
     * Parameter order differs from field order, with orderInfoList second, before the invoice
     * flag; the list is stored by reference, not copied.
     */
    public TradeOrderInfo(String addressId, List<com.bravavex.beans.OrderInfo> orderInfoList, boolean isHasInvoice, String invoiceTitle, String invoiceInfo) {
        AddressId = addressId;
        OrderInfoList = orderInfoList;
        IsHasInvoice = isHasInvoice;
        InvoiceTitle = invoiceTitle;
        InvoiceInfo = invoiceInfo;
    }

    /**
     * Leaves the invoice flag false and every reference null, including the order list.
     */
    public TradeOrderInfo() {
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public List<com.bravavex.beans.OrderInfo> getOrderInfoList() {
        return OrderInfoList;
    }

    public void setOrderInfoList(List<com.bravavex.beans.OrderInfo> orderInfoList) {
        OrderInfoList = orderInfoList;
    }

    /**
     * Named isHasInvoice/setHasInvoice, with the Is prefix dropped only from the setter.
     */
    public boolean isHasInvoice() {
        return IsHasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {
        IsHasInvoice = hasInvoice;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public String getInvoiceInfo() {
        return InvoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        InvoiceInfo = invoiceInfo;
    }
}
