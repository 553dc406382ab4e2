/*
 * Holds one payment trade record as fields with getters and setters only: string identifiers,
 * integer codes for method, account and business types, an integer amount, a completion flag,
 * orders and remark strings, and integer times. No constructor is declared, so Java supplies a
 * no-argument one that leaves ints at 0, the flag false and the strings null.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class PayTrade implements Serializable{

    private String TradeNumber;
    private int UserId;
    private int TradeMethod;
    private String TradeCode;
    private int AccountType;
    private int TradeBizType;
    private int SubTradeBizType;
    /**
     * Kept as an int, so it holds no fractional part and cannot exceed Integer.MAX_VALUE
     * (2147483647).
     */
    private int Amount;
    private boolean IsComplete;
    /**
     * This String field shares its name with the Orders class used in OrdersData. Inside this
     * class, the bare name in an expression means this field.
     */
    private String Orders;
    private String Remark;
    /**
     * Both time fields are plain ints; nothing here turns them into dates.
     */
    private int CompleteTime;
    private int RecordTime;
    private int Id;

    public String getTradeNumber() {
        return TradeNumber;
    }

    public void setTradeNumber(String TradeNumber) {
        this.TradeNumber = TradeNumber;
    }

    public int getTradeMethod() {
        return TradeMethod;
    }

    public void setTradeMethod(int TradeMethod) {
        this.TradeMethod = TradeMethod;
    }

    public String getTradeCode() {
        return TradeCode;
    }

    public void setTradeCode(String TradeCode) {
        this.TradeCode = TradeCode;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public int getTradeBizType() {
        return TradeBizType;
    }

    public void setTradeBizType(int TradeBizType) {
        this.TradeBizType = TradeBizType;
    }

    public int getSubTradeBizType() {
        return SubTradeBizType;
    }

    public void setSubTradeBizType(int SubTradeBizType) {
        this.SubTradeBizType = SubTradeBizType;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    /**
     * The getter has a doubled prefix, so JavaBeans introspection reports the property as
     * isComplete rather than complete.
     */
    public boolean isIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(boolean IsComplete) {
        this.IsComplete = IsComplete;
    }

    public String getOrders() {
        return Orders;
    }

    public void setOrders(String Orders) {
        this.Orders = Orders;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(int CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

    public int getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(int RecordTime) {
        this.RecordTime = RecordTime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
