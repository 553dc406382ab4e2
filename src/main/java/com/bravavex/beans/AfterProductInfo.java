/*
 * Pairs a product id and an image string with a flag saying whether a refund may be requested. The
 * value is serializable and is built only through the three-argument constructor.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class AfterProductInfo implements Serializable {
    private String ProductId;//商品ID
    private String ProductImg;//商品图片
    private boolean IsCanRefund;//是否可以申请退款

    public AfterProductInfo(String productId, String productImg, boolean isCanRefund) {
        ProductId = productId;
        ProductImg = productImg;
        IsCanRefund = isCanRefund;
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

    /**
     * The getter drops the Is prefix, so isCanRefund returns the IsCanRefund field.
     */
    public boolean isCanRefund() {
        return IsCanRefund;
    }

    public void setCanRefund(boolean canRefund) {
        IsCanRefund = canRefund;
    }
}
