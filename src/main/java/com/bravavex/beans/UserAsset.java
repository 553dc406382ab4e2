/*
 * Holds a snapshot of a user's money figures: total assets, liabilities, available balance,
 * installment quota, amounts due and pending financing. All seven are stored as given; none is
 * derived from another here, so Liabilities is not checked against Asset or Balance.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class UserAsset implements Serializable {
    /**
     * Asset : 总资产
     * Liabilities : 总负债（被出资+未退还本金）
     * Balance : 可用余额
     * PeriodQuota : 分期可用额度
     * WaitRepay : 本期待还款
     * LastWeekRepay : 上周应还款
     * WaitFinancing : 待融资款
     */

    private double Asset;
    /**
     * All amounts are binary doubles, so decimal sums can drift, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double Liabilities;
    private double Balance;
    private double PeriodQuota;
    private double WaitRepay;
    private double LastWeekRepay;
    private double WaitFinancing;

    /**
     * The only constructor takes seven doubles in field order; swapping any two compiles without
     * error and silently puts values in the wrong fields.
     */
    public UserAsset(double asset, double liabilities, double balance, double periodQuota, double waitRepay, double lastWeekRepay, double waitFinancing) {
        Asset = asset;
        Liabilities = liabilities;
        Balance = balance;
        PeriodQuota = periodQuota;
        WaitRepay = waitRepay;
        LastWeekRepay = lastWeekRepay;
        WaitFinancing = waitFinancing;
    }

    public double getAsset() {
        return Asset;
    }

    public void setAsset(double asset) {
        Asset = asset;
    }

    public double getLiabilities() {
        return Liabilities;
    }

    public void setLiabilities(double liabilities) {
        Liabilities = liabilities;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getPeriodQuota() {
        return PeriodQuota;
    }

    public void setPeriodQuota(double periodQuota) {
        PeriodQuota = periodQuota;
    }

    public double getWaitRepay() {
        return WaitRepay;
    }

    public void setWaitRepay(double waitRepay) {
        WaitRepay = waitRepay;
    }

    public double getLastWeekRepay() {
        return LastWeekRepay;
    }

    public void setLastWeekRepay(double lastWeekRepay) {
        LastWeekRepay = lastWeekRepay;
    }

    public double getWaitFinancing() {
        return WaitFinancing;
    }

    public void setWaitFinancing(double waitFinancing) {
        WaitFinancing = waitFinancing;
    }

    /**
     * Doubles print through Double.toString, so 1000 shows as 1000.0 and values from ten million
     * up switch to E notation, e.g. 1.0E7.
     */
    @Override
    public String toString() {
        return "UserAsset{" +
                "Asset=" + Asset +
                ", Liabilities=" + Liabilities +
                ", Balance=" + Balance +
                ", PeriodQuota=" + PeriodQuota +
                ", WaitRepay=" + WaitRepay +
                ", LastWeekRepay=" + LastWeekRepay +
                ", WaitFinancing=" + WaitFinancing +
                '}';
    }
}
