/*
 * Holds one installment's repayment record: an id, the period number, two flags, the due and
 * overdue amounts, two dates and an int state. Every value enters through the nine-argument
 * constructor or a setter and comes back unchanged through the matching getter. Nothing here
 * computes, checks or links one field to another. There is no empty constructor, so each instance
 * needs all nine values in the constructor's order.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.Date;

public class PeriodRepaymentInfo  implements Serializable {

        private String RepaymentId; //订单id(账单id)
        private int PeriodNum;  //期数
        private boolean IsNeedRepayment;//是否需要还款
        private boolean IsUntilRepaymentTime;//是否未到还款时间
        private double RepaymentAmount;//还款金额
        private double OverAmount;//逾期金额
        private Date RepaymentTime;//还款日期
        private Date ExpireTime;//过期时间
        private int RepaymentState;//还款状态

    /**
     * Arguments are positional, and two pairs share a type. Swapping isNeedRepayment with
     * isUntilRepaymentTime, or repaymentAmount with overAmount, compiles without error but stores
     * the values in the wrong fields.
     */
    public PeriodRepaymentInfo(String repaymentId, int periodNum, boolean isNeedRepayment, boolean isUntilRepaymentTime, double repaymentAmount, double overAmount, Date repaymentTime, Date expireTime, int repaymentState) {
        RepaymentId = repaymentId;
        PeriodNum = periodNum;
        IsNeedRepayment = isNeedRepayment;
        IsUntilRepaymentTime = isUntilRepaymentTime;
        RepaymentAmount = repaymentAmount;
        OverAmount = overAmount;
        // The Date objects are kept as passed, not copied. A caller that later mutates its Date
        // also changes what getRepaymentTime and getExpireTime return.
        RepaymentTime = repaymentTime;
        ExpireTime = expireTime;
        RepaymentState = repaymentState;
    }

    public String getRepaymentId() {
        return RepaymentId;
    }

    public void setRepaymentId(String repaymentId) {
        RepaymentId = repaymentId;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public boolean isNeedRepayment() {
        return IsNeedRepayment;
    }

    public void setNeedRepayment(boolean needRepayment) {
        IsNeedRepayment = needRepayment;
    }

    public boolean isUntilRepaymentTime() {
        return IsUntilRepaymentTime;
    }

    public void setUntilRepaymentTime(boolean untilRepaymentTime) {
        IsUntilRepaymentTime = untilRepaymentTime;
    }

    public double getRepaymentAmount() {
        return RepaymentAmount;
    }

    public void setRepaymentAmount(double repaymentAmount) {
        RepaymentAmount = repaymentAmount;
    }

    public double getOverAmount() {
        return OverAmount;
    }

    public void setOverAmount(double overAmount) {
        OverAmount = overAmount;
    }

    public Date getRepaymentTime() {
        return RepaymentTime;
    }

    public void setRepaymentTime(Date repaymentTime) {
        RepaymentTime = repaymentTime;
    }

    public Date getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(Date expireTime) {
        ExpireTime = expireTime;
    }

    public int getRepaymentState() {
        return RepaymentState;
    }

    public void setRepaymentState(int repaymentState) {
        RepaymentState = repaymentState;
    }

    /**
     * Dates print through Date.toString and a null field prints as "null". For example, id "A1" in
     * period 3 gives output starting "PeriodRepaymentInfo{RepaymentId='A1', PeriodNum=3, ...".
     */
    @Override
    public String toString() {
        return "PeriodRepaymentInfo{" +
                "RepaymentId='" + RepaymentId + '\'' +
                ", PeriodNum=" + PeriodNum +
                ", IsNeedRepayment=" + IsNeedRepayment +
                ", IsUntilRepaymentTime=" + IsUntilRepaymentTime +
                ", RepaymentAmount=" + RepaymentAmount +
                ", OverAmount=" + OverAmount +
                ", RepaymentTime=" + RepaymentTime +
                ", ExpireTime=" + ExpireTime +
                ", RepaymentState=" + RepaymentState +
                '}';
    }
}
