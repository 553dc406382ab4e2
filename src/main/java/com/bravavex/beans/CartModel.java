/*
 * Aggregates a cart as a list of per-shop groups plus totals and a selection state, in a mutable
 * Serializable bean. It can be built fully through the six-argument constructor, or empty through
 * the no-argument one and then filled by setters. TotalAmount and ShippingPrice are ints set only
 * through their own setters, while the other amounts are doubles. None of these totals is computed
 * here.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

public class CartModel implements Serializable {
    //购物车按店铺分类列表
    private List<CartShop> CartShopList;
    //总商品数量
    private int Count;
    //商品总价
    private double ProductAmount;
    //商品总价+邮费的总价
    private double AllAmount;
    //是否选中
    private boolean IsSelect;
    //被选中（勾选）的商品总数
    private int SelectNum;

    //购物车构造函数
    public CartModel(List<CartShop> cartShopList, int count, double productAmount, double allAmount, boolean isSelect, int selectNum) {
        // The list reference is kept as passed, so later edits to that list show up in this model.
        CartShopList = cartShopList;
        Count = count;
        ProductAmount = productAmount;
        AllAmount = allAmount;
        IsSelect = isSelect;
        SelectNum = selectNum;
    }

   /**
    * Leaves CartShopList null, counts and amounts at zero, and IsSelect false until the setters
    * run.
    */
   public CartModel(){}

    public List<CartShop> getCartShopList() {
        return CartShopList;
    }

    public void setCartShopList(List<CartShop> cartShopList) {
        CartShopList = cartShopList;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public double getProductAmount() {
        return ProductAmount;
    }

    public void setProductAmount(double productAmount) {
        ProductAmount = productAmount;
    }

    public double getAllAmount() {
        return AllAmount;
    }

    public void setAllAmount(double allAmount) {
        AllAmount = allAmount;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    public int getSelectNum() {
        return SelectNum;
    }

    public void setSelectNum(int selectNum) {
        SelectNum = selectNum;
    }

    /**
     * Covers only the six constructor fields; TotalAmount and ShippingPrice are not printed.
     */
    @Override
    public String toString() {
        return "CartModel{" +
                "CartShopList=" + CartShopList +
                ", Count=" + Count +
                ", ProductAmount=" + ProductAmount +
                ", AllAmount=" + AllAmount +
                ", IsSelect=" + IsSelect +
                ", SelectNum=" + SelectNum +
                '}';
    }

    /**
     * 商品的所有金额
     * */
    private int TotalAmount;
    /**
     * 运费
     * */
    private int ShippingPrice;
    public int getTotalAmount() {
        return TotalAmount;
    }

    /**
     * The parameter has the same name as the field, so this. is required. A bare TotalAmount =
     * TotalAmount would assign the parameter to itself and leave the field unchanged.
     */
    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public int getShippingPrice() {
        return ShippingPrice;
    }

    /**
     * The same shadowing rule as in setTotalAmount applies here.
     */
    public void setShippingPrice(int ShippingPrice) {
        this.ShippingPrice = ShippingPrice;
    }
}
