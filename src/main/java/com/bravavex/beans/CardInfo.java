/*
 * Stores one bank card record as a mutable Serializable bean, built through a single
 * eight-argument constructor and changed through per-field setters. BankCode and IdCard are
 * declared after their accessors. Java resolves fields anywhere in the class body, so this
 * ordering has no effect.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class CardInfo implements Serializable{
    private int Id;
    private String RealName;
    private String Code;
    private String Bank;
    private boolean IsCredit;
    private String Mobile;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    /**
     * The boolean accessors follow the JavaBeans is/set pattern, so introspection sees a property
     * named credit.
     */
    public boolean isCredit() {
        return IsCredit;
    }

    public void setCredit(boolean credit) {
        IsCredit = credit;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    private String BankCode;
    private String IdCard;


    /**
     * This is the only constructor. All eight values are assigned as given without checks, so any
     * of the string fields may be null.
     */
    public CardInfo(int id, String realName, String code, String bank, boolean isCredit, String mobile, String bankCode, String idCard) {
        Id = id;
        RealName = realName;
        Code = code;
        Bank = bank;
        IsCredit = isCredit;
        Mobile = mobile;
        BankCode = bankCode;
        IdCard = idCard;
    }

    /**
     * Prints every field in constructor order, with the string fields quoted.
     */
    @Override
    public String toString() {
        return "CardInfo{" +
                "Id=" + Id +
                ", RealName='" + RealName + '\'' +
                ", Code='" + Code + '\'' +
                ", Bank='" + Bank + '\'' +
                ", IsCredit=" + IsCredit +
                ", Mobile='" + Mobile + '\'' +
                ", BankCode='" + BankCode + '\'' +
                ", IdCard='" + IdCard + '\'' +
                '}';
    }
}
