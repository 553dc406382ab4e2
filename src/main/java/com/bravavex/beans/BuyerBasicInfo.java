/*
 * Keeps a buyer's profile: id, nickname, a sex code, the birth date both as one string and as
 * separate year, month and day strings, and interests both as a string and as a list of
 * BuyerBasicData. It also holds the district id, address, head image and mobile. The paired forms
 * are stored independently and no setter updates one from the other, so Birth and its parts, or
 * Hobby and HobbyList, agree only if the caller sets both. The class is serializable, with a full
 * constructor and an empty one for filling through setters.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class BuyerBasicInfo implements Serializable {
    private String UserId;//用户ID
    private String NickName;//昵称
    /**
     * Kept as an int code with no range check.
     */
    private int Sex;//性别
    private String Birth;//出生日期
    private String BirthYear;//年
    private String BirthMonth;//月
    private String BirthDay;//日
    private String Hobby;//兴趣
    /**
     * Stored by reference, not copied, so later changes to the caller's list show here. For
     * serialization of this object to succeed, the list and its BuyerBasicData items must
     * themselves be serializable.
     */
    private List<BuyerBasicData> HobbyList;
    private int DistrictId;//地区id
    private String Address;//地址
    private String HeadImg;//头像
    private String Mobile;//手机号

    /**
     * Thirteen arguments in field declaration order. Runs of same-typed Strings, such as the three
     * birth parts, compile even when swapped.
     */
    public BuyerBasicInfo(String userId, String nickName, int sex, String birth, String birthYear, String birthMonth, String birthDay, String hobby, List<BuyerBasicData> hobbyList, int districtId, String address, String headImg, String mobile) {
        UserId = userId;
        NickName = nickName;
        Sex = sex;
        Birth = birth;
        BirthYear = birthYear;
        BirthMonth = birthMonth;
        BirthDay = birthDay;
        Hobby = hobby;
        HobbyList = hobbyList;
        DistrictId = districtId;
        Address = address;
        HeadImg = headImg;
        Mobile = mobile;
    }

    /**
     * Leaves every reference null and Sex and DistrictId at 0 until setters fill them.
     */
    public BuyerBasicInfo() {
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getBirth() {
        return Birth;
    }

    public void setBirth(String birth) {
        Birth = birth;
    }

    public String getBirthYear() {
        return BirthYear;
    }

    public void setBirthYear(String birthYear) {
        BirthYear = birthYear;
    }

    public String getBirthMonth() {
        return BirthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        BirthMonth = birthMonth;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getHobby() {
        return Hobby;
    }

    public void setHobby(String hobby) {
        Hobby = hobby;
    }

    public List<BuyerBasicData> getHobbyList() {
        return HobbyList;
    }

    public void setHobbyList(List<BuyerBasicData> hobbyList) {
        HobbyList = hobbyList;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    @Override
    public String toString() {
        // HobbyList is printed through the list's own toString, so each item appears in the form
        // produced by BuyerBasicData.toString.
        return "BuyerBasicInfo{" +
                "UserId='" + UserId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Sex=" + Sex +
                ", Birth='" + Birth + '\'' +
                ", BirthYear='" + BirthYear + '\'' +
                ", BirthMonth='" + BirthMonth + '\'' +
                ", BirthDay='" + BirthDay + '\'' +
                ", Hobby='" + Hobby + '\'' +
                ", HobbyList=" + HobbyList +
                ", DistrictId=" + DistrictId +
                ", Address='" + Address + '\'' +
                ", HeadImg='" + HeadImg + '\'' +
                ", Mobile='" + Mobile + '\'' +
                '}';
    }
}
