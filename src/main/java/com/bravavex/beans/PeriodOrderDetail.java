/*
 * Holds an order summary and a list of nested per-period records. The summary has integer state
 * codes, title, picture and number strings, integer amounts, a cost time string, day and period
 * counts, and a repayment flag. The nested static class carries one record each: an id, a period
 * number, two flags, two integer amounts, two time strings and a state. Nothing is computed here:
 * counts and totals are stored as given, not derived from the list, so whoever fills the bean
 * keeps them consistent.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves ints at 0, booleans false and references
 * null. The class has no toString of its own, so printing it gives Object's class-name-and-hash
 * form.
 */
public class PeriodOrderDetail implements Serializable{

    private String OrderId;
    private int PeriodModelState;
    private int InvestState;
    private String Title;
    private String Picture;
    private String OrderNumber;
    /**
     * Amounts here are ints, while PeriodOrderModel keeps the same names as doubles. Copying from
     * this class widens the value, and copying back needs a cast that drops any fraction.
     */
    private int CostAmount;
    /**
     * Kept as a String, whereas PeriodOrderModel stores CostTime as a java.util.Date. Moving the
     * value across requires parsing with a format this class does not define.
     */
    private String CostTime;
    private int SurplusDays;
    /**
     * The getter is isIsRepaymenting, so introspection sees the property isRepaymenting.
     * PeriodOrderModel exposes repaymenting instead, so the two beans' property names differ.
     */
    private boolean IsRepaymenting;
    private int TotalPeriod;
    /**
     * SurplusPeriodNum and TotalPeriod are independent ints. Nothing checks that the first is at
     * most the second or that either matches the list size.
     */
    private int SurplusPeriodNum;
    private int SurplusRepaymentAmount;
    private int AllRepaymentAmount;
    /**
     * Stays null under the implicit constructor until the setter runs. Serializing the bean writes
     * each element, which the nested Serializable class allows.
     */
    private List<PeriodRepaymentInfosBean> PeriodRepaymentInfos;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public int getPeriodModelState() {
        return PeriodModelState;
    }

    public void setPeriodModelState(int PeriodModelState) {
        this.PeriodModelState = PeriodModelState;
    }

    public int getInvestState() {
        return InvestState;
    }

    public void setInvestState(int InvestState) {
        this.InvestState = InvestState;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public int getCostAmount() {
        return CostAmount;
    }

    public void setCostAmount(int CostAmount) {
        this.CostAmount = CostAmount;
    }

    public String getCostTime() {
        return CostTime;
    }

    public void setCostTime(String CostTime) {
        this.CostTime = CostTime;
    }

    public int getSurplusDays() {
        return SurplusDays;
    }

    public void setSurplusDays(int SurplusDays) {
        this.SurplusDays = SurplusDays;
    }

    public boolean isIsRepaymenting() {
        return IsRepaymenting;
    }

    public void setIsRepaymenting(boolean IsRepaymenting) {
        this.IsRepaymenting = IsRepaymenting;
    }

    public int getTotalPeriod() {
        return TotalPeriod;
    }

    public void setTotalPeriod(int TotalPeriod) {
        this.TotalPeriod = TotalPeriod;
    }

    public int getSurplusPeriodNum() {
        return SurplusPeriodNum;
    }

    public void setSurplusPeriodNum(int SurplusPeriodNum) {
        this.SurplusPeriodNum = SurplusPeriodNum;
    }

    public int getSurplusRepaymentAmount() {
        return SurplusRepaymentAmount;
    }

    public void setSurplusRepaymentAmount(int SurplusRepaymentAmount) {
        this.SurplusRepaymentAmount = SurplusRepaymentAmount;
    }

    public int getAllRepaymentAmount() {
        return AllRepaymentAmount;
    }

    public void setAllRepaymentAmount(int AllRepaymentAmount) {
        this.AllRepaymentAmount = AllRepaymentAmount;
    }

    public List<PeriodRepaymentInfosBean> getPeriodRepaymentInfos() {
        return PeriodRepaymentInfos;
    }

    public void setPeriodRepaymentInfos(List<PeriodRepaymentInfosBean> PeriodRepaymentInfos) {
        this.PeriodRepaymentInfos = PeriodRepaymentInfos;
    }

    /**
     * Static, so an instance holds no reference to an enclosing PeriodOrderDetail and can be built
     * or serialized on its own. It has only the implicit no-argument constructor.
     */
    public static class PeriodRepaymentInfosBean implements Serializable {

        private String RepaymentId;
        /**
         * Stored as a value, not tied to the record's index in the outer list, so list order and
         * this number can differ.
         */
        private int PeriodNum;
        private boolean IsNeedRepayment;
        private boolean IsUntilRepaymentTime;
        private int RepaymentAmount;
        private int OverAmount;
        private String RepaymentTime;
        private String ExpireTime;
        private int RepaymentState;

        public String getRepaymentId() {
            return RepaymentId;
        }

        public void setRepaymentId(String RepaymentId) {
            this.RepaymentId = RepaymentId;
        }

        public int getPeriodNum() {
            return PeriodNum;
        }

        public void setPeriodNum(int PeriodNum) {
            this.PeriodNum = PeriodNum;
        }

        public boolean isIsNeedRepayment() {
            return IsNeedRepayment;
        }

        public void setIsNeedRepayment(boolean IsNeedRepayment) {
            this.IsNeedRepayment = IsNeedRepayment;
        }

        public boolean isIsUntilRepaymentTime() {
            return IsUntilRepaymentTime;
        }

        public void setIsUntilRepaymentTime(boolean IsUntilRepaymentTime) {
            this.IsUntilRepaymentTime = IsUntilRepaymentTime;
        }

        public int getRepaymentAmount() {
            return RepaymentAmount;
        }

        public void setRepaymentAmount(int RepaymentAmount) {
            this.RepaymentAmount = RepaymentAmount;
        }

        public int getOverAmount() {
            return OverAmount;
        }

        public void setOverAmount(int OverAmount) {
            this.OverAmount = OverAmount;
        }

        public String getRepaymentTime() {
            return RepaymentTime;
        }

        public void setRepaymentTime(String RepaymentTime) {
            this.RepaymentTime = RepaymentTime;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public int getRepaymentState() {
            return RepaymentState;
        }

        public void setRepaymentState(int RepaymentState) {
            this.RepaymentState = RepaymentState;
        }

        /**
         * Quotes string fields, so a null RepaymentId prints as RepaymentId='null', which reads
         * the same as the four-letter string null.
         */
        @Override
        public String toString() {
            return "PeriodRepaymentInfosBean{" +
                    "RepaymentId='" + RepaymentId + '\'' +
                    ", PeriodNum=" + PeriodNum +
                    ", IsNeedRepayment=" + IsNeedRepayment +
                    ", IsUntilRepaymentTime=" + IsUntilRepaymentTime +
                    ", RepaymentAmount=" + RepaymentAmount +
                    ", OverAmount=" + OverAmount +
                    ", RepaymentTime='" + RepaymentTime + '\'' +
                    ", ExpireTime='" + ExpireTime + '\'' +
                    ", RepaymentState=" + RepaymentState +
                    '}';
        }
    }
}
