/*
 * Carries one withdrawal request: which user withdraws, from which account type, and how much. All
 * three values are set by the only constructor and can be replaced later through setters.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 提现操作数据封装
 */

public class UserCashOut implements Serializable {

    /**
     * Uid : "string"
     * AccountType : 0
     * CashMoney : 0
     */
    public UserCashOut(String uid, int accountType, double cashMoney) {
        // Values are stored exactly as passed, and nothing here rejects a null uid or a zero or
        // negative amount.
        Uid = uid;
        AccountType = accountType;
        CashMoney = cashMoney;
    }
    private String Uid;
    private int AccountType;
    /**
     * Being a double, the amount is binary floating point, so a value such as 0.1 is not held
     * exactly.
     */
    private double CashMoney;

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public double getCashMoney() {
        return CashMoney;
    }

    public void setCashMoney(double cashMoney) {
        CashMoney = cashMoney;
    }


}
