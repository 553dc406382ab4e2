/*
 * Holds what a login returns about a user: ids, a shop flag, a display name, an avatar, two status
 * flags and a token. It can be built complete with all eight values, or empty and then filled
 * through setters, in which case strings start null and flags false. toString lists every field,
 * quoting the strings.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 调用登陆后返回的数据实体
 */

public class UserLoginInfo implements Serializable {

    /**
     * UserId : string
     * ShopId : string
     * IsShop : true
     * NickName : string
     * HeadImg : string
     * IsReal : true
     * IsPeriod : true
     */
    public UserLoginInfo(String userId, String shopId, boolean isShop, String nickName, String headImg, boolean isReal, boolean isPeriod, String token) {
        UserId = userId;
        ShopId = shopId;
        IsShop = isShop;
        NickName = nickName;
        HeadImg = headImg;
        IsReal = isReal;
        IsPeriod = isPeriod;
        Token = token;
    }

    /**
     * Leaves every field at its default so the object can be filled field by field through the
     * setters.
     */
    public UserLoginInfo() {
    }

    private String UserId;
    private String ShopId;
    private boolean IsShop;
    private String NickName;
    private String HeadImg;
    private boolean IsReal;
    private boolean IsPeriod;
    private String Token;


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    /**
     * The boolean accessors drop the Is prefix of their fields: isShop/setShop read and write
     * IsShop, isReal/setReal read and write IsReal, and isPeriod/setPeriod read and write
     * IsPeriod.
     */
    public boolean isShop() {
        return IsShop;
    }

    public void setShop(boolean shop) {
        IsShop = shop;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public boolean isReal() {
        return IsReal;
    }

    public void setReal(boolean real) {
        IsReal = real;
    }

    public boolean isPeriod() {
        return IsPeriod;
    }

    public void setPeriod(boolean period) {
        IsPeriod = period;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * For example, a user with a shop and no other flags prints as UserLoginInfo{UserId='u1',
     * ShopId='s1', IsShop=true, NickName='n', HeadImg='h', IsReal=false, IsPeriod=false,
     * Token='t'}.
     */
    @Override
    public String toString() {
        return "UserLoginInfo{" +
                "UserId='" + UserId + '\'' +
                ", ShopId='" + ShopId + '\'' +
                ", IsShop=" + IsShop +
                ", NickName='" + NickName + '\'' +
                ", HeadImg='" + HeadImg + '\'' +
                ", IsReal=" + IsReal +
                ", IsPeriod=" + IsPeriod +
                ", Token='" + Token + '\'' +
                '}';
    }

}
