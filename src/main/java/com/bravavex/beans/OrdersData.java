/*
 * Aggregates an order, its goods, a user, a sale attribute, an address, an image and two status
 * strings into one Serializable holder that only stores them. The fields have package access, so
 * other classes in this package can read or change them without going through the setters.
 */
package com.bravavex.beans;

import android.location.Address;

import java.io.Serializable;

/**
 * Writing an instance serializes every non-null, non-transient member. Any Orders, Goods, User,
 * SaleAttribute or ImageUrl it holds must therefore be Serializable, or writeObject throws
 * NotSerializableException.
 */
public class OrdersData implements Serializable{
    Orders mOrders;//订单
    Goods mGoods;//商品
    User mUser;
    SaleAttribute mSaleAttribute;
    /**
     * This is the platform's android.location.Address, not a bean from this package. It is only
     * Parcelable, not Serializable, so it is kept out of the serialized form.
     */
    transient Address mAddress;//地址
    ImageUrl mImageUrl;//商品图片
    String mEnsureStatus;//订单担保状态
    String mStatus;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getEnsureStatus() {
        return mEnsureStatus;
    }

    public void setEnsureStatus(String ensureStatus) {
        mEnsureStatus = ensureStatus;
    }

    public Orders getOrders() {
        return mOrders;
    }

    public void setOrders(Orders orders) {
        mOrders = orders;
    }

    public Goods getGoods() {
        return mGoods;
    }

    public void setGoods(Goods goods) {
        mGoods = goods;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public SaleAttribute getSaleAttribute() {
        return mSaleAttribute;
    }

    public void setSaleAttribute(SaleAttribute saleAttribute) {
        mSaleAttribute = saleAttribute;
    }

    /**
     * Returns null after the object has been deserialized, because the transient address is not
     * restored.
     */
    public Address getAddress() {
        return mAddress;
    }

    public void setAddress(Address address) {
        mAddress = address;
    }

    public ImageUrl getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        mImageUrl = imageUrl;
    }

    public OrdersData(Orders orders, Goods goods, User user, SaleAttribute saleAttribute, Address address, ImageUrl imageUrl, String ensureStatus, String status) {
        mOrders = orders;
        mGoods = goods;
        mUser = user;
        mSaleAttribute = saleAttribute;
        mAddress = address;
        mImageUrl = imageUrl;
        mEnsureStatus = ensureStatus;
        mStatus = status;
    }

    /**
     * Leaves every field null.
     */
    public OrdersData() {
    }
}
