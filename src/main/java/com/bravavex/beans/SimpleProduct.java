/*
 * Holds one product as a serializable bean: listing data (picture, title, price, shop, rating
 * count, sales, sort key), installment figures, a Period object, a list of ProductSpecification
 * entries and shipping data. Every method only reads or writes one field, so no value is checked
 * or derived; for example Total is never computed from Principal and UserFee. The object is filled
 * either by the no-argument constructor plus setters or by the long constructor, while the
 * one-argument constructor sets only the self-run flag. IsPeriod has two getter/setter pairs that
 * share one field.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class SimpleProduct implements Serializable {
    private String Id;
    private String DefaultPicture;
    private String Title;
    private String ProAd;
    /**
     * A boxed Double, so it is null until set; unboxing it into a double then throws
     * NullPointerException.
     */
    private Double Price;
    private int EvalTotal;
    private String ShopName;
    /**
     * Boxed Boolean with three states: true, false, or null when never set.
     */
    private Boolean IsPick;
    //是否分期
    private boolean IsPeriod;
    //总期数
    private int PeriodNum;
    //每月分期费用
    private int PeriodPrice;
    //投资金额
    private double PayMoney;
    //本金
    private double Principal;
    //手续费（服务费）
    private double UserFee;
    //服务费+本金
    private double Total;

    /**
     * This field has the same simple name as its type, so the full constructor writes the type as
     * com.bravavex.beans.Period to keep the two apart.
     */
    private Period Period;


    private int BrandId;


    private List<ProductSpecification> ProductSpecification;


    private int Sales;

    private int Sort;


    /**
     * Reports only IsSelf, so a product printed in a log shows none of its other fields, e.g.
     * SimpleProduct{IsSelf=null} after the long constructor.
     */
    @Override
    public String toString() {
        return "SimpleProduct{" +
                "IsSelf=" + IsSelf +
                '}';
    }
    //自营/非自营
    private Boolean IsSelf;


    public Boolean getSelf() {
        return IsSelf;
    }

    public void setSelf(Boolean self) {
        IsSelf = self;
    }

    /**
     * Sets IsSelf alone; every other reference field stays null and every primitive stays 0 or
     * false.
     */
    public SimpleProduct(Boolean isSelf) {
        IsSelf = isSelf;
    }

    public SimpleProduct() {
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDefaultPicture() {
        return DefaultPicture;
    }

    public void setDefaultPicture(String defaultPicture) {
        DefaultPicture = defaultPicture;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getProAd() {
        return ProAd;
    }

    public void setProAd(String proAd) {
        ProAd = proAd;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        Price = price;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public Boolean getPick() {
        return IsPick;
    }

    public void setPick(Boolean pick) {
        IsPick = pick;
    }


    /**
     * This pair and getIsPeriod/setIsPeriod read and write the same IsPeriod field, so either
     * naming style reaches one value.
     */
    public boolean isPeriod() {
        return IsPeriod;
    }

    public void setPeriod(boolean period) {
        IsPeriod = period;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    /**
     * Held as an int, so a monthly amount with a fractional part can't be stored here unless the
     * caller rounds it first.
     */
    public int getPeriodPrice() {
        return PeriodPrice;
    }

    public void setPeriodPrice(int periodPrice) {
        PeriodPrice = periodPrice;
    }

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public double getPrincipal() {
        return Principal;
    }

    public void setPrincipal(double principal) {
        Principal = principal;
    }

    public double getUserFee() {
        return UserFee;
    }

    public void setUserFee(double userFee) {
        UserFee = userFee;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this product.
     */
    public List<ProductSpecification> getProductSpecification() {
        return ProductSpecification;
    }

    public void setProductSpecification(List<ProductSpecification> productSpecification) {
        ProductSpecification = productSpecification;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int sales) {
        Sales = sales;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public Boolean getPayFee() {
        return IsPayFee;
    }

    public void setPayFee(Boolean payFee) {
        IsPayFee = payFee;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public Double getShppingPrice() {
        return ShppingPrice;
    }

    public void setShppingPrice(Double shppingPrice) {
        ShppingPrice = shppingPrice;
    }

    /**
     * Declared after their accessors, which Java allows; both Boolean fields start as null.
     */
    private Boolean IsPayFee;
    private String AreaName;
    private Double ShppingPrice;


    public void setIsPeriod(boolean isPeriod) {
        IsPeriod = isPeriod;
    }


    public boolean getIsPeriod() {
        return IsPeriod;
    }

    public int getEvalTotal() {
        return EvalTotal;
    }

    public void setEvalTotal(int evalTotal) {
        EvalTotal = evalTotal;
    }

    public Period getPeriod() {
        return Period;
    }

    /**
     * Overloads setPeriod(boolean); a Period argument, including a null literal, lands here
     * because null cannot become a primitive boolean.
     */
    public void setPeriod(Period period) {
        Period = period;
    }

    /**
     * Takes every field except IsSelf, which therefore stays null. The four double parameters
     * payMoney, principal, userFee and total sit side by side, so swapping two of them still
     * compiles and stores the values in the wrong fields.
     */
    public SimpleProduct(String id, String defaultPicture, String title, String proAd, Double price, int evalTotal, String shopName, Boolean isPick, boolean isPeriod, int periodNum, int periodPrice, double payMoney, double principal, double userFee, double total, com.bravavex.beans.Period period, int brandId, List<com.bravavex.beans.ProductSpecification> productSpecification, int sales, int sort, Boolean isPayFee, String areaName, Double shppingPrice) {
        Id = id;
        DefaultPicture = defaultPicture;
        Title = title;
        ProAd = proAd;
        Price = price;
        EvalTotal = evalTotal;
        ShopName = shopName;
        IsPick = isPick;
        IsPeriod = isPeriod;
        PeriodNum = periodNum;
        PeriodPrice = periodPrice;
        PayMoney = payMoney;
        Principal = principal;
        UserFee = userFee;
        Total = total;
        Period = period;
        BrandId = brandId;
        ProductSpecification = productSpecification;
        Sales = sales;
        Sort = sort;
        IsPayFee = isPayFee;
        AreaName = areaName;
        ShppingPrice = shppingPrice;
    }
}
