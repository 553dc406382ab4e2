/*
 * Holds one order's ids, pickup and invoice details, three amounts, state codes, refund state and
 * remark, and implements Android's Parcelable. writeToParcel writes a fixed sequence of values and
 * the Parcel constructor reads them back in that same sequence. The two must stay in lockstep: a
 * Parcel carries no field names, so one mismatch shifts every later read. Android rebuilds
 * instances through CREATOR, whose createFromParcel calls that constructor. Booleans travel as
 * single bytes, 1 for true and 0 for false.
 */
package com.bravavex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

/**
 * 简单订单数据实体
 */
public class SimpleOrder implements Parcelable {

    private String OrderId;
    private boolean IsPeriod;
    private boolean IsDelay;
    /**
     * Amounts are primitive doubles, so they default to 0.0 and can never be null. Binary floating
     * point cannot hold most decimal fractions exactly, so 0.1 + 0.2 does not equal 0.3.
     */
    private double DelayAmount;
    private int PeriodNum;
    private boolean IsPick;
    private String AddId;
    private String PickAddress;
    private String PickMobile;
    private String OrderNumber;
    private String ShopId;
    private String ShopName;
    private String Receiver;
    private double OrderAmount;
    private double CheckAmount;
    private double RealAmount;
    private String Payment;
    private int OrderState;
    private int OrderSlaveState;
    private boolean IsHasInvoice;
    private String InvoiceInfo;
    private String InvoiceTitle;
    private boolean HasRefund;
    private int RefundState;
    private String Remark;
    /**
     * OrderTime and ProductList are filled by the long constructor or by their setters.
     */
    private Date OrderTime;

    private List<Product> ProductList;

    public SimpleOrder() {
    }

    /**
     * Parameter order differs from field order: orderTime comes directly after pickMobile, not at
     * the end. Positional callers must follow this signature, not the field list. The Date and
     * List arguments are stored by reference, not copied.
     */
    public SimpleOrder(String orderId, boolean isPeriod, boolean isDelay, double delayAmount, int periodNum, boolean isPick, String addId, String pickAddress, String pickMobile, Date orderTime, String orderNumber, String shopId, String shopName, String receiver, double orderAmount, double checkAmount, double realAmount, String payment, int orderState, int orderSlaveState, boolean isHasInvoice, String invoiceInfo, String invoiceTitle, boolean hasRefund, int refundState, String remark, List<Product> productList) {
        OrderId = orderId;
        IsPeriod = isPeriod;
        IsDelay = isDelay;
        DelayAmount = delayAmount;
        PeriodNum = periodNum;
        IsPick = isPick;
        AddId = addId;
        PickAddress = pickAddress;
        PickMobile = pickMobile;
        OrderTime = orderTime;
        OrderNumber = orderNumber;
        ShopId = shopId;
        ShopName = shopName;
        Receiver = receiver;
        OrderAmount = orderAmount;
        CheckAmount = checkAmount;
        RealAmount = realAmount;
        Payment = payment;
        OrderState = orderState;
        OrderSlaveState = orderSlaveState;
        IsHasInvoice = isHasInvoice;
        InvoiceInfo = invoiceInfo;
        InvoiceTitle = invoiceTitle;
        HasRefund = hasRefund;
        RefundState = refundState;
        Remark = remark;
        ProductList = productList;
    }

    /**
     * Reads must mirror writeToParcel exactly. The first values read are a string, a byte and a
     * byte, then a double. If the writer put DelayAmount before IsDelay, the byte read would
     * consume part of the double's data, and every later field would come back wrong. Protected,
     * so CREATOR and subclasses build instances through it.
     */
    protected SimpleOrder(Parcel in) {
        OrderId = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 or 0 that writeToParcel emits.
        IsPeriod = in.readByte() != 0;
        IsDelay = in.readByte() != 0;
        DelayAmount = in.readDouble();
        PeriodNum = in.readInt();
        IsPick = in.readByte() != 0;
        AddId = in.readString();
        PickAddress = in.readString();
        PickMobile = in.readString();
        OrderNumber = in.readString();
        ShopId = in.readString();
        ShopName = in.readString();
        Receiver = in.readString();
        OrderAmount = in.readDouble();
        CheckAmount = in.readDouble();
        RealAmount = in.readDouble();
        Payment = in.readString();
        OrderState = in.readInt();
        OrderSlaveState = in.readInt();
        IsHasInvoice = in.readByte() != 0;
        InvoiceInfo = in.readString();
        InvoiceTitle = in.readString();
        HasRefund = in.readByte() != 0;
        RefundState = in.readInt();
        Remark = in.readString();
    }

    /**
     * Android finds this public static field by its name CREATOR when unparceling. newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<SimpleOrder> CREATOR = new Creator<SimpleOrder>() {
        @Override
        public SimpleOrder createFromParcel(Parcel in) {
            return new SimpleOrder(in);
        }

        @Override
        public SimpleOrder[] newArray(int size) {
            return new SimpleOrder[size];
        }
    };

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    /**
     * The accessor pair isPeriod/setPeriod maps to IsPeriod; bean tooling sees a property named
     * period.
     */
    public boolean isPeriod() {
        return IsPeriod;
    }

