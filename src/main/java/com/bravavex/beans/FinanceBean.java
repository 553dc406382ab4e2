/*
 * Describes one financing product for listing: its id, image link, name, description and price,
 * plus an optional instalment count and date. The two constructors differ only in whether
 * instalments and date are filled in; every field can also be changed later through its setter.
 * The type is serializable.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * There is no no-arg constructor, so code that creates instances must call one of the two shown
 * below.
 */
public class FinanceBean implements Serializable{
    /**
     * 融资id
     * */
    private int financeId;
    //链接地址
    private String imageUrl;
    //商品名称
    private String productName;
    //商品描述
    private String productDesc;
    //商品价格
    private double productPrice;
    /**分期数
     */
    private String instalments;
    /**
     * 时间
     */
    private String date;

    /**
     * Leaves date and instalments null, so readers of those getters must allow for null.
     */
    public FinanceBean(int financeId, String imageUrl, String productName, String productDesc, double productPrice) {
        this.financeId = financeId;
        this.imageUrl = imageUrl;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
    }

    /**
     * Both trailing parameters are Strings, and date comes before instalments. Swapping them
     * compiles without error but stores each value in the other field.
     */
    public FinanceBean(int financeId, String imageUrl, String productName, String productDesc, double productPrice, String date, String instalments) {
        this.financeId = financeId;
        this.imageUrl = imageUrl;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productPrice = productPrice;
        this.date=date;
        this.instalments=instalments;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public int getFinanceId() {
        return financeId;
    }

    public void setFinanceId(int financeId) {
        this.financeId = financeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }
}
