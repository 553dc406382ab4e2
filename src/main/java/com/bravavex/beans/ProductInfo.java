package com.bravavex.beans;

import java.io.Serializable;

/**
 * 商品id和数量
 */
public class ProductInfo implements Serializable {
    private String Id;
    private int Num;

    public void setId(String id) {
        Id = id;
    }

    public void setNum(int num) {
        Num = num;
    }
}
