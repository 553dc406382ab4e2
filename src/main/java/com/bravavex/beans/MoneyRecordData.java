/*
 * Serializable pair of doubles, an invested amount and a total payment, built either empty or with
 * both values.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class MoneyRecordData implements Serializable {

   private double InvestMoney;
   private double TotalPayment;

    /**
     * Both amounts start at 0.0.
     */
    public MoneyRecordData() {
    }

    public double getInvestMoney() {
        return InvestMoney;
    }

    public void setInvestMoney(double investMoney) {
        InvestMoney = investMoney;
    }

    public double getTotalPayment() {
        return TotalPayment;
    }

    public void setTotalPayment(double totalPayment) {
        TotalPayment = totalPayment;
    }

    public MoneyRecordData(double investMoney, double totalPayment) {
        InvestMoney = investMoney;
        TotalPayment = totalPayment;
    }
    /**
     * Prints both values, e.g. InvestMoney=1000.0, TotalPayment=1050.0 for those inputs.
     */
    @Override
    public String toString() {
        return "MoneyRecordData{" +
                "InvestMoney=" + InvestMoney +
                ", TotalPayment=" + TotalPayment +
                '}';
    }
}
