/*
 * Stores one user's settings: the shop ids and installment counts they cover, a period ratio,
 * per-payment and total amounts, fixed and enabled flags, a record time and an invest amount. It
 * is a serializable bean with no checks, so nothing ties SinglePayment, TotalPayment or
 * InvestMoney to each other, and toString prints every field.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class Updateautosetting implements Serializable {
    /**
     * UserId : 用户ID (提交保证)
     * ShopId : 店铺Id（提交时所有店铺都选择上)用于后期兼容
     * PeriodRatio : 分期比例
     * PeriodNum : 可分期数（提交时，所有分期都选中）
     * SinglePayment : 单笔金额
     * TotalPayment : 总共付款金额
     * IsFixed : 是否汇率
     * RecordTime : 发布时间
     * IsEnable : 是否启用
     * InvestMoney : 可投资金
     */

    private String UserId;
    /**
     * Lists are stored and returned by reference, so edits through getShopId or getPeriodNum
     * change this object.
     */
    private List<String> ShopId;
    /**
     * Boxed Double, so it stays null when unset and toString then prints PeriodRatio=null;
     * unboxing it throws NullPointerException.
     */
    private Double PeriodRatio;
    /**
     * A list of integers here, unlike the single int PeriodNum on SimpleProduct.
     */
    private List<Integer> PeriodNum;
    private double SinglePayment;
    private double TotalPayment;
    private boolean IsFixed;
    /**
     * Kept as a String; no parsing or format check happens in this class.
     */
    private String RecordTime;
    private boolean IsEnable;
    private double InvestMoney;

    @Override
    public String toString() {
        return "Updateautosetting{" +
                "UserId='" + UserId + '\'' +
                ", ShopId=" + ShopId +
                ", PeriodRatio=" + PeriodRatio +
                ", PeriodNum=" + PeriodNum +
                ", SinglePayment=" + SinglePayment +
                ", TotalPayment=" + TotalPayment +
                ", IsFixed=" + IsFixed +
                ", RecordTime='" + RecordTime + '\'' +
                ", IsEnable=" + IsEnable +
                ", InvestMoney=" + InvestMoney +
                '}';
    }

    /**
     * Leaves the boolean flags false, the doubles 0.0 and all references, including both lists,
     * null.
     */
    public Updateautosetting() {
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public List<String> getShopId() {
        return ShopId;
    }

    public void setShopId(List<String> shopId) {
        ShopId = shopId;
    }

    public Double getPeriodRatio() {
        return PeriodRatio;
    }

    public void setPeriodRatio(Double periodRatio) {
        PeriodRatio = periodRatio;
    }

    public List<Integer> getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(List<Integer> periodNum) {
        PeriodNum = periodNum;
    }

    public double getSinglePayment() {
        return SinglePayment;
    }

    public void setSinglePayment(double singlePayment) {
        SinglePayment = singlePayment;
    }

    public double getTotalPayment() {
        return TotalPayment;
    }

    public void setTotalPayment(double totalPayment) {
        TotalPayment = totalPayment;
    }

    /**
     * isFixed/setFixed and isEnable/setEnable drop the Is prefix of IsFixed and IsEnable.
     */
    public boolean isFixed() {
        return IsFixed;
    }

    public void setFixed(boolean fixed) {
        IsFixed = fixed;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String recordTime) {
        RecordTime = recordTime;
    }

    public boolean isEnable() {
        return IsEnable;
    }

    public void setEnable(boolean enable) {
        IsEnable = enable;
    }

    public double getInvestMoney() {
        return InvestMoney;
    }

    public void setInvestMoney(double investMoney) {
        InvestMoney = investMoney;
    }

    /**
     * Parameter order matches field order; singlePayment and totalPayment are adjacent doubles, so
     * swapping them compiles unnoticed.
     */
    public Updateautosetting(String userId, List<String> shopId, Double periodRatio, List<Integer> periodNum, double singlePayment, double totalPayment, boolean isFixed, String recordTime, boolean isEnable, double investMoney) {
        UserId = userId;
        ShopId = shopId;
        PeriodRatio = periodRatio;
        PeriodNum = periodNum;
        SinglePayment = singlePayment;
        TotalPayment = totalPayment;
        IsFixed = isFixed;
        RecordTime = recordTime;
        IsEnable = isEnable;
        InvestMoney = investMoney;
    }
}
