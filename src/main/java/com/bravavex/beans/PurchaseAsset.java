/*
 * Holds the money figures and status of one investment or loan entry. This covers income amounts,
 * the purchase total, pending and outstanding sums, borrowed and due amounts, and the annual
 * ratio, along with the entry's id, name, two times kept as strings, a period count, a progress
 * value and a state string. The only way to create it is the sixteen-argument constructor, and
 * setters can change fields afterwards. There is no toString override, so printing an instance
 * shows the default Object form.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class PurchaseAsset implements Serializable {

    private Double TotalIncome; //累计收益
    private Double IncomedMoney;//已收金额
    private Double MonthIncome;//月收益
    private Double PurchaseMoney; //购买总额
    private Double UnIncomeMoney;  //待收金额
    private Double Balance; //剩余还款
    private Double AnnualRatio;//年化收益
    /**
     * Kept as a String, like OrderTime. No date parsing or format check happens in this class.
     */
    private String ExpireTime; //到期时间
    private String Id;  //投资Id
    private Double LoanerPayment; //借入款
    private String Name; //标的名称
    private Double NeedPayment; //待还金额

    private String OrderTime; //申请时间
    /**
     * The only primitive field besides none other: it defaults to 0 and cannot be null, unlike
     * every Double and String field here.
     */
    private int PeriodNum; //期数
    /**
     * Stored as given. The class enforces no range on it.
     */
    private Double Process; //借款标进度
    /**
     * The state is a free-form String, not a numeric code, so comparisons elsewhere must match its
     * exact text.
     */
    private String State; //状态

    public Double getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        TotalIncome = totalIncome;
    }

    public Double getIncomedMoney() {
        return IncomedMoney;
    }

    public void setIncomedMoney(Double incomedMoney) {
        IncomedMoney = incomedMoney;
    }

    public Double getMonthIncome() {
        return MonthIncome;
    }

    public void setMonthIncome(Double monthIncome) {
        MonthIncome = monthIncome;
    }

    public Double getPurchaseMoney() {
        return PurchaseMoney;
    }

    public void setPurchaseMoney(Double purchaseMoney) {
        PurchaseMoney = purchaseMoney;
    }

    public Double getUnIncomeMoney() {
        return UnIncomeMoney;
    }

    public void setUnIncomeMoney(Double unIncomeMoney) {
        UnIncomeMoney = unIncomeMoney;
    }

    public Double getBalance() {
        return Balance;
    }

    public void setBalance(Double balance) {
        Balance = balance;
    }

    public Double getAnnualRatio() {
        return AnnualRatio;
    }

    public void setAnnualRatio(Double annualRatio) {
        AnnualRatio = annualRatio;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Double getLoanerPayment() {
        return LoanerPayment;
    }

    public void setLoanerPayment(Double loanerPayment) {
        LoanerPayment = loanerPayment;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Double getNeedPayment() {
        return NeedPayment;
    }

    public void setNeedPayment(Double needPayment) {
        NeedPayment = needPayment;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    /**
     * Returns a primitive int, so callers never need a null check here.
     */
    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public Double getProcess() {
        return Process;
    }

    public void setProcess(Double process) {
        Process = process;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * The first seven parameters are all Double in a row, and loanerPayment, needPayment and
     * process are Double as well. A swapped pair compiles silently, so keep the argument order
     * matched to the field list.
     */
    public PurchaseAsset(Double totalIncome, Double incomedMoney, Double monthIncome, Double purchaseMoney, Double unIncomeMoney, Double balance, Double annualRatio, String expireTime, String id, Double loanerPayment, String name, Double needPayment, String orderTime, int periodNum, Double process, String state) {
        TotalIncome = totalIncome;
        IncomedMoney = incomedMoney;
        MonthIncome = monthIncome;
        PurchaseMoney = purchaseMoney;
        UnIncomeMoney = unIncomeMoney;
        Balance = balance;
        AnnualRatio = annualRatio;
        ExpireTime = expireTime;
        Id = id;
        LoanerPayment = loanerPayment;
        Name = name;
        NeedPayment = needPayment;
        OrderTime = orderTime;
        PeriodNum = periodNum;
        Process = process;
        State = state;
    }
}
