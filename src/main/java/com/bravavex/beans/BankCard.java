package com.bravavex.beans;

/**
 * 删除银行卡的请求
 */
public class BankCard {
    private int Id;
    private int Usertype;
    private String Code;//卡号
    private String Mobile;

    public void setId(int id) {
        Id = id;
    }

    public void setUsertype(int usertype) {
        Usertype = usertype;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}
