/*
 * Represents one entry in a user's cash-out history as eight fields, all filled at once by the
 * only constructor and then readable or replaceable through getters and setters. Money and
 * Interest are boxed Double, so unlike primitives they can be null, and toString then prints them
 * as null. TradeType is held as a String, even though the field notes beside the declarations list
 * its sample value as 0.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 我的资产变现记录实体
 */

public class UserCashRecord implements Serializable {
    /**
     * Text fields are wrapped in single quotes and the two Double fields are printed bare, e.g.
     * UserCashRecord{UserId='u1', FinancId='f1', PeriodNO='p1', Money=12.5, RecordTime='t',
     * TradeType='1', Name='n', Interest=0.3}. A null string prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "UserCashRecord{"
                + "UserId='" + UserId + '\''
                + ", FinancId='" + FinancId + '\''
                + ", PeriodNO='" + PeriodNO + '\''
                + ", Money=" + Money
                + ", RecordTime='" + RecordTime + '\''
                + ", TradeType='" + TradeType + '\''
                + ", Name='" + Name + '\''
                + ", Interest=" + Interest
                + '}';
    }

    /**
     * UserId : string
     * FinancId : string
     * PeriodNO : string
     * Money : 0
     * RecordTime : string
     * TradeType : 0
     * Name : string
     * Interest : 0
     */

    private String UserId;
    private String FinancId;
    private String PeriodNO;
    /**
     * Because this is a boxed Double, assigning getMoney() to a primitive double throws
     * NullPointerException when the value is null; the same holds for Interest.
     */
    private Double Money;
    private String RecordTime;
    private String TradeType;
    private String Name;
    private Double Interest;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getFinancId() {
        return FinancId;
    }

    public void setFinancId(String financId) {
        FinancId = financId;
    }

    public String getPeriodNO() {
        return PeriodNO;
    }

    public void setPeriodNO(String periodNO) {
        PeriodNO = periodNO;
    }

    public Double getMoney() {
        return Money;
    }

    public void setMoney(Double money) {
        Money = money;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String recordTime) {
        RecordTime = recordTime;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Double getInterest() {
        return Interest;
    }

    public void setInterest(Double interest) {
        Interest = interest;
    }

    /**
     * This is the only constructor, so a record cannot be created empty. All eight values must be
     * passed in this order, and none of them is checked for null.
     */
    public UserCashRecord(String userId, String financId, String periodNO, Double money, String recordTime, String tradeType, String name, Double interest) {
        UserId = userId;
        FinancId = financId;
        PeriodNO = periodNO;
        Money = money;
        RecordTime = recordTime;
        TradeType = tradeType;
        Name = name;
        Interest = interest;
    }

}
