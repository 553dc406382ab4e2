/*
 * Serializable holder for one record of price, number of shares, amount already invested, an audit
 * time of type java.sql.Time and a user id. The five-argument constructor fills every field, and
 * getters and setters then read or replace them one by one. There is no no-argument constructor,
 * so every instance must be given all five values.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.sql.Time;

public class Financing_objectdetail implements Serializable {

    //用户信息
    private double Price;//价格
    private int ProductNum;//份数
    private double DownPayment;//已投金额
    private Time AuditTime;//审核时间
    private String UserId;//用户id

    /**
     * Joins every field into one line, e.g. Price=100.0, ProductNum=2. The audit time prints
     * through Time.toString, which gives only hh:mm:ss, and a null time or user id prints as null.
     */
    @Override
    public String toString() {
        return "Financing_objectdetail{" +
                "Price=" + Price +
                ", ProductNum=" + ProductNum +
                ", DownPayment=" + DownPayment +
                ", AuditTime=" + AuditTime +
                ", UserId='" + UserId + '\'' +
                '}';
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getProductNum() {
        return ProductNum;
    }


    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }

    public double getDownPayment() {
        return DownPayment;
    }

    public void setDownPayment(double downPayment) {
        DownPayment = downPayment;
    }

    public Time getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(Time auditTime) {
        AuditTime = auditTime;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Arguments go into the fields in the same order the fields are declared.
     */
    public Financing_objectdetail(double price, int productNum, double downPayment, Time auditTime, String userId) {
        Price = price;
        ProductNum = productNum;
        DownPayment = downPayment;
        AuditTime = auditTime;
        UserId = userId;
    }
}
