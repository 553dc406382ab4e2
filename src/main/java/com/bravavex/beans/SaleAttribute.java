/*
 * Profile of a promoter: record id and user id, total star rating, fan count, sales count,
 * identity number, email, Alipay account and an image URL. It has four constructors: empty, all
 * nine fields, all but id, and a five-argument one without rating or counts. Any field the chosen
 * constructor does not set keeps its Java default. The fixed serialVersionUID lets Java
 * serialization accept data written by compatible builds of this class.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 推广商的基本信息
 */
public class SaleAttribute implements Serializable {
    /**
     * Java compares this value on deserialization. Changing it makes previously written instances
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id and userId are primitive ints, so a constructor that skips them leaves them at 0, not
     * null.
     */
    private int id;
    private int userId;
    /**
     * Boxed, so it stays null when the chosen constructor does not set it.
     */
    private Double star; //评价所有商品的总星数
    private int fansCount; //粉丝数
    private int purCount; //销售总数
    private String idNumber;  //身份证号
    private String email; //用户邮箱
    private String alipayAccount;  //支付宝账户
    private String imageUrl;

    /**
     * Leaves the ints at 0 and star and all strings null, so setters must fill what is needed.
     */
    public SaleAttribute() {

    }

    /**
     * Sets every field except id, which stays 0.
     */
    public SaleAttribute(int userId, Double star, int fansCount, int purCount, String idNumber, String email, String alipayAccount, String imageUrl) {
        this.userId = userId;
        this.star = star;
        this.fansCount = fansCount;
        this.purCount = purCount;
        this.idNumber = idNumber;
        this.email = email;
        this.alipayAccount = alipayAccount;
        this.imageUrl = imageUrl;
    }

    public SaleAttribute(int id, int userId, Double star, int fansCount, int purCount, String idNumber, String email, String alipayAccount, String imageUrl) {
        this.id = id;
        this.userId = userId;
        this.star = star;
        this.fansCount = fansCount;
        this.purCount = purCount;
        this.idNumber = idNumber;
        this.email = email;
        this.alipayAccount = alipayAccount;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Double getStar() {
        return star;
    }

    public void setStar(Double star) {
        this.star = star;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPurCount() {
        return purCount;
    }

    public void setPurCount(int purCount) {
        this.purCount = purCount;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Sets only userId and the four strings. id, fansCount and purCount stay 0, and star stays
     * null.
     */
    public SaleAttribute(int userId, String idNumber, String email, String alipayAccount, String imageUrl) {
        this.userId = userId;
        this.idNumber = idNumber;
        this.email = email;
        this.alipayAccount = alipayAccount;
        this.imageUrl = imageUrl;
    }
}
