package com.bravavex.custom;

public class AddressMsgEvent {
    private String province;
    private String city;
    private String detail;

    public AddressMsgEvent(String province, String city, String detail) {
        this.province = province;
        this.city = city;
        this.detail = detail;
    }
}
