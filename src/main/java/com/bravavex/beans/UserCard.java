package com.bravavex.beans;

import java.io.Serializable;

/**
 * 分期下单时的用户银行卡
 */
public class UserCard implements Serializable {
    private String Id;
    private String CardNumber;//卡号
    private String BankName;
    private boolean IsCredit;//是否信用卡

    public String getId() {
        return Id;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public String getBankName() {
        return BankName;
    }

    public boolean isCredit() {
        return IsCredit;
    }
}
