/*
 * Records one browsing-history entry for a user: the entry id, user id, a base id, the product's
 * id, title, price and image, its category, a timestamp, and picked and installment flags. The
 * class only stores values: the 13-argument constructor, or the empty one plus setters, fills it,
 * and toString prints every field.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.Date;

public class Trace implements Serializable {

    /**
     * Id : 足迹id
     * UserId : 用户id
     * baseId : 基准id（便于删除）
     * ProductId : 商品id
     * ProductTitle : 商品标题
     * ProductPrice : 商品价格
     * ImgUrl : 商品头像地址
     * ClassfiyId : 分类id
     * ClassfiyName : 分类名称
     * IsPick : 是否收藏
     * ShppingPrice : 月套现手续费
     * IsPeriod : 是否分期
     */

    private int Id;
    private String UserId;
    private String baseId;
    private String ProductId;
    private String ProductTitle;
    /**
     * Boxed Double, so it may be null; unboxing a null price throws NullPointerException.
     */
    private Double ProductPrice;
    private String ImgUrl;
    private String ClassfiyId;
    private String ClassfiyName;
    /**
     * Stored and returned by reference with no copy, so changing the Date obtained from
     * getDateTime also changes this entry.
     */
    private Date DateTime;
    private boolean IsPick;
    /**
     * An int here, while SimpleProduct holds ShppingPrice as a Double, so values moved between the
     * two need conversion and lose any fraction.
     */
    private int ShppingPrice;
    private boolean IsPeriod;

    /**
     * Parameters follow field order; userId, baseId, productId and productTitle sit side by side
     * as Strings, so a swap compiles silently.
     */
    public Trace(int id, String userId, String baseId, String productId, String productTitle, Double productPrice, String imgUrl, String classfiyId, String classfiyName, Date dateTime, boolean isPick, int shppingPrice, boolean isPeriod) {
        Id = id;
        UserId = userId;
        this.baseId = baseId;
        ProductId = productId;
        ProductTitle = productTitle;
        ProductPrice = productPrice;
        ImgUrl = imgUrl;
        ClassfiyId = classfiyId;
        ClassfiyName = classfiyName;
        DateTime = dateTime;
        IsPick = isPick;
        ShppingPrice = shppingPrice;
        IsPeriod = isPeriod;
    }

    /**
     * Leaves Id and ShppingPrice at 0, both flags false and every reference null.
     */
    public Trace() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public Double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(Double productPrice) {
        ProductPrice = productPrice;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getClassfiyId() {
        return ClassfiyId;
    }

    public void setClassfiyId(String classfiyId) {
        ClassfiyId = classfiyId;
    }

    public String getClassfiyName() {
        return ClassfiyName;
    }

    public void setClassfiyName(String classfiyName) {
        ClassfiyName = classfiyName;
    }

    public Date getDateTime() {
        return DateTime;
    }

    public void setDateTime(Date dateTime) {
        DateTime = dateTime;
    }

    /**
     * Boolean accessors drop the Is prefix: isPick/setPick and isPeriod/setPeriod reach IsPick and
     * IsPeriod.
     */
    public boolean isPick() {
        return IsPick;
    }

    public void setPick(boolean pick) {
        IsPick = pick;
    }

    public int getShppingPrice() {
        return ShppingPrice;
    }

    public void setShppingPrice(int shppingPrice) {
        ShppingPrice = shppingPrice;
    }

    public boolean isPeriod() {
        return IsPeriod;
    }

    public void setPeriod(boolean period) {
        IsPeriod = period;
    }

    /**
     * DateTime prints through Date.toString, which uses the JVM's default time zone, and null
     * Strings appear as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "Trace{" +
                "Id=" + Id +
                ", UserId='" + UserId + '\'' +
                ", baseId='" + baseId + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", ProductTitle='" + ProductTitle + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", ClassfiyId='" + ClassfiyId + '\'' +
                ", ClassfiyName='" + ClassfiyName + '\'' +
                ", DateTime=" + DateTime +
                ", IsPick=" + IsPick +
                ", ShppingPrice=" + ShppingPrice +
                ", IsPeriod=" + IsPeriod +
                '}';
    }
}
