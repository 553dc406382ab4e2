package com.bravavex.beans;

/**
 * 推荐商品
 */
public class CommendProduct {
    private String ImageUrl;
    private String Title;
    private String PeriodNum;//分期数
    private double Price;
    private int Sales;//销量
    private boolean IsPeriod;//是否分期

    public CommendProduct(String imageUrl, String title, String periodNum, double price, int sales, boolean isPeriod) {
        ImageUrl = imageUrl;
        Title = title;
        PeriodNum = periodNum;
        Price = price;
        Sales = sales;
        IsPeriod = isPeriod;
    }
}
