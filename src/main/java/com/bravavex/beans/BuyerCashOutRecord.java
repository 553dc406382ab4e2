/*
 * Holds one cash-out record: time, trade id, amount, status and remark. Every field is an object
 * reference and so may be null, and the class is serializable. WithdrawFragmentAdapter shows each
 * of these as a list row, using all fields except Remark.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class BuyerCashOutRecord implements Serializable {
    private String RecordTime;//记录日期
    private String TradeId;//交易流水号
    /**
     * A boxed Double, so a missing amount stays null instead of 0.0. Any code that unboxes it has
     * to handle null.
     */
    private Double Cash;//提现金额
    private String Status;//提现状态
    private String Remark;//备注

    public BuyerCashOutRecord() {
    }

    @Override
    public String toString() {
        return "BuyerCashOutRecord{" +
                "RecordTime='" + RecordTime + '\'' +
                ", TradeId='" + TradeId + '\'' +
                ", Cash=" + Cash +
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
     * The argument order puts remark first, unlike the field order. The four Strings are
     * interchangeable to the compiler, so swapping, for example, remark and recordTime compiles
     * silently.
     */
    public BuyerCashOutRecord(String remark, String recordTime, String tradeId, Double cash, String status) {
        Remark = remark;
        RecordTime = recordTime;
        TradeId = tradeId;
        Cash = cash;
        Status = status;
    }
}
