/*
 * Holds an integer period number and five boxed Double amounts. They are filled through the
 * six-argument constructor or the setters, and no arithmetic relates one amount to another.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class Period implements Serializable{

    private int PeriodNum;
    /**
     * The amounts are Double, not double, so each can be null. Unboxing a null one into a double
     * throws NullPointerException.
     */
    private Double PeriodPrice;
    private Double PayMoney;
    private Double Principal;
    private Double UserFee;
    private Double Total;

    /**
     * Null amounts appear as the word null, and doubles print in Java's default form, for example
     * 1.0E7 for ten million.
     */
    @Override
    public String toString() {
        return "Period{" +
                "PeriodNum=" + PeriodNum +
                ", PeriodPrice=" + PeriodPrice +
                ", PayMoney=" + PayMoney +
                ", Principal=" + Principal +
                ", UserFee=" + UserFee +
                ", Total=" + Total +
                '}';
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public Double getPeriodPrice() {
        return PeriodPrice;
    }

    public void setPeriodPrice(Double periodPrice) {
        PeriodPrice = periodPrice;
    }

    public Double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(Double payMoney) {
        PayMoney = payMoney;
    }

    public Double getPrincipal() {
        return Principal;
    }

    public void setPrincipal(Double principal) {
        Principal = principal;
    }

    public Double getUserFee() {
        return UserFee;
    }

    public void setUserFee(Double userFee) {
        UserFee = userFee;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double total) {
        Total = total;
    }

    /**
     * This is the only constructor, so there is no no-argument one. Primitive double arguments are
     * autoboxed.
     */
    public Period(int periodNum, Double periodPrice, Double payMoney, Double principal, Double userFee, Double total) {
        PeriodNum = periodNum;
        PeriodPrice = periodPrice;
        PayMoney = payMoney;
        Principal = principal;
        UserFee = userFee;
        Total = total;
    }
}
