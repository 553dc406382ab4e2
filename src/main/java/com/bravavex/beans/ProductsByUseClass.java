/*
 * Carries one product from a category listing: id, default picture, title, a price range, two
 * yes/no flags and the shipping cost. Prices and flags are boxed (Double, Boolean) and may be
 * null. ShppingPrice is a primitive double, so it is always a number and defaults to 0.0. Objects
 * are built through the eight-argument constructor, and toString prints all fields.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 商品分类响应的商品对象
 */
public class ProductsByUseClass implements Serializable{

    private String Id; //商品id唯一标识
    private String DefaultPicture; //商品默认图片
    private String Title; //商品名称
    /**
     * Neither the constructor nor the setters check that MinPrice is at most MaxPrice. A
     * single-price product can carry the same value in both.
     */
    private Double MinPrice;  //商品最小价格
    private Double MaxPrice;  //商品最大价格
    /**
     * The accessors for this field and IsPeriod drop the "Is" prefix (getPick, getPeriod). They
     * return the boxed Boolean, so unboxing a null result into boolean throws
     * NullPointerException.
     */
    private Boolean IsPick;  //是否自提
    private Boolean IsPeriod; //是否分期
    private double ShppingPrice; //运费


    @Override
    public String toString() {
        // Only Id, DefaultPicture and Title are quoted. The prices, flags and shipping cost print
        // as bare values, with null for an empty boxed field.
        return "ProductsByUseClass{" +
                "Id='" + Id + '\'' +
                ", DefaultPicture='" + DefaultPicture + '\'' +
                ", Title='" + Title + '\'' +
                ", MinPrice=" + MinPrice +
                ", MaxPrice=" + MaxPrice +
                ", IsPick=" + IsPick +
                ", IsPeriod=" + IsPeriod +
                ", ShppingPrice=" + ShppingPrice +
                '}';
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDefaultPicture() {
        return DefaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        DefaultPicture = defaultPicture;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(Double minPrice) {
        MinPrice = minPrice;
    }

    public Double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(Double maxPrice) {
        MaxPrice = maxPrice;
    }

    public Boolean getPick() {
        return IsPick;
    }

    public void setPick(Boolean pick) {
        IsPick = pick;
    }

    public Boolean getPeriod() {
        return IsPeriod;
    }

    public void setPeriod(Boolean period) {
        IsPeriod = period;
    }

    public double getShppingPrice() {
        return ShppingPrice;
    }

    public void setShppingPrice(double shppingPrice) {
        ShppingPrice = shppingPrice;
    }

    /**
     * isPick and isPeriod accept null. shppingPrice is primitive, so passing a null Double here
     * fails with NullPointerException when it is unboxed.
     */
    public ProductsByUseClass(String id, String defaultPicture, String title, Double minPrice, Double maxPrice, Boolean isPick, Boolean isPeriod, double shppingPrice) {
        Id = id;
        DefaultPicture = defaultPicture;
        Title = title;
        MinPrice = minPrice;
        MaxPrice = maxPrice;
        IsPick = isPick;
        IsPeriod = isPeriod;
        ShppingPrice = shppingPrice;
    }
}
