/*
 * Collects a buyer's choices for confirming an installment order: product id and quantity, period
 * count, address and bank card ids, invoice flag and texts, and a remark. An instance is built
 * either with the eight-argument constructor or empty and filled through setters. Each getter
 * returns exactly what was last stored.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 交易确认参数模型类
 */
public class PeriodTradeOrderInfo implements Serializable {

    private String ProductId; //产品Id
    private int ProductNum; //产品数量
    private int PeriodNum; //分期数选择
    private String AddressId;//地址Id
    private String BankCardId;//银行卡Id
    private boolean IsNeedInvoice;//是否需要发票
    private String InvoiceTitle;//发票抬头
    private String InvoiceInfo;//发票详情
    /**
     * Remark has no constructor parameter, so it stays null until setRemark is called.
     */
    private String Remark;

    /**
     * Invoice title and info are stored whatever IsNeedInvoice says; nothing here clears or checks
     * them when the flag is false.
     */
    public PeriodTradeOrderInfo(String productId, int productNum, int periodNum, String addressId, String bankCardId, boolean isNeedInvoice, String invoiceTitle, String invoiceInfo) {
        ProductId = productId;
        ProductNum = productNum;
        PeriodNum = periodNum;
        AddressId = addressId;
        BankCardId = bankCardId;
        IsNeedInvoice = isNeedInvoice;
        InvoiceTitle = invoiceTitle;
        InvoiceInfo = invoiceInfo;
    }

    /**
     * The empty constructor leaves the Strings null, ProductNum and PeriodNum at 0, and
     * IsNeedInvoice false. An unset PeriodNum therefore cannot be told apart from an explicit 0.
     */
    public PeriodTradeOrderInfo() {
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public int getProductNum() {
        return ProductNum;
    }

    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    public String getBankCardId() {
        return BankCardId;
    }

    public void setBankCardId(String bankCardId) {
        BankCardId = bankCardId;
    }

    public boolean isNeedInvoice() {
        return IsNeedInvoice;
    }

    public void setNeedInvoice(boolean needInvoice) {
        IsNeedInvoice = needInvoice;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @Override
    public String toString() {
        return "PeriodTradeOrderInfo{" +
                "ProductId='" + ProductId + '\'' +
                ", ProductNum=" + ProductNum +
                ", PeriodNum=" + PeriodNum +
                ", AddressId='" + AddressId + '\'' +
                ", BankCardId='" + BankCardId + '\'' +
                ", IsNeedInvoice=" + IsNeedInvoice +
                ", InvoiceTitle='" + InvoiceTitle + '\'' +
                ", InvoiceInfo='" + InvoiceInfo + '\'' +
                '}';
    }
}
