/*
 * Binds the basic display data of a product: base id, image, title, marked price and sale price.
 * All five are set through the constructor or setters and returned as stored.
 */
package com.bravavex.beans;

import java.io.Serializable;

/** 商品信息绑定类
 *
 */
public class ProductInfos implements Serializable {


    private String ProductBaseId; //产品编号
    private String ProductImg; //产品图片
    private String ProductTitle; //产品名称
    /**
     * Both prices are boxed Doubles, so either may be null. The getters return that null,
     * arithmetic on it unboxes and throws NullPointerException, and toString prints "null".
     */
    private Double ProductMarketPrice; //产品标注价格
    private Double ProductPrice; //产品销售价格

    @Override
    public String toString() {
        return "ProductInfos{" +
                "ProductBaseId='" + ProductBaseId + '\'' +
                ", ProductImg='" + ProductImg + '\'' +
                ", ProductTitle='" + ProductTitle + '\'' +
                ", ProductMarketPrice=" + ProductMarketPrice +
                ", ProductPrice=" + ProductPrice +
                '}';
    }

    public String getProductBaseId() {
        return ProductBaseId;
    }

    public void setProductBaseId(String productBaseId) {
        ProductBaseId = productBaseId;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public Double getProductMarketPrice() {
        return ProductMarketPrice;
    }

    public void setProductMarketPrice(Double productMarketPrice) {
        ProductMarketPrice = productMarketPrice;
    }

    public Double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(Double productPrice) {
        ProductPrice = productPrice;
    }

    /**
     * This is the only constructor. The two Double prices follow three Strings, so swapping market
     * price and sale price compiles and stores them reversed.
     */
    public ProductInfos(String productBaseId, String productImg, String productTitle, Double productMarketPrice, Double productPrice) {
        ProductBaseId = productBaseId;
        ProductImg = productImg;
        ProductTitle = productTitle;
        ProductMarketPrice = productMarketPrice;
        ProductPrice = productPrice;
    }
}
