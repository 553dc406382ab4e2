/*
 * Describes the data for a payment step as a mutable Serializable bean. It holds a trade type
 * code, a BigDecimal balance, the order numbers covered, a double amount and three status flags.
 * The seven-argument constructor is the only way to build one, and setters change fields one at a
 * time. Balance and Amount use different numeric types, so comparing them needs a conversion such
 * as BigDecimal.valueOf(amount).
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CashierInfo implements Serializable{

    //字段
    private int TradeType;
    private BigDecimal Balance;
    private List<String> OrderNumberList;
    private double Amount;
    private boolean HasSetPayPwd;
    private boolean IsExpired;
    private boolean IsPayed;

    //构造方法
    public CashierInfo(int tradeType, BigDecimal balance, List<String> orderNumberList, double amount, boolean hasSetPayPwd, boolean isExpired, boolean isPayed) {
        // Each value is stored as given. Balance may be null, and OrderNumberList is kept by
        // reference.
        TradeType = tradeType;
        Balance = balance;
        OrderNumberList = orderNumberList;
        Amount = amount;
        HasSetPayPwd = hasSetPayPwd;
        IsExpired = isExpired;
        IsPayed = isPayed;
    }

    //set,get方法
    public int getTradeType() {
        return TradeType;
    }

    public void setTradeType(int tradeType) {
        TradeType = tradeType;
    }

    public BigDecimal getBalance() {
        return Balance;
    }

    public void setBalance(BigDecimal balance) {
        Balance = balance;
    }

    public List<String> getOrderNumberList() {
        return OrderNumberList;
    }

    public void setOrderNumberList(List<String> orderNumberList) {
        OrderNumberList = orderNumberList;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public boolean isHasSetPayPwd() {
        return HasSetPayPwd;
    }

    public void setHasSetPayPwd(boolean hasSetPayPwd) {
        HasSetPayPwd = hasSetPayPwd;
    }

    /**
     * isExpired and isPayed follow the boolean getter pattern, exposing the properties expired and
     * payed.
     */
    public boolean isExpired() {
        return IsExpired;
    }

    public void setExpired(boolean expired) {
        IsExpired = expired;
    }

    public boolean isPayed() {
        return IsPayed;
    }

    public void setPayed(boolean payed) {
        IsPayed = payed;
    }

    /**
     * Balance prints through BigDecimal.toString, which can use exponent notation for some scales,
     * for example 1E+3.
     */
    @Override
    public String toString() {
        return "CashierInfo{" +
                "TradeType=" + TradeType +
                ", Balance=" + Balance +
                ", OrderNumberList=" + OrderNumberList +
                ", Amount=" + Amount +
                ", HasSetPayPwd=" + HasSetPayPwd +
                ", IsExpired=" + IsExpired +
                ", IsPayed=" + IsPayed +
                '}';
    }
}
