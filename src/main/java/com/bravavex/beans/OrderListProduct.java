package com.bravavex.beans;

/**
 * 订单列表中的一个商品
 */
public class OrderListProduct {
    private int Id;
    private String ShopName;//店铺名称
    private String ImageUrl;//商品图片
    private String Title;
    private String Desc;//商品描述
    private int Count;//数量
    private double Price;
    private String PickAddress;//自提点
    private String PickTime;//自提时间
    private boolean IsLast;//是否订单的最后一个商品
    private int State;//订单状态

    public OrderListProduct(int id, String shopName, String imageUrl, String title, String desc, int count, double price, String pickAddress, String pickTime, boolean isLast, int state) {
        Id = id;
        ShopName = shopName;
        ImageUrl = imageUrl;
        Title = title;
        Desc = desc;
        Count = count;
        Price = price;
        PickAddress = pickAddress;
        PickTime = pickTime;
        IsLast = isLast;
        State = state;
    }
}
