package com.bravavex.beans;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressModel implements Serializable {
    private String Id;
    private String Consignee;//收件人
    private String Mobile;//手机号
    private String AddressName;//地址别名
    private int Province;//省ID
    private String ProvinceName;
    private int City;//市ID
    private String CityName;
    private int District;//区ID
    private String DistrictName;
    private String Address;//详细地址
    private boolean IsDefault;//是否默认地址

    public String getId() {
        return Id;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddressName() {
        return AddressName;
    }

    public void setAddressName(String addressName) {
        AddressName = addressName;
    }

    public void setProvince(int province) {
        Province = province;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setCity(int city) {
        City = city;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setDistrict(int district) {
        District = district;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean isDefault) {
        IsDefault = isDefault;
    }
}
