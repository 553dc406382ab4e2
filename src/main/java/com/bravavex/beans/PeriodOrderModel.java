/*
 * Holds the same order summary as PeriodOrderDetail, but with double amounts, a java.util.Date
 * cost time, a list of PeriodRepaymentInfo records, and the order id. A fourteen-argument
 * constructor fills everything except OrderId, which must be set afterwards with setOrderId; there
 * is no no-argument constructor. toString prints every field, and the list prints through its own
 * toString.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializing it writes CostTime and each list element, so PeriodRepaymentInfo instances must be
 * Serializable or writeObject throws NotSerializableException.
 */
public class PeriodOrderModel implements Serializable{
    private int PeriodModelState;
    private int InvestState;
    private String Title;
    private String Picture;
    private String OrderNumber;
    private double CostAmount;
    private Date CostTime;
    private int SurplusDays;
    private boolean IsRepaymenting;
    private int TotalPeriod;
    private int SurplusPeriodNum;
    /**
     * Amounts are double, so a value such as 0.1 + 0.2 appears as 0.30000000000000004 in toString
     * and needs formatting before display.
     */
    private double SurplusRepaymentAmount;
    private double AllRepaymentAmount;
    private List<PeriodRepaymentInfo> PeriodRepaymentInfos;
    /**
     * Declared last and absent from the constructor, so it stays null until setOrderId is called.
     * Until then toString shows OrderId='null'.
     */
    private String OrderId;

    /**
     * Stores the Date and List references it receives without copying, so later changes the caller
     * makes to either object show through this bean.
     */
    public PeriodOrderModel(int periodModelState, int investState, String title, String picture, String orderNumber, double costAmount, Date costTime, int surplusDays, boolean isRepaymenting, int totalPeriod, int surplusPeriodNum, double surplusRepaymentAmount, double allRepaymentAmount, List<PeriodRepaymentInfo> periodRepaymentInfos) {
        PeriodModelState = periodModelState;
        InvestState = investState;
        Title = title;
        Picture = picture;
        OrderNumber = orderNumber;
        CostAmount = costAmount;
        CostTime = costTime;
        SurplusDays = surplusDays;
        IsRepaymenting = isRepaymenting;
        TotalPeriod = totalPeriod;
        SurplusPeriodNum = surplusPeriodNum;
        SurplusRepaymentAmount = surplusRepaymentAmount;
        AllRepaymentAmount = allRepaymentAmount;
        PeriodRepaymentInfos = periodRepaymentInfos;
    }

    public int getPeriodModelState() {
        return PeriodModelState;
    }

    public void setPeriodModelState(int periodModelState) {
        PeriodModelState = periodModelState;
    }

    public int getInvestState() {
        return InvestState;
    }

    public void setInvestState(int investState) {
        InvestState = investState;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public double getCostAmount() {
        return CostAmount;
    }

    public void setCostAmount(double costAmount) {
        CostAmount = costAmount;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this bean's value.
     */
    public Date getCostTime() {
        return CostTime;
    }

    public void setCostTime(Date costTime) {
        CostTime = costTime;
    }

    public int getSurplusDays() {
        return SurplusDays;
    }

    public void setSurplusDays(int surplusDays) {
        SurplusDays = surplusDays;
    }

    /**
     * These accessors drop the Is prefix, so JavaBeans introspection sees the property
     * repaymenting. PeriodOrderDetail's accessors give isRepaymenting instead.
     */
    public boolean isRepaymenting() {
        return IsRepaymenting;
    }

    public void setRepaymenting(boolean repaymenting) {
        IsRepaymenting = repaymenting;
    }

    public int getTotalPeriod() {
        return TotalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        TotalPeriod = totalPeriod;
    }

    public int getSurplusPeriodNum() {
        return SurplusPeriodNum;
    }

    public void setSurplusPeriodNum(int surplusPeriodNum) {
        SurplusPeriodNum = surplusPeriodNum;
    }

    public double getSurplusRepaymentAmount() {
        return SurplusRepaymentAmount;
    }

    public void setSurplusRepaymentAmount(double surplusRepaymentAmount) {
        SurplusRepaymentAmount = surplusRepaymentAmount;
    }

    public double getAllRepaymentAmount() {
        return AllRepaymentAmount;
    }

    public void setAllRepaymentAmount(double allRepaymentAmount) {
        AllRepaymentAmount = allRepaymentAmount;
    }

    public List<PeriodRepaymentInfo> getPeriodRepaymentInfos() {
        return PeriodRepaymentInfos;
    }

    public void setPeriodRepaymentInfos(List<PeriodRepaymentInfo> periodRepaymentInfos) {
        PeriodRepaymentInfos = periodRepaymentInfos;
    }

    public String getOrderId() {
        return OrderId;
    }

    /**
     * The parameter shares the field's capitalized name, so this. is needed to reach the field.
     */
    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    /**
     * CostTime prints through Date.toString in the default time zone, and the list prints as [a,
     * b] using each element's toString. A null list or date prints as null.
     */
    @Override
    public String toString() {
        return "PeriodOrderModel{" +
                "PeriodModelState=" + PeriodModelState +
                ", InvestState=" + InvestState +
                ", Title='" + Title + '\'' +
                ", Picture='" + Picture + '\'' +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", CostAmount=" + CostAmount +
                ", CostTime=" + CostTime +
                ", SurplusDays=" + SurplusDays +
                ", IsRepaymenting=" + IsRepaymenting +
                ", TotalPeriod=" + TotalPeriod +
                ", SurplusPeriodNum=" + SurplusPeriodNum +
                ", SurplusRepaymentAmount=" + SurplusRepaymentAmount +
                ", AllRepaymentAmount=" + AllRepaymentAmount +
                ", PeriodRepaymentInfos=" + PeriodRepaymentInfos +
                ", OrderId='" + OrderId + '\'' +
                '}';
    }
}
