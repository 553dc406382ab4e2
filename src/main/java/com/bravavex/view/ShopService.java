/*
 * Serializable value holder for an id, three QQ-named strings and a remark, filled through its one
 * five-argument constructor or the setters; toString prints all five fields.
 */
package com.bravavex.view;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or renaming fields makes previously serialized instances unreadable.
 */
public class ShopService implements Serializable {
    private int Id;
    private String QQ;
    private String QQhref;
    private String QQsrc;
    private String Remark;

    @Override
    public String toString() {
        return "ShopService{" +
                "Id=" + Id +
                ", QQ='" + QQ + '\'' +
                ", QQhref='" + QQhref + '\'' +
                ", QQsrc='" + QQsrc + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQhref() {
        return QQhref;
    }

    public void setQQhref(String QQhref) {
        this.QQhref = QQhref;
    }

    public String getQQsrc() {
        return QQsrc;
    }

    public void setQQsrc(String QQsrc) {
        this.QQsrc = QQsrc;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public ShopService(int id, String QQ, String QQhref, String QQsrc, String remark) {
        Id = id;
        this.QQ = QQ;
        this.QQhref = QQhref;
        this.QQsrc = QQsrc;
        Remark = remark;
    }
}
