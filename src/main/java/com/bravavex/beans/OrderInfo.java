/*
 * Groups a list of ProductInfo entries with three strings: a remark, a pick name and a pick phone.
 * It only stores and returns what it is given.
 */
package com.bravavex.beans;

import java.util.List;

/**
 * Unlike the other beans here it does not implement Serializable, so writing an instance with
 * ObjectOutputStream throws NotSerializableException.
 */
public class OrderInfo {
    private List<ProductInfo> ProductInfoList;
    private String Remark;
    private String PickName;
    private String PickPhone;

    public OrderInfo(List<ProductInfo> productInfoList, String remark, String pickName, String pickPhone) {
        ProductInfoList = productInfoList;
        Remark = remark;
        PickName = pickName;
        PickPhone = pickPhone;
    }

    public OrderInfo() {
    }

    public List<ProductInfo> getProductInfoList() {
        return ProductInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        ProductInfoList = productInfoList;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPickName() {
        return PickName;
    }

    public void setPickName(String pickName) {
        PickName = pickName;
    }

    public String getPickPhone() {
        return PickPhone;
    }

    public void setPickPhone(String pickPhone) {
        PickPhone = pickPhone;
    }
}
