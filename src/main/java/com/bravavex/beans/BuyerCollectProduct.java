/*
 * Describes one collected product: collect id, product id, image, title, price and area. It adds
 * three Boolean options for pickup, paid delivery and instalments, a Period value with instalment
 * details, a review count, a good-review rate and a shipping fee. Price, rate and flags are boxed
 * and may be null, while the ids, counts and fee are ints. Values come only from the full
 * constructor or the setters, since there is no empty constructor.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class BuyerCollectProduct implements Serializable {
    private int CollectId;//收藏ID
    private String ProductId;//产品id
    private String ProductImg;//产品图片
    private String ProductTitle;//产品标题
    private Double ProductPrice;//商品价格
    private String AreaName;//商品所在地区
    private Boolean IsPick;//是否自提
    private Boolean IsPayFee;//支持快递
    private Boolean IsPeriod;//是否分期
    /**
     * The field shares its name with its type. Inside this class, a bare Period in an expression
     * means this field, which hides the type of that name, so static members of Period need a
     * qualified name.
     */
    private Period Period;//分期信息
    private int ProductEvaCount;//商品评论数量
    /**
     * Stored without a range check; nothing here fixes whether the rate is a fraction or a
     * percentage.
     */
    private Double ProductGoodEvaRate;//商品好评率
    /**
     * An int fee, while ProductPrice is a Double, so adding the two mixes a primitive int with a
     * boxed value.
     */
    private int ShppingPrice;//快递费

    /**
     * Here the IsPeriod parameter keeps the field's capitalised name, so it shadows the field and
     * needs this.; the other parameters are lower-case and assign directly.
     */
    public BuyerCollectProduct(int collectId, String productId, String productImg, String productTitle, Double productPrice, String areaName, Boolean isPick, Boolean isPayFee, Boolean IsPeriod, Period period, int productEvaCount, Double productGoodEvaRate, int shppingPrice) {
        CollectId = collectId;
        ProductId = productId;
        ProductImg = productImg;
        ProductTitle = productTitle;
        ProductPrice = productPrice;
        AreaName = areaName;
        IsPick = isPick;
        IsPayFee = isPayFee;
        this.IsPeriod = IsPeriod;
        Period = period;
        ProductEvaCount = productEvaCount;
        ProductGoodEvaRate = productGoodEvaRate;
        ShppingPrice = shppingPrice;
    }

    public int getCollectId() {
        return CollectId;
    }

    public void setCollectId(int collectId) {
        CollectId = collectId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public void setProductImg(String productImg) {
        ProductImg = productImg;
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

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    /**
     * Returns the boxed Boolean. Using a null value as a condition, as in if (getPick()), unboxes
     * it and throws NullPointerException.
     */
    public Boolean getPick() {
        return IsPick;
    }

    public void setPick(Boolean pick) {
        IsPick = pick;
    }

    public Boolean getPayFee() {
        return IsPayFee;
    }

    public void setPayFee(Boolean payFee) {
        IsPayFee = payFee;
    }

    public int getProductEvaCount() {
        return ProductEvaCount;
    }

    public void setProductEvaCount(int productEvaCount) {
        ProductEvaCount = productEvaCount;
    }

    public Double getProductGoodEvaRate() {
        return ProductGoodEvaRate;
    }

    public void setProductGoodEvaRate(Double productGoodEvaRate) {
        ProductGoodEvaRate = productGoodEvaRate;
    }

    public int getShppingPrice() {
        return ShppingPrice;
    }

    public void setShppingPrice(int shppingPrice) {
        ShppingPrice = shppingPrice;
    }

    /**
     * The IsPeriod accessors keep the Is prefix in their names, while IsPick and IsPayFee drop it
     * in getPick and getPayFee.
     */
    public void setIsPeriod(Boolean isPeriod) {
        IsPeriod = isPeriod;
    }

    public Boolean getIsPeriod() {
        return IsPeriod;
    }

    public Period getPeriod() {
        return Period;
    }

    public void setPeriod(Period period) {
        Period = period;
    }

    @Override
    public String toString() {
        // Period is printed through its own toString, and the boxed fields print as null when
        // unset.
        return "BuyerCollectProduct{" +
                "CollectId=" + CollectId +
                ", ProductId='" + ProductId + '\'' +
                ", ProductImg='" + ProductImg + '\'' +
                ", ProductTitle='" + ProductTitle + '\'' +
                ", ProductPrice=" + ProductPrice +
                ", AreaName='" + AreaName + '\'' +
                ", IsPick=" + IsPick +
                ", IsPayFee=" + IsPayFee +
                ", IsPeriod=" + IsPeriod +
                ", Period=" + Period +
                ", ProductEvaCount=" + ProductEvaCount +
                ", ProductGoodEvaRate=" + ProductGoodEvaRate +
                ", ShppingPrice=" + ShppingPrice +
                '}';
    }
}
