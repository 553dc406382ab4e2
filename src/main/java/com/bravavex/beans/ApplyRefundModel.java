/*
 * Holds a refund's order numbers, state, amounts, method and instalment flag, together with a
 * nested list of product lines, each with a number, image, name, price and quantity. There is only
 * the default constructor, so every field starts null, 0 or false until its setter runs. Unlike
 * the other beans in this package, it does not implement Serializable.
 */
package com.bravavex.beans;

import java.util.List;

public class ApplyRefundModel {

    private String OrderNumber;
    private int State;
    /**
     * RefundAmount, FirstPayAmount and Interest are whole ints; this class records no unit or
     * scale for them.
     */
    private int RefundAmount;
    private int FirstPayAmount;
    private int Interest;
    private int RefundMethod;
    private String RefundOrderNumber;
    private boolean IsPeriod;
    /**
     * Null until setProductInfoList runs. The list is stored and returned by reference, so edits
     * made through getProductInfoList change this model's list.
     */
    private List<ProductInfoListBean> ProductInfoList;

    public String getOrderNumber() {
        return OrderNumber;
    }

    /**
     * Each setter's parameter carries the field's own name and shadows it. Without this., the
     * assignment would write the parameter back to itself and leave the field unchanged.
     */
    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(int RefundAmount) {
        this.RefundAmount = RefundAmount;
    }

    public int getFirstPayAmount() {
        return FirstPayAmount;
    }

    public void setFirstPayAmount(int FirstPayAmount) {
        this.FirstPayAmount = FirstPayAmount;
    }

    public int getInterest() {
        return Interest;
    }

    public void setInterest(int Interest) {
        this.Interest = Interest;
    }

    public int getRefundMethod() {
        return RefundMethod;
    }

    public void setRefundMethod(int RefundMethod) {
        this.RefundMethod = RefundMethod;
    }

    /**
     * Unlike the other beans, this getter keeps the Is prefix in its name, giving isIsPeriod.
     */
    public boolean isIsPeriod() {
        return IsPeriod;
    }

    public void setIsPeriod(boolean IsPeriod) {
        this.IsPeriod = IsPeriod;
    }

    public String getRefundOrderNumber() {
        return RefundOrderNumber;
    }

    public void setRefundOrderNumber(String RefundOrderNumber) {
        this.RefundOrderNumber = RefundOrderNumber;
    }

    public List<ProductInfoListBean> getProductInfoList() {
        return ProductInfoList;
    }

    public void setProductInfoList(List<ProductInfoListBean> ProductInfoList) {
        this.ProductInfoList = ProductInfoList;
    }

    /**
     * Static, so a product line can be created without an enclosing ApplyRefundModel instance.
     */
    public static class ProductInfoListBean {

        private String No;
        private String Img;
        private String Name;
        /**
         * Price and Num are separate ints; no line total is computed here.
         */
        private int Price;
        private int Num;

        public String getNo() {
            return No;
        }

        public void setNo(String No) {
            this.No = No;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }
    }
}
