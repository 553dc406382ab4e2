/*
 * Holds a verify status code, a user id, a page number and a page size, set by the four-argument
 * constructor or the setters. It does not implement Serializable and has no toString, so it prints
 * as the default class name and hash.
 */
package com.bravavex.beans;

public class Listloanerrechargerecord {

    private int VerifyStatus;// 审核状态
    private String Uid;// userid
    private int Page;// 页码
    private int PageSize;// 每页个数

    /**
     * Leaves the three ints at 0 and Uid null.
     */
    public Listloanerrechargerecord() {
    }

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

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


    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public Listloanerrechargerecord(int verifyStatus, String uid, int page, int pageSize) {
        VerifyStatus = verifyStatus;
        Uid = uid;
        Page = page;
        PageSize = pageSize;
    }
}
