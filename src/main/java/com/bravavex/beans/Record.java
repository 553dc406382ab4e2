/*
 * A general transaction record with the same time, trade id, amount, status and remark fields as
 * RechargeRecord, but without a balance. Its amount is a primitive double, so it can never be null
 * and defaults to 0.0. It is built through the five-argument constructor, and toString prints all
 * fields.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class Record implements Serializable {

    private String RecordTime;
    private String TradeId;
    /**
     * Primitive, so a null Double passed to the constructor or setter throws NullPointerException
     * on unboxing.
     */
    private double Cash;
    private String Status;
    private String Remark;

    public Record(String recordTime, String tradeId, double cash, String status, String remark) {
        RecordTime = recordTime;
        TradeId = tradeId;
        Cash = cash;
        Status = status;
        Remark = remark;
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

    public double getCash() {
        return Cash;
    }

    public void setCash(double cash) {
        Cash = cash;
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

    @Override
    public String toString() {
        // The Cash amount prints bare, while the string fields are quoted.
        return "Record{" +
                "RecordTime='" + RecordTime + '\'' +
                ", TradeId='" + TradeId + '\'' +
                ", Cash=" + Cash +
                ", Status='" + Status + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
