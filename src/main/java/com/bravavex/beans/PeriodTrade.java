/*
 * Carries the data for one installment purchase: the product and quantity, prices and totals, and
 * the chosen period count with its per-period, down-payment, fee and inspection amounts. It also
 * holds the buyer's address and card lists and a shipping price. The 22-argument constructor is
 * the only way to create one; each field then has a plain getter and setter. No field is derived
 * from another here. ShouldPayProAmount, PerPeriodAmount, FirstAmount, ServiceCharge and
 * ShouldPayAmount hold whatever the caller computed, and they keep it even after ProductNum,
 * PeriodNum or a rate is changed through a setter.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PeriodTrade implements Serializable {


        private String ProductId; //产品编号（BASEID+组合ID）
        private String ProductImg;//产品主图URL
        private String ProductTitle;//商品名称
        /**
         * The constructor and setProductNum store any int, including zero or a negative number. No
         * purchase limit is checked in this class.
         */
        private int ProductNum;//选购数量（可编辑，有购买上限）
        private double ProductPrice;//商品单价
        private double ShouldPayProAmount;//总价
        /**
         * AvailableQuota is the only BigDecimal amount and the others are double, so combining
         * them needs a conversion such as BigDecimal.valueOf or doubleValue. No scale is applied
         * here; the value keeps whatever scale the caller gave it, and a null quota is accepted.
         */
        private BigDecimal AvailableQuota; //额度(保留2位小数)
        /**
         * RepayDate is a String rather than a Date, so its format is whatever the caller supplies
         * and nothing here parses it.
         */
        private String RepayDate;//到账日
        private boolean IsPick;//是否选中
        private int PeriodNum;//分期选择
        private double PerPeriodAmount;//每期分期金额
        private double ServiceCharge;//手续费
        private double ServiceRate;// 手续费比例
        private double FirstRate;//首付比例
        private double FirstAmount;//首付金额
        private double CheckAmount;//验货金额
        private double PeriodAmount;//分期金额
        private String ShopAddress;

        /**
         * Both lists are held by reference: the constructor and setters keep the list object
         * passed in, and the getters return that same object. Adding to or clearing the list
         * elsewhere therefore changes this trade. A null list stays null.
         */
        private List<UserAddress> UserAddressList;//地址集合
        private double ShippingPrice; //运费金额

        private List<UserCard> UserCardList;//银行卡集合
        private double ShouldPayAmount;//应付总额

    /**
     * Twenty-two positional parameters in field order, eleven of them double. Swapping two
     * doubles, say serviceCharge and serviceRate, compiles without warning and silently mislabels
     * the amounts.
     */
    public PeriodTrade(String productId, String productImg, String productTitle, int productNum, double productPrice, double shouldPayProAmount, BigDecimal availableQuota, String repayDate, boolean isPick, int periodNum, double perPeriodAmount, double serviceCharge, double serviceRate, double firstRate, double firstAmount, double checkAmount, double periodAmount, String shopAddress, List<UserAddress> userAddressList, double shippingPrice, List<UserCard> userCardList, double shouldPayAmount) {
        ProductId = productId;
        ProductImg = productImg;
        ProductTitle = productTitle;
        ProductNum = productNum;
        ProductPrice = productPrice;
        ShouldPayProAmount = shouldPayProAmount;
        AvailableQuota = availableQuota;
        RepayDate = repayDate;
        IsPick = isPick;
        PeriodNum = periodNum;
        PerPeriodAmount = perPeriodAmount;
        ServiceCharge = serviceCharge;
        ServiceRate = serviceRate;
        FirstRate = firstRate;
        FirstAmount = firstAmount;
        CheckAmount = checkAmount;
        PeriodAmount = periodAmount;
        ShopAddress = shopAddress;
        UserAddressList = userAddressList;
        ShippingPrice = shippingPrice;
        UserCardList = userCardList;
        ShouldPayAmount = shouldPayAmount;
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

    public int getProductNum() {
        return ProductNum;
    }

    public void setProductNum(int productNum) {
        ProductNum = productNum;
    }

    public double getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(double productPrice) {
        ProductPrice = productPrice;
    }

    public double getShouldPayProAmount() {
        return ShouldPayProAmount;
    }

    public void setShouldPayProAmount(double shouldPayProAmount) {
        ShouldPayProAmount = shouldPayProAmount;
    }

    public BigDecimal getAvailableQuota() {
        return AvailableQuota;
    }

    public void setAvailableQuota(BigDecimal availableQuota) {
        AvailableQuota = availableQuota;
    }

    public String getRepayDate() {
        return RepayDate;
    }

    public void setRepayDate(String repayDate) {
        RepayDate = repayDate;
    }

    /**
     * The accessor pair uses the is/set form on "pick", while the field itself is named IsPick.
     */
    public boolean isPick() {
        return IsPick;
    }

    public void setPick(boolean pick) {
        IsPick = pick;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public double getPerPeriodAmount() {
        return PerPeriodAmount;
    }

    public void setPerPeriodAmount(double perPeriodAmount) {
        PerPeriodAmount = perPeriodAmount;
    }

    public double getServiceCharge() {
        return ServiceCharge;
    }

    public void setServiceCharge(double serviceCharge) {
        ServiceCharge = serviceCharge;
    }

    public double getServiceRate() {
        return ServiceRate;
    }

    public void setServiceRate(double serviceRate) {
        ServiceRate = serviceRate;
    }

    public double getFirstRate() {
        return FirstRate;
    }

    public void setFirstRate(double firstRate) {
        FirstRate = firstRate;
    }

    public double getFirstAmount() {
        return FirstAmount;
    }

    public void setFirstAmount(double firstAmount) {
        FirstAmount = firstAmount;
    }

    public double getCheckAmount() {
        return CheckAmount;
    }

    public void setCheckAmount(double checkAmount) {
        CheckAmount = checkAmount;
    }

    public double getPeriodAmount() {
        return PeriodAmount;
    }

    public void setPeriodAmount(double periodAmount) {
        PeriodAmount = periodAmount;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public List<UserAddress> getUserAddressList() {
        return UserAddressList;
    }

    public void setUserAddressList(List<UserAddress> userAddressList) {
        UserAddressList = userAddressList;
    }

    public double getShippingPrice() {
        return ShippingPrice;
    }

    public void setShippingPrice(double shippingPrice) {
        ShippingPrice = shippingPrice;
    }

    public List<UserCard> getUserCardList() {
        return UserCardList;
    }

    public void setUserCardList(List<UserCard> userCardList) {
        UserCardList = userCardList;
    }

    public double getShouldPayAmount() {
        return ShouldPayAmount;
    }

    public void setShouldPayAmount(double shouldPayAmount) {
        ShouldPayAmount = shouldPayAmount;
    }

    /**
     * Lists print through their own toString, so each UserAddress and UserCard appears as its
     * class renders it. Doubles print in Java's default form, e.g. 1200.0 rather than 1200.00.
     */
    @Override
    public String toString() {
        return "PeriodTrade{" +
                "ProductId='" + ProductId + '\'' +
                ", ProductImg='" + ProductImg + '\'' +
                ", ProductTitle='" + ProductTitle + '\'' +
                ", ProductNum=" + ProductNum +
                ", ProductPrice=" + ProductPrice +
                ", ShouldPayProAmount=" + ShouldPayProAmount +
                ", AvailableQuota=" + AvailableQuota +
                ", RepayDate='" + RepayDate + '\'' +
                ", IsPick=" + IsPick +
                ", PeriodNum=" + PeriodNum +
                ", PerPeriodAmount=" + PerPeriodAmount +
                ", ServiceCharge=" + ServiceCharge +
                ", ServiceRate=" + ServiceRate +
                ", FirstRate=" + FirstRate +
                ", FirstAmount=" + FirstAmount +
                ", CheckAmount=" + CheckAmount +
                ", PeriodAmount=" + PeriodAmount +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", UserAddressList=" + UserAddressList +
                ", ShippingPrice=" + ShippingPrice +
                ", UserCardList=" + UserCardList +
                ", ShouldPayAmount=" + ShouldPayAmount +
                '}';
    }
}
