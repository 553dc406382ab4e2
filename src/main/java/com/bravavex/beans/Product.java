/*
 * Small record of a product in a trade: id, image, title and purchase quantity. All four are set
 * by the constructor or setters and returned unchanged.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**交易时产品信息
 *
 */
public class Product implements Serializable {


    private String ProductId;//产品Id
    private  String ProductImg;//产品图片
    private String ProductTitle;//产品名称
    private int ProductNum;//购买数量

    /**
     * The quantity comes first here although ProductNum is the last field, so the call order is
     * count, id, image, title. The three Strings after the count can be swapped without a compile
     * error.
     */
    public Product(int productNum,String productId, String productImg, String productTitle) {
        ProductNum = productNum;
        ProductId = productId;
        ProductImg = productImg;
        ProductTitle = productTitle;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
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

    public int getProductNum() {
        return ProductNum;
    }

    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }

    @Override
    public String toString() {
        return "Product{" +
                "ProductId='" + ProductId + '\'' +
                ", ProductImg='" + ProductImg + '\'' +
                ", ProductTitle='" + ProductTitle + '\'' +
                ", ProductNum=" + ProductNum +
                '}';
    }
}
