/*
 * Holds the detail of one financing item: id, success flag, yearly ratio, invested and target
 * amounts, count of investments, period count, image, completion ratio, starting amount and title.
 * It is a plain holder with a no-arg constructor plus setters, or a constructor that fills all
 * eleven fields at once. No value here is computed from another, so Process is never derived from
 * LoanerPayment and NeedPayment.
 */
package com.bravavex.beans;

/**
 * 详细信息
 */
public class FinancialFinalBean {
    private String FinanceId;

    public String getFinanceId() {
        return FinanceId;
    }

    public void setFinanceId(String financeId) {
        FinanceId = financeId;
    }

    /**
     * The accessor pair for IsSuccess is named isSuccess and setSuccess, so the field name and the
     * property name differ.
     */
    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public double getLanerAnnualRatio() {
        return LanerAnnualRatio;
    }

    public void setLanerAnnualRatio(double lanerAnnualRatio) {
        LanerAnnualRatio = lanerAnnualRatio;
    }

    public double getLoanerPayment() {
        return LoanerPayment;
    }

    public void setLoanerPayment(double loanerPayment) {
        LoanerPayment = loanerPayment;
    }

    public int getLoanerSum() {
        return LoanerSum;
    }

    public void setLoanerSum(int loanerSum) {
        LoanerSum = loanerSum;
    }

    public double getNeedPayment() {
        return NeedPayment;
    }

    public void setNeedPayment(double needPayment) {
        NeedPayment = needPayment;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public double getProcess() {
        return Process;
    }

    public void setProcess(double process) {
        Process = process;
    }

    /**
     * StartAmount is an int, while the other money fields are double, so fractional starting
     * amounts are cut off when converted to this type.
     */
    public int getStartAmount() {
        return StartAmount;
    }

    public void setStartAmount(int startAmount) {
        StartAmount = startAmount;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
       是否成功结束
     */
    private boolean IsSuccess;
    /*
    年化收益
    */
    private double LanerAnnualRatio;
    /**
     * 投资金额
     */
    private double LoanerPayment;
    /**
     * 融资笔数
     */
    private int LoanerSum;
    /**
     * 募集金额
     */
    private double NeedPayment;
    /**
     * 总期数
     */
    private int PeriodNum;
    /**
     * 图片
     */
    private String Pic;
    /**
     * 完成比例
     */
    private double Process;
    /**
     * 充值开始金额
     */
    private int StartAmount;
    /**
     * 标题
     */
    private String Title;


    /**
     * Leaves FinanceId, Pic and Title null, IsSuccess false and every number at zero.
     */
    public FinancialFinalBean() {
    }


    /**
     * The parameters follow the field declaration order, starting with financeId and ending with
     * title; the three doubles lanerAnnualRatio, loanerPayment and needPayment are easy to mix up
     * when passed by position.
     */
    public FinancialFinalBean(String financeId, boolean isSuccess, double lanerAnnualRatio, double loanerPayment, int loanerSum, double needPayment, int periodNum, String pic, double process, int startAmount, String title) {
        FinanceId = financeId;
        IsSuccess = isSuccess;
        LanerAnnualRatio = lanerAnnualRatio;
        LoanerPayment = loanerPayment;
        LoanerSum = loanerSum;
        NeedPayment = needPayment;
        PeriodNum = periodNum;
        Pic = pic;
        Process = process;
        StartAmount = startAmount;
        Title = title;
    }
}