    public void setPeriod(boolean period) {
        IsPeriod = period;
    }

    public boolean isDelay() {
        return IsDelay;
    }

    public void setDelay(boolean delay) {
        IsDelay = delay;
    }

    public double getDelayAmount() {
        return DelayAmount;
    }

    public void setDelayAmount(double delayAmount) {
        DelayAmount = delayAmount;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public boolean isPick() {
        return IsPick;
    }

    public void setPick(boolean pick) {
        IsPick = pick;
    }

    public String getAddId() {
        return AddId;
    }

    public void setAddId(String addId) {
        AddId = addId;
    }


    public String getPickAddress() {
        return PickAddress;
    }

    public void setPickAddress(String pickAddress) {
        PickAddress = pickAddress;
    }

    public String getPickMobile() {
        return PickMobile;
    }

    public void setPickMobile(String pickMobile) {
        PickMobile = pickMobile;
    }

    public Date getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(Date orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getShopId() {
        return ShopId;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public double getCheckAmount() {
        return CheckAmount;
    }

    public void setCheckAmount(double checkAmount) {
        CheckAmount = checkAmount;
    }

    public double getRealAmount() {
        return RealAmount;
    }

    public void setRealAmount(double realAmount) {
        RealAmount = realAmount;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public int getOrderSlaveState() {
        return OrderSlaveState;
    }

    public void setOrderSlaveState(int orderSlaveState) {
        OrderSlaveState = orderSlaveState;
    }

    /**
     * The getter isHasInvoice and the setter setHasInvoice both map to IsHasInvoice, giving one
     * consistent hasInvoice property.
     */
    public boolean isHasInvoice() {
        return IsHasInvoice;
    }

    public void setHasInvoice(boolean hasInvoice) {
        IsHasInvoice = hasInvoice;
    }

    public String getInvoiceInfo() {
        return InvoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        InvoiceInfo = invoiceInfo;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public boolean isHasRefund() {
        return HasRefund;
    }

    public void setHasRefund(boolean hasRefund) {
        HasRefund = hasRefund;
    }

    public int getRefundState() {
        return RefundState;
    }

    public void setRefundState(int refundState) {
        RefundState = refundState;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public List<Product> getProductList() {
        return ProductList;
    }

    public void setProductList(List<Product> productList) {
        ProductList = productList;
    }

    /**
     * Includes OrderTime and ProductList; the list prints through its own toString.
     */
    @Override
    public String toString() {
        return "SimpleOrder{" +
                "OrderId='" + OrderId + '\'' +
                ", IsPeriod=" + IsPeriod +
                ", IsDelay=" + IsDelay +
                ", DelayAmount=" + DelayAmount +
                ", PeriodNum=" + PeriodNum +
                ", IsPick=" + IsPick +
                ", AddId='" + AddId + '\'' +
                ", PickAddress='" + PickAddress + '\'' +
                ", PickMobile='" + PickMobile + '\'' +
                ", OrderTime=" + OrderTime +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", ShopId='" + ShopId + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", Receiver='" + Receiver + '\'' +
                ", OrderAmount=" + OrderAmount +
                ", CheckAmount=" + CheckAmount +
                ", RealAmount=" + RealAmount +
                ", Payment='" + Payment + '\'' +
                ", OrderState=" + OrderState +
                ", OrderSlaveState=" + OrderSlaveState +
                ", IsHasInvoice=" + IsHasInvoice +
                ", InvoiceInfo='" + InvoiceInfo + '\'' +
                ", InvoiceTitle='" + InvoiceTitle + '\'' +
                ", HasRefund=" + HasRefund +
                ", RefundState=" + RefundState +
                ", Remark='" + Remark + '\'' +
                ", ProductList=" + ProductList +
                '}';
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order that the Parcel constructor reads. A new field must be added at
     * the same position in both methods. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns null for it, so null strings survive
        // the round trip.
        dest.writeString(OrderId);
        // Converts the boolean to a byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (IsPeriod ? 1 : 0));
        dest.writeByte((byte) (IsDelay ? 1 : 0));
        dest.writeDouble(DelayAmount);
        dest.writeInt(PeriodNum);
        dest.writeByte((byte) (IsPick ? 1 : 0));
        dest.writeString(AddId);
        dest.writeString(PickAddress);
        dest.writeString(PickMobile);
        dest.writeString(OrderNumber);
        dest.writeString(ShopId);
        dest.writeString(ShopName);
        dest.writeString(Receiver);
        dest.writeDouble(OrderAmount);
        dest.writeDouble(CheckAmount);
        dest.writeDouble(RealAmount);
        dest.writeString(Payment);
        // OrderState and OrderSlaveState go out as ints in this order and are read back in the
        // same order.
        dest.writeInt(OrderState);
        dest.writeInt(OrderSlaveState);
        dest.writeByte((byte) (IsHasInvoice ? 1 : 0));
        dest.writeString(InvoiceInfo);
        dest.writeString(InvoiceTitle);
        dest.writeByte((byte) (HasRefund ? 1 : 0));
        dest.writeInt(RefundState);
        dest.writeString(Remark);
    }


}
