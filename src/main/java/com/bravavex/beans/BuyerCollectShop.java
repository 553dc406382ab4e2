/*
 * Holds one collected-shop record as a mutable, Serializable bean. The constructor fills all ten
 * fields at once, the getters and setters read or replace them one at a time, and toString prints
 * them all. This is the only constructor, so every instance starts from a full set of values. The
 * product list is kept by reference, so the caller and this object share the same list.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class BuyerCollectShop implements Serializable{
    //字段
    private int CollectId;
    private String ShopId;
    private String ShopLogo;
    private boolean IsOnlineShop;
    private String ShopName;
    private double ShopGoodEvaRate;
    private String ShopAddress;
    private String ShopLocation;
    private int CollectNum;
    /**
     * Stored and returned as the same List reference. A null passed to the constructor or setter
     * is kept, and toString then prints null for it.
     */
    private List<ProductInfo> ProductInfoList;

    //构造方法
    public BuyerCollectShop(int collectId, String shopId, String shopLogo, boolean isOnlineShop, String shopName, double shopGoodEvaRate, String shopAddress, String shopLocation, int collectNum, List<ProductInfo> productInfoList) {
        // Each parameter is assigned in order without checks. Null strings, negative counts and a
        // null list are all accepted as given.
        CollectId = collectId;
        ShopId = shopId;
        ShopLogo = shopLogo;
        IsOnlineShop = isOnlineShop;
        ShopName = shopName;
        ShopGoodEvaRate = shopGoodEvaRate;
        ShopAddress = shopAddress;
        ShopLocation = shopLocation;
        CollectNum = collectNum;
        ProductInfoList = productInfoList;
    }

    /**
     * String fields are quoted and numbers and booleans are left bare. A null string prints as
     * 'null' inside its quotes. The product list is rendered by List.toString, which calls
     * toString on each element.
     */
    @Override
    public String toString() {
        return "BuyerCollectShop{" +
                "CollectId=" + CollectId +
                ", ShopId='" + ShopId + '\'' +
                ", ShopLogo='" + ShopLogo + '\'' +
                ", IsOnlineShop=" + IsOnlineShop +
                ", ShopName='" + ShopName + '\'' +
                ", ShopGoodEvaRate=" + ShopGoodEvaRate +
                ", ShopAddress='" + ShopAddress + '\'' +
                ", ShopLocation='" + ShopLocation + '\'' +
                ", CollectNum=" + CollectNum +
                ", ProductInfoList=" + ProductInfoList +
                '}';
    }

    //set,get方法
    public int getCollectId() {
        return CollectId;
    }

    public void setCollectId(int collectId) {
        CollectId = collectId;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getShopLogo() {
        return ShopLogo;
    }

    public void setShopLogo(String shopLogo) {
        ShopLogo = shopLogo;
    }

    /**
     * The getter and setter for IsOnlineShop follow the JavaBeans boolean pattern, so
     * introspection sees a property named onlineShop, not isOnlineShop.
     */
    public boolean isOnlineShop() {
        return IsOnlineShop;
    }

    public void setOnlineShop(boolean onlineShop) {
        IsOnlineShop = onlineShop;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public double getShopGoodEvaRate() {
        return ShopGoodEvaRate;
    }

    public void setShopGoodEvaRate(double shopGoodEvaRate) {
        ShopGoodEvaRate = shopGoodEvaRate;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public String getShopLocation() {
        return ShopLocation;
    }

    public void setShopLocation(String shopLocation) {
        ShopLocation = shopLocation;
    }

    public int getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(int collectNum) {
        CollectNum = collectNum;
    }

    public List<ProductInfo> getProductInfoList() {
        return ProductInfoList;
    }

    /**
     * Only the reference is replaced; the previous list is neither cleared nor copied.
     */
    public void setProductInfoList(List<ProductInfo> productInfoList) {
        ProductInfoList = productInfoList;
    }
}
