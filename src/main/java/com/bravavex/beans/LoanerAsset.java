/*
 * Serializable bundle of twelve money figures: a balance, financed, thawed and awaiting-thaw
 * amounts, available funds and principal still to be collected, an asset ratio, yearly, monthly
 * and total income, frozen funds and funds under review. It is built once through the
 * twelve-argument constructor and read through getters, with setters to change single figures. The
 * class adds no sums and makes no checks between the figures.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class LoanerAsset implements Serializable {

    /**
     * All twelve figures are boxed Double, so any of them may be null, and assigning a null one to
     * a double or doing arithmetic on it throws NullPointerException.
     */
    private  Double Money;
    private  Double FinanceMoney;
    private  Double ThawMoney;
    private  Double Asset;//可用余额
    private  Double WaitAsset;//代收本金
    private  Double AssetRatio;
    private  Double YearIncome;//年收益
    private  Double MonthIncome;//月收益
    private  Double TotalIncome;//累计收益
    private  Double Frozen;// 冻结资金
    private  Double  Auditing;//待审资金
    private  Double  UnThawMoney;// 代解冻

    /**
     * Prints every figure in field order, and a null figure prints as null, e.g. Frozen=null.
     */
    @Override
    public String toString() {
        return "LoanerAsset{" +
                "Money=" + Money +
                ", FinanceMoney=" + FinanceMoney +
                ", ThawMoney=" + ThawMoney +
                ", Asset=" + Asset +
                ", WaitAsset=" + WaitAsset +
                ", AssetRatio=" + AssetRatio +
                ", YearIncome=" + YearIncome +
                ", MonthIncome=" + MonthIncome +
                ", TotalIncome=" + TotalIncome +
                ", Frozen=" + Frozen +
                ", Auditing=" + Auditing +
                ", UnThawMoney=" + UnThawMoney +
                '}';
    }

    public Double getMoney() {
        return Money;
    }

    public void setMoney(Double money) {
        Money = money;
    }

    public Double getFinanceMoney() {
        return FinanceMoney;
    }

    public void setFinanceMoney(Double financeMoney) {
        FinanceMoney = financeMoney;
    }

    public Double getThawMoney() {
        return ThawMoney;
    }

    public void setThawMoney(Double thawMoney) {
        ThawMoney = thawMoney;
    }

    public Double getAsset() {
        return Asset;
    }

    public void setAsset(Double asset) {
        Asset = asset;
    }

    public Double getWaitAsset() {
        return WaitAsset;
    }

    public void setWaitAsset(Double waitAsset) {
        WaitAsset = waitAsset;
    }

    public Double getAssetRatio() {
        return AssetRatio;
    }

    public void setAssetRatio(Double assetRatio) {
        AssetRatio = assetRatio;
    }

    public Double getYearIncome() {
        return YearIncome;
    }

    public void setYearIncome(Double yearIncome) {
        YearIncome = yearIncome;
    }

    public Double getMonthIncome() {
        return MonthIncome;
    }

    public void setMonthIncome(Double monthIncome) {
        MonthIncome = monthIncome;
    }

    public Double getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(Double totalIncome) {
        TotalIncome = totalIncome;
    }

    public Double getFrozen() {
        return Frozen;
    }

    public void setFrozen(Double frozen) {
        Frozen = frozen;
    }

    public Double getAuditing() {
        return Auditing;
    }

    public void setAuditing(Double auditing) {
        Auditing = auditing;
    }

    public Double getUnThawMoney() {
        return UnThawMoney;
    }

    public void setUnThawMoney(Double unThawMoney) {
        UnThawMoney = unThawMoney;
    }

    /**
     * Every parameter is a Double and they follow the field order, so two swapped arguments still
     * compile and each figure lands in the other's field. There is no no-argument constructor.
     */
    public LoanerAsset(Double money, Double financeMoney, Double thawMoney, Double asset, Double waitAsset, Double assetRatio, Double yearIncome, Double monthIncome, Double totalIncome, Double frozen, Double auditing, Double unThawMoney) {
        Money = money;
        FinanceMoney = financeMoney;
        ThawMoney = thawMoney;
        Asset = asset;
        WaitAsset = waitAsset;
        AssetRatio = assetRatio;
        YearIncome = yearIncome;
        MonthIncome = monthIncome;
        TotalIncome = totalIncome;
        Frozen = frozen;
        Auditing = auditing;
        UnThawMoney = unThawMoney;
    }
}
