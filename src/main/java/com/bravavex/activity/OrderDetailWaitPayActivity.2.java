package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.CompleteOrder;
import com.bravavex.beans.OrderTraceList;
import com.bravavex.beans.PeriodOrderDetail;
import com.bravavex.beans.ProductList;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Order detail screen for orders paid by instalment. instalmentPay fills the page from
 * completeOrder and wires the bottom buttons to match the order state. Each state case is
 * self-contained, so a change to shared rows such as address, products, invoice, trace times or
 * amounts has to be repeated in every case.
 */
public class OrderDetailWaitPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as an empty CompleteOrder, so the field is never null. instalmentPay still needs the
     * product list, remark and order state filled in before it runs, because it calls size(),
     * get(0) and isEmpty() on them without checks.
     */
    private CompleteOrder completeOrder = new CompleteOrder();
    /**
     * Only the state-16 case reads this list. There the repayment detail block is shown only when
     * the list holds at least one entry.
     */
    private List<PeriodOrderDetail.PeriodRepaymentInfosBean> mRepaymentInfosBeen = new ArrayList<>();
    // oid
    private String tid;
    /**
     * Click handlers use this to start activities and build dialogs. It must be assigned before
     * any bottom button can be tapped.
     */
    private Context mContext;

    private TextView orderDetailNumber;
    private TextView orderDetailState;
    private TextView orderDetailUserName;
    private TextView orderDetailUserPhone;
    private RelativeLayout orderDetailDefaltAddress;
    private LinearLayout orderDetailSelfAddress;
    private TextView orderDetailSelfAddr;
    private TextView orderDetailUserAddr;
    private TextView orderDetailMerchantName;
    private TextView orderDetailProductCount;
    private LinearLayout orderDetailAddress;
    // 多个商品
    private TextView orderDetailOne;
    private HorizontalScrollView orderListMoreProduct;
    private LinearLayout orderListMoreImageContainer;
    // 单个商品
    private RelativeLayout orderDetailAloneProduct;
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductDesc;
    private TextView orderDetailProductNum;
    private TextView orderDetailProductPrice;

    private TextView orderDetailPayType;
    private TextView orderDetailTransportType;
    private TextView orderDetailCompany;
    private TextView orderDetailInvoiceType;
    private TextView orderDetailPlaceOrderTime;
    private TextView orderDetailPaymentTime;
    private TextView orderDetailTakeType;
    private TextView orderDetailTakeTime;
    private TextView orderDetailTotalPricein;
    private TextView orderDetailFirstPay;
    private TextView orderDetailFreightin;
    private TextView orderDetailCridit;
    private TextView orderDetailInstalmentNum;
    private TextView orderDetailInstalmentFinance;
    private TextView orderDetailInstalmentNine;
    private TextView orderDetailInstalmentRest;
    private TextView orderDetailRealInt;
    private TextView orderDetailReal;
    private TextView orderDetailBottomTextOne;
    private TextView orderDetailBottomTextTwo;
    private RelativeLayout orderDetailRemark;
    private TextView orderDetailRemarkLine;
    private TextView orderDetailRemarkText;
    //第二步显示与否，用融租
    private RelativeLayout orderDetailTwoStep;
    // 第三步，还款明细
    private LinearLayout orderDetailRepayDetail;
    // 底部按钮
    private RelativeLayout orderDetailBottomBottom;
    private RelativeLayout orderDetailBottomButtonOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    // 融资
    private TextView orderDetailInstalmentTewn;
    // 发票
    private RelativeLayout orderDetailInvoice;
    // 正常渲染
    private LinearLayout instalmentMessage;
    private RelativeLayout fullMessage;
    // 现场扫码和物流单号
    private RelativeLayout forgeinNumber;
    private TextView forgeinNumberText;
    private TextView forgeinNumberLine;
    private RelativeLayout forgeinCompany;
    private TextView forgeinCompanyText;
    private TextView forgeinCompanyLine;


    /**
     * The product-image loops declare a local named view, which shadows this field inside those
     * loops.
     */
    View view;


    /**
     * Switches the page to the instalment layout and renders it for completeOrder's state. Only
     * the cases listed below render anything. Any other state gets just the two visibility changes
     * at the top and leaves every row as laid out. Rows are mostly only ever switched to VISIBLE
     * here, never back, so the layout's default visibility is what a state gets for any row it
     * does not touch.
     */
    private void instalmentPay(){
        // The full-payment block and the instalment block are exclusive. Hiding one and showing
        // the other keeps a single summary on screen.
        fullMessage.setVisibility(View.GONE);
        instalmentMessage.setVisibility(View.VISIBLE);
        switch (completeOrder.getOrderState()) {
            // State 10, shown as 待付款. This is the only state whose bottom buttons cancel the order
            // or start payment.
            case 10:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("待付款");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                // Pickup and delivery addresses are exclusive. Each branch sets both sides, so the
                // result does not depend on the layout's defaults.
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
                // The count is the number of list entries, not the sum of quantities. Two entries
                // with quantity 3 each show "2件".
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                // More than one product shows a horizontal strip of images. Otherwise the
                // single-product row is used, and it reads get(0), so the list must hold at least
                // one entry.
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        // Passing the container with attachToRoot false returns the item itself
                        // with the container's layout params. The addView call below does the
                        // attaching.
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        // The URL is the application image base, then the name part from
                        // StringIntercept, then the literal "_67x67", then the extension part.
                        // Both parts come from the same picture path, so changing one helper
                        // without the other breaks the URL.
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        // Views are appended without clearing the container, so every call to
                        // instalmentPay adds another full set of images.
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    // get(0) is reached whenever size() is 0 or 1. An order with no products
                    // therefore throws here.
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    // States 10 and 11 print "X " with a space before the quantity. The other
                    // states print "X" with no space.
                    orderDetailProductNum.setText("X " + completeOrder.getProductList().get(0).getCount());
                    // Prices are built as "￥" plus the integer part plus the decimal part, both
                    // from StringIntercept. The same pattern is used for every amount on the page.
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                // Invoice rows. orderDetailOne is shown only when the order carries an invoice,
                // and only then does tapping the invoice row reach this activity's onClick.
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    // Concatenating with "" turns a null title into the text "null" instead of
                    // throwing.
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    // Without an invoice, the company row holds a fixed text and the invoice-type
                    // row keeps whatever the layout gives it.
                    orderDetailCompany.setText("不需要发票");
                }
                // A null trace list skips all time rows. Entries are read in list order, so when
                // two entries share a state the later one wins.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            // The pick/delivery block below always overwrites orderDetailTakeType,
                            // so this label is never what appears on screen. Only the time set
                            // here survives, and only for delivery orders.
                            orderDetailTakeType.setText("取货时间");
                        }
                    }
                }
                // Pickup orders show the pick time under 自提时间. Delivery orders show 发货时间 and
                // reveal the logistics company and number rows. For pickup orders those rows keep
                // their layout default.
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
                // 融资金额
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                // The credit amount row is shown in every state, whether or not financing
                // succeeded.
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                // Renders as the period count, then "期 | ￥", then the per-period amount, then
                // "/期". A period count of 12 gives text that starts "12期 | ￥".
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                // The amount actually paid is the down payment plus the credit amount, computed in
                // double. 300.0 + 1200.0 gives 1500.0. Values such as 0.1 + 0.2 give
                // 0.30000000000000004, so the rounding shown depends on priceInteger and
                // priceDecimal.
                double mRealPay = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                // The integer and decimal parts go to separate text views, so the two parts can be
                // styled differently.
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPay));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPay));
                orderDetailBottomTextOne.setText("取消订单");
                orderDetailBottomTextTwo.setText("去付款");
                // Listeners replace any earlier one on the same button. Whatever state rendered
                // last decides what a tap does.
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(v, tid);
                    }
                });
                // The anonymous class captures mRealPay, so the variable must stay effectively
                // final. Assigning to it again after this point stops the code compiling.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount passed to goPay is the displayed sum of down payment and
                        // credit amount, not getOrderAmount.
                        goPay(v, tid, mRealPay);
                    }
                });
                // getRemark() must not be null here. An empty remark leaves the remark rows as
                // laid out.
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 11, shown as 已首付. The bottom buttons request a refund and open customer
            // service.
            case 11:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("已首付");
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    orderDetailProductNum.setText("X " + completeOrder.getProductList().get(0).getCount());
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            // Same as the other states: the pick/delivery block below replaces
                            // this label.
                            orderDetailTakeType.setText("发货时间");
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
                // 融资
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPaySecond = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPaySecond));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPaySecond));
                // Both buttons keep their visibility from the layout. This state only changes
                // their text and listeners.
                orderDetailBottomTextOne.setText("申请退款");
                orderDetailBottomTextTwo.setText("提交审核");
                // 申请退款
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 退款页面
                        Intent intent = new Intent(mContext, RefundDetailActivity.class);
                        //oid Ordnumber  Amount
                        intent.putExtra("oid", tid);
                        intent.putExtra("ordernumber", completeOrder.getOrderNumber());
                        // getOrderAmount is put as whatever numeric type it returns. The receiving
                        // screen has to read the extra with the matching getter or it gets the
                        // default value.
                        intent.putExtra("amount", completeOrder.getOrderAmount());
                        mContext.startActivity(intent);
                    }
                });
                // The 提交审核 button opens PhoneServiceActivity with only the order id.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 客户服务
                        Intent intent = new Intent(mContext, PhoneServiceActivity.class);
                        intent.putExtra("oid", tid);
                        mContext.startActivity(intent);
                    }
                });
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 13, shown as 审核失败. Display only: the whole bottom bar is hidden.
            case 13:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("审核失败");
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    // From this state on, the quantity prefix has no space after "X".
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                // 融资
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayThree = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayThree));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayThree));
                // Hiding the container also hides both buttons, so no listener is set in this
                // state.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 12, shown as 审核通过. Same rows as state 13, and the bottom bar is hidden as
            // well.
            case 12:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("审核通过");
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));
                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayFour = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayFour));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayFour));
                // No actions are offered in this state.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 14, shown as 融资成功. It differs from 12 and 13 only in also showing the
            // repayment detail when financing succeeded.
            case 14:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("融资成功");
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    // Here the repayment detail is shown on financing success alone, without
                    // checking mRepaymentInfosBeen.
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayFive = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayFive));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayFive));
                // The bottom bar is hidden, so this state offers no actions.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 15, shown as 融资失败. Display only, and the repayment detail stays as laid out.
            case 15:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("融资失败");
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPaySix = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPaySix));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPaySix));
                // No actions are offered in this state.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 16, shown as 已放款. The single visible button requests repayment of the whole
            // remaining balance.
            case 16:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("已放款");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                    // In this state the invoice row is made clickable for every pickup order, even
                    // one without an invoice.
                    orderDetailInvoice.setOnClickListener(this);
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));
                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPaySeven = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPaySeven));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPaySeven));
                // Unlike states 14 and later, the repayment detail here depends on
                // mRepaymentInfosBeen having entries, not on isIsFinancingSuc.
                if(!mRepaymentInfosBeen.isEmpty()){
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                }
                // Only the second button stays. Its text is set below and the first button is
                // removed from layout.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                orderDetailBottomTextTwo.setText("去付尾款");
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt is shown before the request goes out. The callbacks below
                        // show their own prompts for each outcome.
                        PromptDialog.firstStep(v, mContext, "付款中...");
                        // POST to root_url plus pay_repayment_all, with everything in the query
                        // string. uid is the stored "loginid" value, oid is tid, and ip is sent
                        // empty. A missing loginid puts "null" into the URL, because string
                        // concatenation renders a null reference that way.
                        OkHttpUtils.post().url(mContext.getString(R.string.root_url) + mContext.getString(R.string.pay_repayment_all) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + tid + "&ip=").build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Kept final so the delayed Runnable can dismiss it.
                                final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
                                // Back press cannot close this dialog. Only the timed dismiss
                                // below closes it.
                                dialog.setCancelable(false);
                                dialog.show();
                                // A second dialog object is built with the message and "fail"
                                // arguments. The dialog dismissed later is the first one, not this
                                // one.
                                new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
                                // new Handler() binds to the looper of the thread running this
                                // callback, so the dismiss runs on that same thread.
                                Handler time = new Handler();
                                time.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                }, 1000);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // The full response body is written to the error log under the tag
                                // "RepayAdapter".
                                Log.e("RepayAdapter", "response:" + response);
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                // The response must carry a "Code" primitive. If it is missing,
                                // getAsJsonPrimitive returns null and this line throws.
                                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                // Code 0 means the server created a repayment. Its "Data" string
                                // becomes the payment id for PayActivity.
                                if (code == 0) {
                                    PromptDialog.minuteStep(mContext, "", "success");
                                    String data = jsonObject.getAsJsonPrimitive("Data").getAsString();
                                    Intent payIntent = new Intent(mContext, PayActivity.class);
                                    // The flag "allrepayment" tells PayActivity which kind of
                                    // payment this is. The tid extra here is the server's Data
                                    // value, not this order's tid.
                                    payIntent.putExtra("flag", "allrepayment");
                                    payIntent.putExtra("tid", data);
                                    mContext.startActivity(payIntent);
                                } else if (code == 413) {
                                    PromptDialog.failStep(mContext, "逾期还款没有结清", "fail");
                                } else if (code == 414) {
                                    PromptDialog.failStep(mContext, "到期还款没有结清", "fail");
                                } else if (code == 401) {
                                    PromptDialog.failStep(mContext, "订单不存在", "fail");
                                } else {
                                    PromptDialog.failStep(mContext, "还款失败", "fail");
                                }
                            }
                        });
                    }
                });
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 17, shown as 审核中. Display only: the bottom bar is hidden.
            case 17:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("审核中");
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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

                // 融资
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));
                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayEight = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayEight));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayEight));
                // No actions are offered in this state.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 20, shown as 待发货. The repayment detail is shown on financing success, and the
            // bottom bar is hidden.
            case 20:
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    // From this state on, financing success also shows the repayment detail.
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayNine = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayNine));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayNine));
                // No actions are offered in this state.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 30, shown as 待收货. The single button either sends the pickup code or confirms
            // receipt.
            case 30:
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayTen = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayTen));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayTen));
                // The first button is removed from layout, so the second takes the row alone.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // For pickup orders the button sends the pickup code. For delivery orders it
                // confirms receipt. Both actions receive tid and the tapped view.
                if (completeOrder.getIsPick()) {//自提上门
                    orderDetailBottomTextTwo.setText("发送提货码");
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendPickCode(tid, v);
                        }
                    });
                } else {
                    orderDetailBottomTextTwo.setText("确认收货");
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmReiver(tid, v);
                        }
                    });
                }
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 40, shown as 待评价. The single button opens the evaluation screen for every
            // product in the order.
            case 40:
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayE = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayE));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayE));
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                orderDetailBottomTextTwo.setText("评价晒单");
                // 跳转评价
                List<String> pidList = new ArrayList<>();
                // An empty product list yields an empty id list. The single-product row above
                // would already have thrown for that case.
                for (ProductList productlis : completeOrder.getProductList()) {
                    pidList.add(productlis.getId());
                }
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, EvaluateActivity.class);
                        intent.putExtra("evaluate", tid);
                        // The cast works only because pidList is created as an ArrayList.
                        // Declaring it as another List type makes this throw ClassCastException at
                        // tap time. The lambda capture also needs pidList to stay effectively
                        // final.
                        intent.putStringArrayListExtra("pid", (ArrayList<String>) pidList);
                        startActivity(intent);
                    }
                });
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 41, shown as 已完成. The buttons view the evaluation and buy again.
            case 41:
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayE1 = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayE1));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayE1));
                orderDetailBottomTextOne.setText("查看评价");
                orderDetailBottomTextTwo.setText("再次购买");
                // 跳转评价
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                // 再次购买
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
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 42 is also shown as 已完成 and renders exactly like state 41, with the same two
            // buttons.
            case 42:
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayE2 = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayE2));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayE2));
                orderDetailBottomTextOne.setText("查看评价");
                orderDetailBottomTextTwo.setText("再次购买");
                // 跳转评价
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                // 再次购买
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
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // State 50, shown as 已取消. Only the buy-again button remains active.
            case 50:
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
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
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
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                            orderDetailTakeType.setText("发货时间");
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
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                double mRealPayCancel = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayCancel));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayCancel));
                // INVISIBLE keeps the first button's space, so the second button stays where it
                // sits in the other states. GONE would let it move.
                orderDetailBottomButtonOne.setVisibility(View.INVISIBLE);
                orderDetailBottomTextTwo.setText("再次购买");
                // 再次购买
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
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
        }

    }








}
