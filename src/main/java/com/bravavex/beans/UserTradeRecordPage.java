/*
 * Parameters for a paged trade-record query: page number and size, a month count, a user id, a
 * business type, a total flag and a status. Field initializers give TradeBizType 0, IsTotal true
 * and Status 1. They run before either constructor body, so they survive only in the no-argument
 * form; the full constructor overwrites all seven fields with the values passed.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class UserTradeRecordPage implements Serializable {
    /**
     * Page : 0
     * PageSize : 0
     * Months : 0
     * UID : string
     * TradeBizType : 0
     * IsTotal : true
     * Status : 0
     */

    public UserTradeRecordPage(int page, int pageSize, int months, String UID, int tradeBizType, boolean isTotal, int status) {
        Page = page;
        PageSize = pageSize;
        Months = months;
        this.UID = UID;
        TradeBizType = tradeBizType;
        IsTotal = isTotal;
        Status = status;
    }

    /**
     * Here Page, PageSize and Months stay 0 and UID stays null until their setters run, while the
     * three defaulted fields keep 0, true and 1.
     */
    public UserTradeRecordPage() {

    }

    private int Page;
    private int PageSize;
    private int Months;
    private String UID;
    private int TradeBizType = 0;
    private boolean IsTotal = true;
    private int Status = 1;


    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getMonths() {
        return Months;
    }

    public void setMonths(int months) {
        Months = months;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public int getTradeBizType() {
        return TradeBizType;
    }

    public void setTradeBizType(int tradeBizType) {
        TradeBizType = tradeBizType;
    }

    /**
     * isTotal and setTotal drop the Is prefix of the field IsTotal.
     */
    public boolean isTotal() {
        return IsTotal;
    }

    public void setTotal(boolean total) {
        IsTotal = total;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * For example, page 1 of 10 over 3 months with the defaults prints as
     * UserTradeRecordPage{Page=1, PageSize=10, Months=3, UID='u1', TradeBizType=0, IsTotal=true,
     * Status=1}.
     */
    @Override
    public String toString() {
        return "UserTradeRecordPage{" +
                "Page=" + Page +
                ", PageSize=" + PageSize +
                ", Months=" + Months +
                ", UID='" + UID + '\'' +
                ", TradeBizType=" + TradeBizType +
                ", IsTotal=" + IsTotal +
                ", Status=" + Status +
                '}';
    }
}
