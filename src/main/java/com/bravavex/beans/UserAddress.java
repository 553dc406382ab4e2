package com.bravavex.beans;

import java.io.Serializable;

/**
 * 分期下单时的用户地址
 */
public class UserAddress implements Serializable {
    private String Id;
    private String Address;

    public String getId() {
        return Id;
    }

    public String getAddress() {
        return Address;
    }
}
