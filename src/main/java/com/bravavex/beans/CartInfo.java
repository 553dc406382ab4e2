/*
 * Represents one product line in a shopping cart as a mutable Serializable bean. A single
 * constructor sets all eight fields, and setters let a caller change quantity, selection or stock
 * state afterwards. No method here multiplies price by quantity. Any line total, for example 12.5
 * times 3 giving 37.5, has to be worked out outside this class.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class CartInfo implements Serializable{
    //购物车商品ID
    private String CartProductId;
    //商品ID
    private String ProductId;
    //商品名称
    private String ProductTitle;
    //商品图片
    private String ProductImg;
    //商品价格
    private double ProductPrice;
    //购买数量
    private int ProductNum;
    //是否有库存
    private boolean HasStock;
    //是否选中
    private boolean IsSelect;

    /**
     * Arguments map one to one onto fields in declaration order. This is the only constructor, and
     * nothing is validated.
     */
    public CartInfo(String cartProductId, String productId, String productTitle, String productImg, double productPrice, int productNum, boolean hasStock, boolean isSelect) {
        CartProductId = cartProductId;
        ProductId = productId;
        ProductTitle = productTitle;
        ProductImg = productImg;
        ProductPrice = productPrice;
        ProductNum = productNum;
        HasStock = hasStock;
        IsSelect = isSelect;
    }

    public String getCartProductId() {
        return CartProductId;
    }

    public void setCartProductId(String cartProductId) {
        CartProductId = cartProductId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    /**
     * The price is a binary double, so adding several prices can show rounding, for example 0.1
     * plus 0.2 printing 0.30000000000000004.
     */
    public double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(double productPrice) {
        ProductPrice = productPrice;
    }

    /**
     * ProductNum is a plain int with no lower bound, so zero or negative quantities are stored as
     * given.
     */
    public int getProductNum() {
        return ProductNum;
    }

    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }

    /**
     * isHasStock and isSelect follow the boolean getter pattern, giving the introspected property
     * names hasStock and select.
     */
    public boolean isHasStock() {
        return HasStock;
    }

    public void setHasStock(boolean hasStock) {
        HasStock = hasStock;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    /**
     * Prints all eight fields with strings quoted. A null title or image appears as 'null'.
     */
    @Override
    public String toString() {
        return "CartInfo{" +
                "CartProductId='" + CartProductId + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", ProductTitle='" + ProductTitle + '\'' +
                ", ProductImg='" + ProductImg + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", ProductNum=" + ProductNum +
                ", HasStock=" + HasStock +
                ", IsSelect=" + IsSelect +
                '}';
    }
}
