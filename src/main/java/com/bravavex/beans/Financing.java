/*
 * Summarizes one financing record: id, name, invested and needed amounts, progress, period count,
 * expiry and order times, annual ratio, state and product id. Values come in through the
 * ten-argument constructor, apart from the product id, which only setProductId fills. It is
 * serializable and keeps no logic beyond toString.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class Financing implements Serializable{
    @Override
    public String toString() {
        // The fields print in declaration order, except ProductId, which has no entry in this
        // string.
        return "Financing{" +
                "Id='" + Id + '\'' +
                ", Name='" + Name + '\'' +
                ", LoanerPayment=" + LoanerPayment +
                ", NeedPayment=" + NeedPayment +
                ", Process=" + Process +
                ", PeriodNum=" + PeriodNum +
                ", ExpireTime='" + ExpireTime + '\'' +
                ", OrderTime='" + OrderTime + '\'' +
                ", AnnualRatio=" + AnnualRatio +
                ", State='" + State + '\'' +
                '}';
    }

    private String Id;
    private String Name;
    /**
     * The amount, progress and ratio fields are boxed Double, so they can hold null, and unboxing
     * a null into a double throws NullPointerException.
     */
    private Double LoanerPayment;
    private Double NeedPayment;
    private Double Process;
    /**
     * PeriodNum is a primitive int and cannot hold null, so a missing value reads as 0.
     */
    private int PeriodNum;
    private String ExpireTime;
    private String OrderTime;
    private Double AnnualRatio;
    private String State;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Double getLoanerPayment() {
        return LoanerPayment;
    }

    public void setLoanerPayment(Double loanerPayment) {
        LoanerPayment = loanerPayment;
    }

    public Double getNeedPayment() {
        return NeedPayment;
    }

    public void setNeedPayment(Double needPayment) {
        NeedPayment = needPayment;
    }

    public Double getProcess() {
        return Process;
    }

    public void setProcess(Double process) {
        Process = process;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public Double getAnnualRatio() {
        return AnnualRatio;
    }

    public void setAnnualRatio(Double annualRatio) {
        AnnualRatio = annualRatio;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * With this constructor declared, no default constructor exists, so every instance needs all
     * ten values. ProductId is not a parameter and stays null until setProductId is called.
     */
    public Financing(String id, String name, Double loanerPayment, Double needPayment, Double process, int periodNum, String expireTime, String orderTime, Double annualRatio, String state) {
        Id = id;
        Name = name;
        LoanerPayment = loanerPayment;
        NeedPayment = needPayment;
        Process = process;
        PeriodNum = periodNum;
        ExpireTime = expireTime;
        OrderTime = orderTime;
        AnnualRatio = annualRatio;
        State = state;
    }

    private String ProductId;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }
}
