/*
 * Holds one money movement tied to an order: income, cost, order and trade codes, a record time
 * and a remark. It has only the implicit no-argument constructor and is not Serializable.
 */
package com.bravavex.beans;

public class Trade {
    /**
     * Income : 订单收入
     * Cost : 订单支出
     * OrderCode : 订单编号
     * TradeCode : 交易编码
     * Remark : 备注，未备注为空""
     */

    private Object Income;
    private String Cost;
    private String OrderCode;
    private String TradeCode;
    private String RecordTime;
    private String Remark;

    /**
     * Income is typed Object, so callers must check its runtime type before treating it as a
     * number or text, while Cost is a String.
     */
    public Object getIncome() {
        return Income;
    }

    public void setIncome(Object Income) {
        this.Income = Income;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getTradeCode() {
        return TradeCode;
    }

    public void setTradeCode(String TradeCode) {
        this.TradeCode = TradeCode;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String RecordTime) {
        this.RecordTime = RecordTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
