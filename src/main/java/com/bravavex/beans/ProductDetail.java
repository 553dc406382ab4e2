/*
 * Carries what a product detail view needs: id, title, image list, sale and marked prices, stock,
 * spec and period lists, and a marketing flag. It can be built empty or from all nine values.
 * After that, it is read and changed through getters and setters that store values as given.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情数据model类
 */
public class ProductDetail implements Serializable {

    private String ProductId;//商品 ProductBaseId+BaseId+SpeID
    private String Title;//商品标题
    private List<String> ProductImgs;//商品轮播图片
    /**
     * Price is a primitive double, but its constructor parameter, setter and getter use Double.
     * Passing null to the constructor or to setPrice throws NullPointerException during unboxing.
     * getPrice never returns null, and gives 0.0 on an empty instance.
     */
    private double Price;//商品销售价
    private double MarkPrice;//商品标注价格
    private int Stock;//商品库存
    private List<Spes> SpeList;//商品规格信息
    private List<Period> PeriodList;//商品分期信息
    /**
     * IsMarketing is a boxed Boolean, so besides true and false it can be null, and getMarketing
     * returns that null as is. A test such as if (getMarketing()) throws on null.
     */
    private Boolean IsMarketing;//是否享受营销政策： true false

    public ProductDetail(String productId, String title, List<String> productImgs, Double price, double markPrice, int stock, List<Spes> speList, List<Period> periodList, Boolean isMarketing) {
        ProductId = productId;
        Title = title;
        ProductImgs = productImgs;
        Price = price;
        MarkPrice = markPrice;
        Stock = stock;
        SpeList = speList;
        PeriodList = periodList;
        IsMarketing = isMarketing;
    }

    /**
     * Leaves the lists, id, title and flag null, and Price, MarkPrice and Stock at zero.
     */
    public ProductDetail() {
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<String> getProductImgs() {
        return ProductImgs;
    }

    public void setProductImgs(List<String> productImgs) {
        ProductImgs = productImgs;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public double getMarkPrice() {
        return MarkPrice;
    }

    public void setMarkPrice(double markPrice) {
        MarkPrice = markPrice;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public List<Spes> getSpeList() {
        return SpeList;
    }

    public void setSpeList(List<Spes> speList) {
        SpeList = speList;
    }

    public List<Period> getPeriodList() {
        return PeriodList;
    }

    public void setPeriodList(List<Period> periodList) {
        PeriodList = periodList;
    }

    public Boolean getMarketing() {
        return IsMarketing;
    }

    public void setMarketing(Boolean marketing) {
        IsMarketing = marketing;
    }

    @Override
    public String toString() {
        return "ProductDetail{" +
                "ProductId='" + ProductId + '\'' +
                ", Title='" + Title + '\'' +
                ", ProductImgs=" + ProductImgs +
                ", Price=" + Price +
                ", MarkPrice=" + MarkPrice +
                ", Stock=" + Stock +
                ", SpeList=" + SpeList +
                ", PeriodList=" + PeriodList +
                ", IsMarketing=" + IsMarketing +
                '}';
    }
}
