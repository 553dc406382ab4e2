/*
 * Groups the cart lines of one shop with its pickup details, a shipping price and an amount, as a
 * mutable Serializable bean. One eleven-argument constructor sets everything, and setters change
 * single fields. The class does not derive Amount from its CartInfos or ShippingPrice. Whoever
 * changes the lines or the fee must also update Amount to keep them consistent.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CartShop implements Serializable{
    //店铺ID
    private String ShopId;
    //店铺名称
    private String Name;
    //是否自提
    private boolean IsPick;
    //自提地址
    private String PickAddress;
    //自提联系人
    private String PickPerson;
    //自提时间
    private Date PickTime;

    /**
     * This is a boxed Double, unlike the primitive Amount, so it can be null. Unboxing a null
     * result into a double, as in double fee = shop.getShippingPrice(), throws
     * NullPointerException.
     */
    private Double ShippingPrice;

    public Double getShippingPrice() {
        return ShippingPrice;
    }

    public void setShippingPrice(Double shippingPrice) {
        ShippingPrice = shippingPrice;
    }

    //自提联系人电话
    private String PickPersonPhone;
    //购买总金额(商品总金额+运费)
    private double Amount;
    //商品明细
    private List<CartInfo> CartInfos;
    //是否选中
    private boolean IsSelect;

    /**
     * Values are stored without checks. Even when IsPick is false, the pickup fields keep whatever
     * the caller passed.
     */
    public CartShop(String shopId, String name, boolean isPick, String pickAddress, String pickPerson, Date pickTime, Double shippingPrice, String pickPersonPhone, double amount, List<CartInfo> cartInfos, boolean isSelect) {
        ShopId = shopId;
        Name = name;
        IsPick = isPick;
        PickAddress = pickAddress;
        PickPerson = pickPerson;
        PickTime = pickTime;
        ShippingPrice = shippingPrice;
        PickPersonPhone = pickPersonPhone;
        Amount = amount;
        CartInfos = cartInfos;
        IsSelect = isSelect;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isPick() {
        return IsPick;
    }

    public void setPick(boolean pick) {
        IsPick = pick;
    }

    public String getPickAddress() {
        return PickAddress;
    }

    public void setPickAddress(String pickAddress) {
        PickAddress = pickAddress;
    }

    public String getPickPerson() {
        return PickPerson;
    }

    public void setPickPerson(String pickPerson) {
        PickPerson = pickPerson;
    }

    /**
     * Returns the stored Date object itself. Because Date is mutable, changing it through this
     * reference also changes this shop's PickTime.
     */
    public Date getPickTime() {
        return PickTime;
    }

    public void setPickTime(Date pickTime) {
        PickTime = pickTime;
    }

    public String getPickPersonPhone() {
        return PickPersonPhone;
    }

    public void setPickPersonPhone(String pickPersonPhone) {
        PickPersonPhone = pickPersonPhone;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * Returns the live list, so adding or removing lines through it changes this shop directly.
     */
    public List<CartInfo> getCartInfos() {
        return CartInfos;
    }

    public void setCartInfos(List<CartInfo> cartInfos) {
        CartInfos = cartInfos;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    /**
     * ShippingPrice is left out of this output, so a printed CartShop does not show the fee.
     */
    @Override
    public String toString() {
        return "CartShop{" +
                "ShopId='" + ShopId + '\'' +
                ", Name='" + Name + '\'' +
                ", IsPick=" + IsPick +
                ", PickAddress='" + PickAddress + '\'' +
                ", PickPerson='" + PickPerson + '\'' +
                ", PickTime=" + PickTime +
                ", PickPersonPhone='" + PickPersonPhone + '\'' +
                ", Amount=" + Amount +
                ", CartInfos=" + CartInfos +
                ", IsSelect=" + IsSelect +
                '}';
    }
}
