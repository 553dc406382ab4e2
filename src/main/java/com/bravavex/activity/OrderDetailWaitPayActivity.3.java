package com.bravavex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;
import com.bravavex.beans.CompleteOrder;
import com.bravavex.beans.OrderTraceList;
import com.bravavex.beans.ProductList;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.StringIntercept;
import java.util.ArrayList;
import java.util.List;

/**
 * Order detail screen. fullPay fills the full-payment layout from completeOrder and chooses the
 * bottom-bar actions by order state.
 */
public class OrderDetailWaitPayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout fullMessage;
    private TextView orderDetailNumber;
    private TextView orderDetailState;
    private TextView orderDetailUserName;
    private TextView orderDetailUserPhone;
    private RelativeLayout orderDetailDefaltAddress;
    private TextView orderDetailUserAddr;
    private LinearLayout orderDetailSelfAddress;
    private TextView orderDetailSelfAddr;
    private TextView orderDetailMerchantName;
    private TextView orderDetailProductCount;
    private LinearLayout orderDetailAddress;
    private LinearLayout orderListMoreImageContainer;
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductDesc;
    private TextView orderDetailProductNum;
    private TextView orderDetailProductPrice;
    private TextView orderDetailPayType;
    private TextView orderDetailTransportType;
    private TextView orderDetailInvoiceType;
    private TextView orderDetailCompany;
    private TextView orderDetailPlaceOrderTime;
    private TextView orderDetailPaymentTime;
    private TextView orderDetailTakeType;
    private TextView orderDetailTakeTime;
    private TextView forgeinCompanyLine;
    private RelativeLayout forgeinCompany;
    private TextView forgeinCompanyText;
    private TextView forgeinNumberLine;
    private RelativeLayout forgeinNumber;
    private TextView forgeinNumberText;
    private TextView orderDetailTotalPrice;
    private TextView orderDetailFreight;
    private TextView orderDetailRealInt;
    private TextView orderDetailReal;
    private RelativeLayout orderDetailBottomButtonOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextOne;
    private TextView orderDetailBottomTextTwo;
    private TextView orderDetailOne;
    private RelativeLayout orderDetailAloneProduct;
    private RelativeLayout orderDetailInvoice;
    private HorizontalScrollView orderListMoreProduct;
    private RelativeLayout orderDetailRemark;
    private TextView orderDetailRemarkLine;
    private TextView orderDetailRemarkText;
    private LinearLayout instalmentMessage;
    private RelativeLayout orderDetailBottomBottom;

    /**
     * Starts as an empty CompleteOrder, not null; fullPay reads whatever it holds at call time.
     */
    private CompleteOrder completeOrder = new CompleteOrder();
    /**
     * The bottom-bar listeners read this field when they are clicked, not when they are attached,
     * so a later change to tid reaches listeners already set.
     */
    private String tid;
    /**
     * The thumbnail loops in fullPay declare a local named view that shadows this field; they
     * never write to it.
     */
    View view;

    /**
     * Shows the full-payment block and hides the instalment block, then fills every row for the
     * current order state. Each case repeats the same steps for header, address, products,
     * invoice, trace times, delivery and prices, and differs only in the state label and the
     * bottom bar. A change to one shared step has to be made in every case.
     */
    private void fullPay() {
        fullMessage.setVisibility(View.VISIBLE);
        instalmentMessage.setVisibility(View.GONE);
        // State codes handled: 10 awaiting payment, 20 awaiting shipment, 30 awaiting receipt, 40
        // awaiting review, 41 and 42 completed, 50 cancelled. Any other value falls to default and
        // leaves the layout unchanged apart from the two visibility changes above.
        switch (completeOrder.getOrderState()) {
            // Awaiting payment: the only state whose buttons cancel or pay.
            case 10:
                //待付款
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("待付款");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                // Self-pickup hides both delivery-address rows and appends the pickup marker to
                // the address; home delivery does the reverse. Both branches set all three rows,
                // so the result does not depend on what was visible before.
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                // Counts line items, meaning list entries, not units; each item's quantity is
                // shown separately as "X" followed by getCount.
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                // With more than one item, only a horizontal strip of thumbnails is shown. With
                // one item, its picture, name, quantity and price are shown. The single-item
                // branch reads index 0, so it relies on the list having at least one entry.
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    // Thumbnails are added in list order, one per line item.
                    for (ProductList productList : completeOrder.getProductList()) {
                        // attachToRoot is false, so inflate returns the item view itself; it is
                        // looked up and then added to the container explicitly below.
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        // The size suffix goes between the name part and the extension part of the
                        // stored path, after the configured image base URL. For example, if
                        // imgUrlName gives "p/1" and imgUrlExt gives ".jpg", the request is the
                        // base URL followed by "p/1_67x67.jpg".
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    // The integer and decimal parts are joined directly, so any separator between
                    // them comes from the StringIntercept helpers.
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                // The invoice row gets a click listener only when the order has an invoice. With
                // no invoice, it shows the "no invoice needed" text and this method sets no
                // listener on it.
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    // The "" prefix turns the value into a String for setText; a null title would
                    // display as the text "null".
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                // Only trace entries with state 10 (order placed) and state 20 (paid) fill a time
                // row; all others are skipped. If several entries share a state, the last one
                // wins. A null list leaves both time rows unchanged.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                // Pickup orders show the pickup time. Delivery orders relabel the row and reveal
                // the carrier and tracking-number rows. Nothing in this method hides those rows
                // again, and the delivery branch does not set orderDetailTakeTime.
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                // Item total and freight are shown separately; the amount due below is their sum.
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                // Freight is concatenated as the raw number, without the integer/decimal split the
                // other prices go through.
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                // Final because the pay listener below captures it. The amount passed to goPay is
                // fixed when fullPay runs, while tid is read at click time. For example, an order
                // amount of 99.5 with 10 freight gives 109.5, which is split into an integer part
                // for orderDetailRealInt and a decimal part for orderDetailReal.
                final double totalPrice23 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice23));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice23));
                orderDetailBottomTextOne.setText("取消订单");
                orderDetailBottomTextTwo.setText("去付款");
                // Left button cancels the order; right button pays the total computed above.
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消订单
                        cancelOrder(v, tid);
                    }
                });
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去付款
                        goPay(v, tid, totalPrice23);
                    }
                });
                // isEmpty is called directly, so the remark must be non-null here. The remark rows
                // are only ever made visible in this method; an empty remark leaves them as they
                // were.
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Awaiting shipment: same display steps as state 10, but with no actions.
            case 20:
                //待发货
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("待发货");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                // Not final, because no listener in this case captures it.
                double totalPrice24 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice24));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice24));
                // No action applies while the order awaits shipment, so the whole bottom bar is
                // hidden.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Awaiting receipt: the action depends on whether the order is picked up or delivered.
            case 30:
                //待收货
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("待收货");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                double totalPrice25 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice25));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice25));
                // Only the right button remains. Pickup orders send the pickup code; delivery
                // orders confirm receipt. Both read tid at click time.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                if (completeOrder.getIsPick()) {
                    orderDetailBottomTextTwo.setText("发送提货码");
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //发送提货码
                            sendPickCode(tid, v);
                        }
                    });
                } else {
                    orderDetailBottomTextTwo.setText("确认收货");
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认收货
                            confirmReiver(tid, v);
                        }
                    });
                }
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Awaiting review: the review action covers every item in the order.
            case 40:
                //待评价
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("待评价");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                double totalPrice26 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice26));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice26));
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailBottomBottom.setVisibility(View.GONE);
                }
                // Only the right-hand review button is used in this state.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // The bottom bar is shown only when the order has exactly one item; with several
                // items the whole bar is hidden. This if/else sets both outcomes, whatever the
                // check above did.
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailBottomBottom.setVisibility(View.GONE);
                } else {
                    orderDetailBottomBottom.setVisibility(View.VISIBLE);
                }
                orderDetailBottomTextTwo.setText("评价晒单");
                // Ids of every item in the order are collected in list order for the review
                // screen. The list is created as an ArrayList, so the cast for
                // putStringArrayListExtra holds.
                final List<String> pidList = new ArrayList<>();
                for (ProductList productList : completeOrder.getProductList()) {
                    pidList.add(productList.getId());
                }
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒单
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, EvaluateActivity.class);
                        // The review screen receives the order id under "evaluate" and the product
                        // ids under "pid".
                        intent.putExtra("evaluate", tid);
                        intent.putStringArrayListExtra("pid", (ArrayList<String>) pidList);
                        startActivity(intent);
                    }
                });
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Completed: the left button shows the review and the right button buys again.
            case 41:
                //已完成
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("已完成");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                double totalPrice27 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice27));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice27));
                // Both buttons act on the first item only, even when the order has several.
                orderDetailBottomTextOne.setText("查看评价");
                orderDetailBottomTextTwo.setText("再次购买");
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the first item when clicked, so the product list must still be
                        // non-empty at that moment.
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, ProductActivity.class);
                        SimpleProduct simpleProduct = new SimpleProduct();
                        // Only the id is set on the SimpleProduct passed to ProductActivity,
                        // together with flag 101.
                        simpleProduct.setId(completeOrder.getProductList().get(0).getId());
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", simpleProduct);
                        startActivity(intent);
                    }
                });
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Handled exactly like 41, with the same "completed" label and the same two buttons.
            case 42:
                //已完成
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("已完成");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                double totalPrice28 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice28));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice28));
                orderDetailBottomTextOne.setText("查看评价");
                orderDetailBottomTextTwo.setText("再次购买");
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, ProductActivity.class);
                        SimpleProduct simpleProduct = new SimpleProduct();
                        simpleProduct.setId(completeOrder.getProductList().get(0).getId());
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", simpleProduct);
                        startActivity(intent);
                    }
                });
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Cancelled: no cancel, pay or review action remains, only buying again.
            case 50:
                //已取消
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("已取消");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                orderDetailMerchantName.setText(completeOrder.getShopName());
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String img = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                        orderListMoreImageContainer.addView(view);
                    }

                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String img = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(img) + "_67x67" + StringIntercept.imgUrlExt(img)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X" + completeOrder.getProductList().get(0).getCount());
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                double totalPrice29 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice29));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice29));
                // Only the buy-again button is kept, again for the first item only.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                orderDetailBottomTextTwo.setText("再次购买");
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, ProductActivity.class);
                        SimpleProduct simpleProduct = new SimpleProduct();
                        simpleProduct.setId(completeOrder.getProductList().get(0).getId());
                        intent.putExtra("flag", 101);
                        intent.putExtra("simpleproduct", simpleProduct);
                        startActivity(intent);
                    }
                });
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // Unknown states change nothing beyond the full/instalment visibility set at the top
            // of the method.
            default:
                break;
        }
    }

}
