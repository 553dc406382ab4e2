/*
 * Holds one order's full detail in a single serializable object: identity, instalment and
 * repayment figures, shop, invoice, pickup, delivery and receiver data, the logistics trace and
 * product lists, amounts, financing outcome and a remark. Each field has a plain setter and getter
 * with no checks or derived values, so callers fill it field by field after the no-arg constructor
 * and read it back the same way. toString gives a one-line dump for logging or debugging. Nothing
 * here links fields to each other, so a setter never changes any other field.
 */
package com.bravavex.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives one from the class
 * shape and adding, removing or retyping a field changes it. Serializing an instance also needs
 * both list fields, and every element in them, to be serializable, or writeObject throws
 * NotSerializableException.
 */
public class CompleteOrder implements Serializable {
    /*orderId*/
    private String OrderId;
    /*订单编号*/
    private String OrderNumber;
    /*分期数*/
    private int PeriodNum;
    /*是否分期*/
    private boolean IsPeriod;
    /*每期应付款*/
    private double PerPeriodAmount;
    /*已还本金*/
    private double FinancingAmount;
    /*已还利息*/
    private double CheckAmount;
    /*订单状态*/
    private int OrderState;
    /*从订单状态*/
    private int OrderSlaveState;
    /*店铺Id*/
    private String ShopId;
    /*店铺名称*/
    private String ShopName;
    /*是否有发票*/
    private boolean IsHasInvoice;
    /*发票抬头*/
    private String InvoiceTitle;
    /*发票内容*/
    private String InvoiceInfo;
    /*是否自提*/
    private boolean IsPick;
    /*自提码*/
    private String PickCode;
    /*自提时间*/
    private String PickTime;
    /*物流路由*/
    private List<OrderTraceList> OrderTraceList;
    /*配送方式*/
    private String DeliveryType;
    /*收件人*/
    private String Receiver;
    /*收件人身份证*/
    private String ReceiverIDCard;
    /*收件人电话*/
    private String ReceiverMobile;
    /*支付方式*/
    private String PayType;
    /*物流公司名称*/
    private String DistributionType;
    /*物流编号*/
    private String DistributionNumber;
    /*地址信息*/
    private String Address;
    /*是否是默认地址*/
    private boolean IsDefaultAddr;
    /*运费*/
    private double ShippingPrice;
    /*商品列表*/
    private List<ProductList> ProductList;
    /*已还首付金额*/
    private double DownPayAmount;
    /*已还货款金额*/
    private double LoanAmount;
    /*订单总金额*/
    private double OrderAmount;
    /*应还金额*/
    private double Amount;
    /*是否已还尾款*/
    private boolean IsPayFinal;
    /*尾款应还金额*/
    private double FinalAmount;
    /*是否融资成功*/
    private boolean IsFinancingSuc;
    /*融资成功时间*/
    private String FinancingSucTime;
    /*发货时间*/
    private String DistributionTime;
    /*备注*/
    private String Remark;


