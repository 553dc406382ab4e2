/*
 * Holds a summary of one financing item: an id, title, picture string, annual ratio, period count,
 * two payment amounts, a Process value, a start amount, a success flag and a sum count. It is
 * filled either through setters after the no-argument constructor or in one call to the
 * eleven-argument constructor, whose parameters follow the field order.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class SimpleFinancing implements Serializable {

    private String FinanceId;
    private String Title;
    private String Pic;
    /**
     * The ratio, payment and Process values are boxed Double. They stay null until set, and
     * unboxing them in arithmetic without a check throws NullPointerException. The int counts and
     * IsSuccess default to 0 and false.
     */
    private Double LanerAnnualRatio;
    private int PeriodNum;
    private Double NeedPayment;
    private Double LoanerPayment;
    private Double Process;
    private int StartAmount;
    private boolean IsSuccess;
    private int LoanerSum;

    /**
     * Labels the Pic field as lowercase pic in its output; every other label matches its field
     * name.
     */
    @Override
    public String toString() {
        return "SimpleFinancing{" +
                "FinanceId='" + FinanceId + '\'' +
                ", Title='" + Title + '\'' +
                ", pic='" + Pic + '\'' +
                ", LanerAnnualRatio=" + LanerAnnualRatio +
                ", PeriodNum=" + PeriodNum +
                ", NeedPayment=" + NeedPayment +
                ", LoanerPayment=" + LoanerPayment +
                ", Process=" + Process +
                ", StartAmount=" + StartAmount +
                ", IsSuccess=" + IsSuccess +
                ", LoanerSum=" + LoanerSum +
                '}';
    }

    public SimpleFinancing() {
    }

    public String getFinanceId() {
        return FinanceId;
    }

    public void setFinanceId(String financeId) {
        FinanceId = financeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public Double getLanerAnnualRatio() {
        return LanerAnnualRatio;
    }

    public void setLanerAnnualRatio(Double lanerAnnualRatio) {
        LanerAnnualRatio = lanerAnnualRatio;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public Double getNeedPayment() {
        return NeedPayment;
    }

    public void setNeedPayment(Double needPayment) {
        NeedPayment = needPayment;
    }

    public Double getLoanerPayment() {
        return LoanerPayment;
    }

    public void setLoanerPayment(Double loanerPayment) {
        LoanerPayment = loanerPayment;
    }

    public Double getProcess() {
        return Process;
    }

    public void setProcess(Double process) {
        Process = process;
    }

    public int getStartAmount() {
        return StartAmount;
    }

    public void setStartAmount(int startAmount) {
        StartAmount = startAmount;
    }

    /**
     * The accessor pair isSuccess/setSuccess maps to IsSuccess, so bean tooling sees a property
     * named success.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public int getLoanerSum() {
        return LoanerSum;
    }

    public void setLoanerSum(int loanerSum) {
        LoanerSum = loanerSum;
    }

    /**
     * Takes all eleven fields in declaration order; Double arguments may be null and are stored as
     * given.
     */
    public SimpleFinancing(String financeId, String title, String pic, Double lanerAnnualRatio, int periodNum, Double needPayment, Double loanerPayment, Double process, int startAmount, boolean isSuccess, int loanerSum) {
        FinanceId = financeId;
        Title = title;
        Pic = pic;
        LanerAnnualRatio = lanerAnnualRatio;
        PeriodNum = periodNum;
        NeedPayment = needPayment;
        LoanerPayment = loanerPayment;
        Process = process;
        StartAmount = startAmount;
        IsSuccess = isSuccess;
        LoanerSum = loanerSum;
    }
}
