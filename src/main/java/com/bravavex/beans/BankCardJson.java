package com.bravavex.beans;

/**
 * 绑定银行卡的请求
 */
public class BankCardJson {
    private String Code;//卡号
    private int Usertype;
    private String Mobile;
    private String MessageCode;//短信验证码

    public void setCode(String code) {
        Code = code;
    }

    public void setUsertype(int usertype) {
        Usertype = usertype;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setMessageCode(String messageCode) {
        MessageCode = messageCode;
    }
}
