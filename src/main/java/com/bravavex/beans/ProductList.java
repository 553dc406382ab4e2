package com.bravavex.beans;

import java.io.Serializable;

/**
 * 订单详情中的一个商品
 */
public class ProductList implements Serializable {
    private String Id;
    private String Name;
    private String Picture;//商品图片
    private int Count;//数量
    private double Price;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPicture() {
        return Picture;
    }

    public int getCount() {
        return Count;
    }

    public double getPrice() {
        return Price;
    }
}
