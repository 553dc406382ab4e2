/*
 * Records one investment in a financing item: investor id and name, amount and recording time. It
 * is a serializable holder built through a four-argument constructor, with setters and getters for
 * every field.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.sql.Time;

public class Financing_invest implements Serializable{
    private int LoanerId;
    private String LoanerName;
    /**
     * LoanMoney is a boxed Double that may be null, so unboxing it without a check can throw
     * NullPointerException.
     */
    private Double LoanMoney;
    /**
     * java.sql.Time holds a time of day, and its toString prints it in hh:mm:ss form.
     */
    private Time RecordTime;

    @Override
    public String toString() {
        return "Financing_invest{" +
                "LoanerId=" + LoanerId +
                ", LoanerName='" + LoanerName + '\'' +
                ", LoanMoney=" + LoanMoney +
                ", RecordTime=" + RecordTime +
                '}';
    }

    public int getLoanerId() {
        return LoanerId;
    }

    public void setLoanerId(int loanerId) {
        LoanerId = loanerId;
    }

    public String getLoanerName() {
        return LoanerName;
    }

    public void setLoanerName(String loanerName) {
        LoanerName = loanerName;
    }

    public Double getLoanMoney() {
        return LoanMoney;
    }

    public void setLoanMoney(Double loanMoney) {
        LoanMoney = loanMoney;
    }

    public Time getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(Time recordTime) {
        RecordTime = recordTime;
    }

    /**
     * No default constructor exists, so each instance needs all four values, and null is accepted
     * for every reference argument.
     */
    public Financing_invest(int loanerId, String loanerName, Double loanMoney, Time recordTime) {
        LoanerId = loanerId;
        LoanerName = loanerName;
        LoanMoney = loanMoney;
        RecordTime = recordTime;
    }
}
