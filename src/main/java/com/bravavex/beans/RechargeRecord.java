/*
 * One recharge record: its time and trade id as strings, the amount and the resulting balance as
 * boxed Doubles, and a status and remark. It is built only through the six-argument constructor,
 * and toString prints every field.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 充值记录
 */
public class RechargeRecord implements Serializable {

    private String RecordTime;
    private String TradeId;
    /**
     * Boxed, so it may be null. Record keeps the same amount as a primitive double instead.
     */
    private Double Cash; //钱
    private Double Money; //余额
    private String Status; //状态
    private String Remark; //描述


    @Override
    public String toString() {
        // String fields are quoted and the two amounts are printed bare, so a null amount appears
        // as null.
        return "RechargeRecord{" +
                "RecordTime='" + RecordTime + '\'' +
                ", TradeId='" + TradeId + '\'' +
                ", Cash=" + Cash +
                ", Money=" + Money +
                ", Status='" + Status + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String recordTime) {
        RecordTime = recordTime;
    }

    public String getTradeId() {
        return TradeId;
    }

    public void setTradeId(String tradeId) {
        TradeId = tradeId;
    }

    public Double getCash() {
        return Cash;
    }

    public void setCash(Double cash) {
        Cash = cash;
    }

    public Double getMoney() {
        return Money;
    }

    public void setMoney(Double money) {
        Money = money;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * cash and money are adjacent Double parameters. Swapping them compiles but exchanges the
     * amount and the balance.
     */
    public RechargeRecord(String recordTime, String tradeId, Double cash, Double money, String status, String remark) {
        RecordTime = recordTime;
        TradeId = tradeId;
        Cash = cash;
        Money = money;
        Status = status;
        Remark = remark;
    }
}
