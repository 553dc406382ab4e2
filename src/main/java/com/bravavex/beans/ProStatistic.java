/*
 * Holds one item's sales and review figures: sales, a score, positive, moderate and negative
 * review counts, a review total and a count of reviews with pictures. Values are set only through
 * the constructor or setters and read back unchanged.
 */
package com.bravavex.beans;

import java.io.Serializable;

/**
 * 商家商品类
 */
public class ProStatistic implements Serializable {

    private int ShopId;// 商品主键
    private int Sales;//销量
    /**
     * Score is a boxed Double, unlike the int counters, so it can be null. getScore then returns
     * null, unboxing that into a double throws NullPointerException, and toString prints
     * "Score=null".
     */
    private Double Score;//评分
    private int PositiveTotal;//好评数
    private int ModerateTotal;//中评数
    private int NegativeTotal;//差评数
    /**
     * EvalTotal is stored, not summed, and nothing checks it against PositiveTotal + ModerateTotal
     * + NegativeTotal. For example, counts 5, 2 and 1 with EvalTotal 10 are accepted as they are.
     */
    private int EvalTotal;//评价总数
    private int PicTotal;//有图评价数

    @Override
    public String toString() {
        return "ProStatistic{" +
                "ShopId=" + ShopId +
                ", Sales=" + Sales +
                ", Score=" + Score +
                ", PositiveTotal=" + PositiveTotal +
                ", ModerateTotal=" + ModerateTotal +
                ", NegativeTotal=" + NegativeTotal +
                ", EvalTotal=" + EvalTotal +
                ", PicTotal=" + PicTotal +
                '}';
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int sales) {
        Sales = sales;
    }

    public Double getScore() {
        return Score;
    }

    public void setScore(Double score) {
        Score = score;
    }

    public int getPositiveTotal() {
        return PositiveTotal;
    }

    public void setPositiveTotal(int positiveTotal) {
        PositiveTotal = positiveTotal;
    }

    public int getModerateTotal() {
        return ModerateTotal;
    }

    public void setModerateTotal(int moderateTotal) {
        ModerateTotal = moderateTotal;
    }

    public int getNegativeTotal() {
        return NegativeTotal;
    }

    public void setNegativeTotal(int negativeTotal) {
        NegativeTotal = negativeTotal;
    }

    public int getEvalTotal() {
        return EvalTotal;
    }

    public void setEvalTotal(int evalTotal) {
        EvalTotal = evalTotal;
    }

    public int getPicTotal() {
        return PicTotal;
    }

    public void setPicTotal(int picTotal) {
        PicTotal = picTotal;
    }

    /**
     * This is the only constructor and it takes all eight values in field order, so no empty
     * instance can be made.
     */
    public ProStatistic(int shopId, int sales, Double score, int positiveTotal, int moderateTotal, int negativeTotal, int evalTotal, int picTotal) {
        ShopId = shopId;
        Sales = sales;
        Score = score;
        PositiveTotal = positiveTotal;
        ModerateTotal = moderateTotal;
        NegativeTotal = negativeTotal;
        EvalTotal = evalTotal;
        PicTotal = picTotal;
    }
}