    /**
     * Leaves every field at its Java default: null for strings and lists, 0 or 0.0 for numbers and
     * false for flags, so an unset amount reads as 0.0, not as missing.
     */
    public CompleteOrder() {
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getOrderId() {
        return this.OrderId;
    }

    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public String getOrderNumber() {
        return this.OrderNumber;
    }

    /**
     * Any int is stored, and nothing ties this count to IsPeriod or PerPeriodAmount; keeping them
     * consistent is up to the caller.
     */
    public void setPeriodNum(int PeriodNum) {
        this.PeriodNum = PeriodNum;
    }

    public int getPeriodNum() {
        return this.PeriodNum;
    }

    public void setIsPeriod(boolean IsPeriod) {
        this.IsPeriod = IsPeriod;
    }

    /**
     * Boolean getters in this class use the getIsX form, except for IsFinancingSuc, which uses
     * isIsFinancingSuc; code that looks accessors up by name must use these exact forms.
     */
    public boolean getIsPeriod() {
        return this.IsPeriod;
    }

    public void setPerPeriodAmount(double PerPeriodAmount) {
        this.PerPeriodAmount = PerPeriodAmount;
    }

    public double getPerPeriodAmount() {
        return this.PerPeriodAmount;
    }

    public void setFinancingAmount(double FinancingAmount) {
        this.FinancingAmount = FinancingAmount;
    }

    public double getFinancingAmount() {
        return this.FinancingAmount;
    }

    public void setCheckAmount(double CheckAmount) {
        this.CheckAmount = CheckAmount;
    }

    public double getCheckAmount() {
        return this.CheckAmount;
    }

    /**
     * Stores the raw int state code as given; no codes are defined or checked in this class.
     */
    public void setOrderState(int OrderState) {
        this.OrderState = OrderState;
    }

    public int getOrderState() {
        return this.OrderState;
    }


    /**
     * Takes a second state code that is kept apart from OrderState; setting one never touches the
     * other.
     */
    public void setOrderSlaveState(int OrderSlaveState) {
        this.OrderSlaveState = OrderSlaveState;
    }

    public int getOrderSlaveState() {
        return OrderSlaveState;
    }

    public void setShopId(String ShopId) {
        this.ShopId = ShopId;
    }

    public String getShopId() {
        return this.ShopId;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopName() {
        return this.ShopName;
    }

    public void setIsHasInvoice(boolean IsHasInvoice) {
        this.IsHasInvoice = IsHasInvoice;
    }

    public boolean getIsHasInvoice() {
        return this.IsHasInvoice;
    }

    public void setInvoiceTitle(String InvoiceTitle) {
        this.InvoiceTitle = InvoiceTitle;
    }

    public String getInvoiceTitle() {
        return this.InvoiceTitle;
    }

    public void setInvoiceInfo(String InvoiceInfo) {
        this.InvoiceInfo = InvoiceInfo;
    }

    public String getInvoiceInfo() {
        return this.InvoiceInfo;
    }

    public void setIsPick(boolean IsPick) {
        this.IsPick = IsPick;
    }

    public boolean getIsPick() {
        return this.IsPick;
    }

    public void setPickCode(String PickCode) {
        this.PickCode = PickCode;
    }

    public String getPickCode() {
        return this.PickCode;
    }

    public void setPickTime(String PickTime) {
        this.PickTime = PickTime;
    }

    public String getPickTime() {
        return this.PickTime;
    }


    /**
     * Keeps the caller's list reference itself, so later changes to that list show through the
     * getter, and a null argument stays null.
     */
    public void setOrderTraceList(List<OrderTraceList> OrderTraceList) {
        this.OrderTraceList = OrderTraceList;
    }

    public List<OrderTraceList> getOrderTraceList() {
        return this.OrderTraceList;
    }

    public void setDeliveryType(String DeliveryType) {
        this.DeliveryType = DeliveryType;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setReceiver(String Receiver) {
        this.Receiver = Receiver;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiverIDCard(String ReceiverIDCard) {
        this.ReceiverIDCard = ReceiverIDCard;
    }

    public String getReceiverIDCard() {
        return ReceiverIDCard;
    }

    public void setReceiverMobile(String ReceiverMobile) {
        this.ReceiverMobile = ReceiverMobile;
    }

    public String getReceiverMobile() {
        return ReceiverMobile;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getPayType() {
        return PayType;
    }

    public void setDistributionType(String DistributionType) {
        this.DistributionType = DistributionType;
    }

    public String getDistributionType() {
        return DistributionType;
    }

    public void setDistributionNumber(String DistributionNumber) {
        this.DistributionNumber = DistributionNumber;
    }

    public String getDistributionNumber() {
        return DistributionNumber;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setIsDefaultAddr(boolean IsDefaultAddr) {
        this.IsDefaultAddr = IsDefaultAddr;
    }

    public boolean getIsDefaultAddr() {
        return IsDefaultAddr;
    }

    /**
     * Money fields are double, so sums can carry binary rounding error, for example 0.1 plus 0.2
     * gives 0.30000000000000004; round before display or comparison.
     */
    public void setShippingPrice(double ShippingPrice) {
        this.ShippingPrice = ShippingPrice;
    }

    public double getShippingPrice() {
        return ShippingPrice;
    }

    /**
     * Stores the given product list reference as is, with no copy and no null check, just as
     * setOrderTraceList does.
     */
    public void setProductList(List<ProductList> ProductList) {
        this.ProductList = ProductList;
    }

    public List<ProductList> getProductList() {
        return ProductList;
    }

    public void setDownPayAmount(double DownPayAmount) {
        this.DownPayAmount = DownPayAmount;
    }

    public double getDownPayAmount() {
        return DownPayAmount;
    }

    public void setLoanAmount(double LoanAmount) {
        this.LoanAmount = LoanAmount;
    }

    public double getLoanAmount() {
        return LoanAmount;
    }

    /**
     * Only stores the total it is given; it is never computed from ShippingPrice or the product
     * list here.
     */
    public void setOrderAmount(double OrderAmount) {
        this.OrderAmount = OrderAmount;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    /**
     * Kept separate from OrderAmount and FinalAmount; no field in this class is derived from
     * another.
     */
    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public double getAmount() {
        return Amount;
    }

    public void setIsPayFinal(boolean IsPayFinal) {
        this.IsPayFinal = IsPayFinal;
    }

    public boolean getIsPayFinal() {
        return IsPayFinal;
    }

    public void setFinalAmount(double FinalAmount) {
        this.FinalAmount = FinalAmount;
    }

    public double getFinalAmount() {
        return FinalAmount;
    }


    /**
     * Uses the isX prefix on a field that already starts with Is, giving the doubled name
     * isIsFinancingSuc.
     */
    public boolean isIsFinancingSuc() {
        return IsFinancingSuc;
    }

    public void setIsFinancingSuc(boolean IsFinancingSuc) {
        this.IsFinancingSuc = IsFinancingSuc;
    }

    public String getFinancingSucTime() {
        return FinancingSucTime;
    }

    public void setFinancingSucTime(String FinancingSucTime) {
        this.FinancingSucTime = FinancingSucTime;
    }

    public String getDistributionTime() {
        return DistributionTime;
    }

    public void setDistributionTime(String DistributionTime) {
        this.DistributionTime = DistributionTime;
    }

    @Override
    public String toString() {
        // Builds the string by concatenation in field declaration order. String fields are wrapped
        // in single quotes, so a null shows as 'null', and the lists print through their own
        // toString. Remark has no entry in this string.
        return "CompleteOrder{" +
                "OrderId='" + OrderId + '\'' +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", PeriodNum=" + PeriodNum +
                ", IsPeriod=" + IsPeriod +
                ", PerPeriodAmount=" + PerPeriodAmount +
                ", FinancingAmount=" + FinancingAmount +
                ", CheckAmount=" + CheckAmount +
                ", OrderState=" + OrderState +
                ", OrderSlaveState=" + OrderSlaveState +
                ", ShopId='" + ShopId + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", IsHasInvoice=" + IsHasInvoice +
                ", InvoiceTitle='" + InvoiceTitle + '\'' +
                ", InvoiceInfo='" + InvoiceInfo + '\'' +
                ", IsPick=" + IsPick +
                ", PickCode='" + PickCode + '\'' +
                ", PickTime='" + PickTime + '\'' +
                ", OrderTraceList=" + OrderTraceList +
                ", DeliveryType='" + DeliveryType + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", ReceiverIDCard='" + ReceiverIDCard + '\'' +
                ", ReceiverMobile='" + ReceiverMobile + '\'' +
                ", PayType='" + PayType + '\'' +
                ", DistributionType='" + DistributionType + '\'' +
                ", DistributionNumber='" + DistributionNumber + '\'' +
                ", Address='" + Address + '\'' +
                ", IsDefaultAddr=" + IsDefaultAddr +
                ", ShippingPrice=" + ShippingPrice +
                ", ProductList=" + ProductList +
                ", DownPayAmount=" + DownPayAmount +
                ", LoanAmount=" + LoanAmount +
                ", OrderAmount=" + OrderAmount +
                ", Amount=" + Amount +
                ", IsPayFinal=" + IsPayFinal +
                ", FinalAmount=" + FinalAmount +
                ", IsFinancingSuc=" + IsFinancingSuc +
                ", FinancingSucTime='" + FinancingSucTime + '\'' +
                ", DistributionTime='" + DistributionTime + '\'' +
                '}';
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * The parameter is lowercase, so the bare assignment to Remark without this is unambiguous.
     */
    public void setRemark(String remark) {
        Remark = remark;
    }
}
