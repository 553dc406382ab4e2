package com.bravavex.beans;

import java.io.Serializable;

/**
 * 定向投资的一行店铺：图标、标题、店铺名称（选好店铺之前是提示文字）和所选店铺的 id
 */
public class Target implements Serializable {
    private int image;
    private String text1;
    private String text2;
    private String shopId;

    public Target(int image, String text1, String text2) {
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }

    public int getImage() {
        return image;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
