/*
 * Holds one shop's display data as a mutable, serializable bean. Each of its fourteen fields is
 * read and written through a paired getter and setter, or filled all at once by the full
 * constructor. Nothing is validated or computed here: values pass through unchanged, so callers
 * keep scores, counts and flags consistent.
 */
package com.bravavex.view;

import java.io.Serializable;
import java.util.List;

public class SimpleShop implements Serializable {
    /**
     * 店铺logo
     */
    private String LogoSrc;
    /**
     * 店铺地址
     */
    private String Address;
    /**
     * 店铺电话
     */
    private String Tel;
    /**
     * 营业时间
     */
    private String BusinessTime;
    /**
     * 是否收藏
     */
    private boolean IsCollect;
    /**
     * 平均综合评分
     */
    private Double ScoreAvg;
    /**
     * 好评率
     */
    private Double PositiveRatio;
    /**
     * 平均信息评分
     */
    private Double InfoAvg;
    /**
     * 平均服务评分
     */
    private Double ServiceAvg;
    /**
     *店铺服务
     */
    private List<ShopService> ShopServices;
    /**
     * 营业状态
     */
    private boolean State;
    /**
     * 收藏数
     */
    private int CollectNum;
    /**
     * 店铺名字
     */
    private String ShopName;
    /**
     * 店铺ID
     */
    private String ShopId;

    /**
     * Leaves every reference field null, both booleans false and CollectNum 0, so an instance can
     * be created empty and then filled through the setters.
     */
    public SimpleShop() {

    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, but numbers and booleans are not, so a null
        // string prints as Tel='null'. ShopServices prints through the list's own toString.
        return "SimpleShop{" +
                "LogoSrc='" + LogoSrc + '\'' +
                ", Address='" + Address + '\'' +
                ", Tel='" + Tel + '\'' +
                ", BusinessTime='" + BusinessTime + '\'' +
                ", IsCollect=" + IsCollect +
                ", ScoreAvg=" + ScoreAvg +
                ", PositiveRatio=" + PositiveRatio +
                ", InfoAvg=" + InfoAvg +
                ", ServiceAvg=" + ServiceAvg +
                ", ShopServices=" + ShopServices +
                ", State=" + State +
                ", CollectNum=" + CollectNum +
                ", ShopName='" + ShopName + '\'' +
                ", ShopId='" + ShopId + '\'' +
                '}';
    }

    public String getLogoSrc() {
        return LogoSrc;
    }

    public void setLogoSrc(String logoSrc) {
        LogoSrc = logoSrc;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getBusinessTime() {
        return BusinessTime;
    }

    public void setBusinessTime(String businessTime) {
        BusinessTime = businessTime;
    }

    /**
     * These accessors are named getCollect and setCollect, so bean-style introspection sees a
     * property named collect rather than IsCollect.
     */
    public boolean getCollect() {
        return IsCollect;
    }

    public void setCollect(boolean collect) {
        IsCollect = collect;
    }

    /**
     * The value is a boxed Double that stays null until set; a caller that unboxes it to a double
     * would then throw NullPointerException.
     */
    public Double getScoreAvg() {
        return ScoreAvg;
    }

    public void setScoreAvg(Double scoreAvg) {
        ScoreAvg = scoreAvg;
    }

    public Double getPositiveRatio() {
        return PositiveRatio;
    }

    public void setPositiveRatio(Double positiveRatio) {
        PositiveRatio = positiveRatio;
    }

    public Double getInfoAvg() {
        return InfoAvg;
    }

    public void setInfoAvg(Double infoAvg) {
        InfoAvg = infoAvg;
    }

    public Double getServiceAvg() {
        return ServiceAvg;
    }

    public void setServiceAvg(Double serviceAvg) {
        ServiceAvg = serviceAvg;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this shop.
     */
    public List<ShopService> getShopServices() {
        return ShopServices;
    }

    /**
     * Keeps the caller's list reference as given, without copying it.
     */
    public void setShopServices(List<ShopService> shopServices) {
        ShopServices = shopServices;
    }

    /**
     * The is prefix makes the bean property name state.
     */
    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public int getCollectNum() {
        return CollectNum;
    }

    /**
     * Any int is accepted, negative values included.
     */
    public void setCollectNum(int collectNum) {
        CollectNum = collectNum;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    /**
     * Several parameters share a type (nine String or Double values), so swapped arguments still
     * compile. For example, passing shopId and shopName in reverse order is not caught here.
     */
    public SimpleShop(String logoSrc, String address, String tel, String businessTime, boolean isCollect, Double scoreAvg, Double positiveRatio, Double infoAvg, Double serviceAvg, List<ShopService> shopServices, boolean state, int collectNum, String shopName, String shopId) {
        LogoSrc = logoSrc;
        Address = address;
        Tel = tel;
        BusinessTime = businessTime;
        IsCollect = isCollect;
        ScoreAvg = scoreAvg;
        PositiveRatio = positiveRatio;
        InfoAvg = infoAvg;
        ServiceAvg = serviceAvg;
        ShopServices = shopServices;
        State = state;
        CollectNum = collectNum;
        ShopName = shopName;
        ShopId = shopId;
    }
}
