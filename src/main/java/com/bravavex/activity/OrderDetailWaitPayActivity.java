/*
 * Renders one order, chosen by the id passed in the intent, in either an instalment layout or a
 * full-payment layout, and wires the bottom buttons to the actions the order's state allows.
 * onCreate binds the views, then starts two independent GET requests that both carry the loginid
 * value and the order id. The first request fills completeOrder and hands off to instalmentPay or
 * fullPay. The second fills the repayment list and its adapter. The two responses can arrive in
 * either order, so each side checks the other's data before showing the repayment block for state
 * 16. Taps then post cancel, pay, confirm-receipt, pickup-code or final-payment requests, or open
 * other screens.
 */
package com.bravavex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.adapter.PeriodOrderDetailAdapter;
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
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Shows the details of an order that is waiting for payment, loading both the order
 * and its instalment (period) details.
 */
public class OrderDetailWaitPayActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Log tag for the two loading callbacks in onCreate. The action callbacks further down log
     * under the literal class name, and the final-payment callback logs under "RepayAdapter", so
     * filtering on this tag alone shows only the two load responses and their failures.
     */
    public static final String TAG = "OrderDetailWaitPayActivity";
    /**
     * Carrier row of the delivery block. Together with its divider, its text and the three
     * tracking-number fields below, it is made visible only inside the non-pickup branch of each
     * state case. There it is filled from getDistributionType and getDistributionNumber. Pickup
     * orders leave all six views at their layout defaults.
     */
    private RelativeLayout forgeinCompany;
    private TextView forgeinCompanyLine;
    private TextView forgeinCompanyText;
    private RelativeLayout forgeinNumber;
    private TextView forgeinNumberLine;
    private TextView forgeinNumberText;
    /**
     * Money section for full-payment orders. fullPay shows it and hides instalmentMessage, and
     * instalmentPay does the reverse. After an order loads with Code 0, exactly one of the two
     * sections is visible, even for a state that has no case.
     */
    private RelativeLayout fullMessage;
    /**
     * Money section for instalment orders: checked amount, down payment, plan text, shipping, loan
     * and final amount. Only instalmentPay writes to its rows.
     */
    private LinearLayout instalmentMessage;
    /**
     * Set to this in onCreate before either request is built. The callbacks, prompts and most
     * click listeners create their intents and dialogs through it, so it has to be assigned before
     * any request can finish.
     */
    private Context mContext;
    /**
     * Stays null until the first successful period-detail response arrives. That callback builds a
     * new adapter every time, holding the shared row list and the decoded periodOrderDetail.
     */
    private PeriodOrderDetailAdapter mDetailAdapter;
    private LinearLayout orderDetailAddress;
    private RelativeLayout orderDetailAloneProduct;
    private RelativeLayout orderDetailBottomBottom;
    private RelativeLayout orderDetailBottomButtonOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextOne;
    private TextView orderDetailBottomTextTwo;
    private TextView orderDetailCompany;
    /**
     * Shows getCheckAmount after a yuan sign. Every instalment state case makes it visible
     * together with orderDetailInstalmentTewn. fullPay never writes to either view, so on
     * full-payment orders they stay at their layout defaults.
     */
    private TextView orderDetailCridit;
    private Button orderDetailCustomerService;
    private RelativeLayout orderDetailDefaltAddress;
    private TextView orderDetailFirstPay;
    private TextView orderDetailFreight;
    private TextView orderDetailFreightin;
    /**
     * Loan amount row of the instalment section, filled from getLoanAmount in every instalment
     * state.
     */
    private TextView orderDetailInstalmentFinance;
    private TextView orderDetailInstalmentNine;
    /**
     * Shows the instalment plan as the period count, 期, a bar, the per-period amount and "/期". For
     * 12 periods the text starts "12期 | ￥", followed by what the two StringIntercept helpers
     * return for the per-period amount, then "/期".
     */
    private TextView orderDetailInstalmentNum;
    /**
     * Shows getFinalAmount. In every instalment case where financing succeeded and the order is a
     * pickup order, this row is hidden together with orderDetailInstalmentNine. Otherwise it stays
     * at its layout default.
     */
    private TextView orderDetailInstalmentRest;
    private TextView orderDetailInstalmentTewn;
    private RelativeLayout orderDetailInvoice;
    private TextView orderDetailInvoiceType;
    private TextView orderDetailMerchantName;
    private TextView orderDetailNumber;
    private TextView orderDetailOne;
    private TextView orderDetailPayType;
    private TextView orderDetailPaymentTime;
    private TextView orderDetailPlaceOrderTime;
    private TextView orderDetailProductCount;
    private TextView orderDetailProductDesc;
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductNum;
    private TextView orderDetailProductPrice;
    /**
     * Second half of the paid-total row. Every case passes the same double to this view and to
     * orderDetailRealInt, so the two texts always come from one amount.
     */
    private TextView orderDetailReal;
    /**
     * First half of the paid-total row. It receives priceInteger of the same amount whose
     * priceDecimal goes to orderDetailReal.
     */
    private TextView orderDetailRealInt;
    private RelativeLayout orderDetailRemark;
    private TextView orderDetailRemarkLine;
    private TextView orderDetailRemarkText;
    /**
     * Repayment detail block that wraps the period list. It becomes visible in three ways: from
     * states 14, 20, 30, 40, 41, 42 and 50 when financing succeeded, from state 16 when rows are
     * already loaded, and from the period callback when the state is 16 and rows exist. Nothing in
     * the shown code hides it again.
     */
    private LinearLayout orderDetailRepayDetail;
    private TextView orderDetailSelfAddr;
    private LinearLayout orderDetailSelfAddress;
    private TextView orderDetailSendTime;
    private RelativeLayout orderDetailShop;
    /**
     * Status label. Each state case writes its own text, for example 待付款 (awaiting payment) for
     * state 10 and 已取消 (cancelled) for state 50. A state without a case leaves the layout's
     * default text.
     */
    private TextView orderDetailState;
    /**
     * Time in the pickup or shipping row. For pickup orders it ends up as the formatted
     * getPickTime. For instalment delivery orders it keeps whatever the trace loop wrote for trace
     * state 20, if there was one. Full-payment delivery orders never write to it.
     */
    private TextView orderDetailTakeTime;
    /**
     * Label for orderDetailTakeTime. The pickup check that follows each trace loop sets it last:
     * 自提时间 (pickup time) for pickup orders and 发货时间 (shipping time) otherwise. Any label the loop
     * wrote is therefore replaced.
     */
    private TextView orderDetailTakeType;
    private TextView orderDetailTotalPrice;
    private TextView orderDetailTotalPricein;
    private TextView orderDetailTransportType;
    /**
     * Second-step block of the instalment section. Every instalment case shows it only when
     * isIsFinancingSuc is true, and the full-payment path never touches it.
     */
    private RelativeLayout orderDetailTwoStep;
    private TextView orderDetailUserAddr;
    private TextView orderDetailUserName;
    private TextView orderDetailUserPhone;
    private ImageView orderListBack;
    /**
     * Message icon in the header bar. initData hides it together with the search icon.
     */
    private RelativeLayout orderListMessage;
    /**
     * Receives one inflated 67x67 thumbnail per product for multi-product orders. It sits inside
     * orderListMoreProduct, the horizontal strip that replaces the single-product row.
     */
    private LinearLayout orderListMoreImageContainer;
    /**
     * Horizontal strip shown instead of orderDetailAloneProduct when the order holds more than one
     * product.
     */
    private HorizontalScrollView orderListMoreProduct;
    private ImageView orderListSearch;
    private TextView orderListTitle;
    /**
     * List of repayment periods. The period callback sets a fresh PeriodOrderDetailAdapter on it
     * after each successful load, and nothing else writes to it.
     */
    private MyListView oredersDetailLv;

    /**
     * Order id taken from the intent extra "oid". If the extra is absent the field stays null, no
     * request is sent and a toast appears. Listeners read this field when tapped and forward it to
     * the server requests and to the refund, service, payment and evaluation screens.
     */
    private String oid;
    View view;

    /**
     * Starts as an empty instance, so onClick and the period callback can call its getters before
     * the order response arrives. The order callback replaces it with the Gson result. Every
     * listener reads the field at tap time, not a copy taken when the listener was made.
     */
    private CompleteOrder completeOrder = new CompleteOrder();
    //分期订单细节
    private PeriodOrderDetail periodOrderDetail = new PeriodOrderDetail();
    //周期分期信息列表
    private List<PeriodOrderDetail.PeriodRepaymentInfosBean> mRepaymentInfosBeen = new ArrayList<>();

    /**
     * Lifecycle entry. It inflates the layout, binds the views, fills the header and registers the
     * listeners, and only then starts the two loads. Because the requests start after all three
     * init calls, no callback can reach an unbound view field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_wait_pay);
        // Assigned before the requests are built, because the period callback's adapter, the
        // prompts and most intents use this context.
        mContext = this;
        // getIntent is null-checked before the extra is read. If "oid" was not put into the
        // intent, getStringExtra returns null and the else branch at the end of onCreate shows the
        // empty-id toast.
        if (getIntent() != null) {
            oid = getIntent().getStringExtra("oid");
        }
        // Must run first. initData, initEvent and both render methods call methods on the fields
        // it assigns, so moving it later would throw NullPointerException at the first such call.
        initViews();
        // Sets the fixed header title and hides the icons this screen does not use. It depends
        // only on the views initViews has just bound.
        initData();
        // Sends clicks on the back arrow, shop row, single-product row and left bottom button to
        // this activity's onClick. State cases that need the left bottom button later replace its
        // listener with their own.
        initEvent();
        // Both requests need the order id. With a null id neither request starts, and the page
        // keeps its layout defaults apart from the header.
        if (oid != null) {
            //根据oid请求订单细节
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.get_order))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .addParams("oid", oid)
                    .build()
                    .execute(new StringCallback() {
                        // Order request failed before any response arrived. A non-cancelable
                        // dialog appears and closes after one second. The page stays unfilled, and
                        // nothing retries the request.
                        @Override
                        public void onError(Call call, final Exception e, int id) {
                            Log.e(TAG, "e:" + e);
                            // Login_MyDialog_Views is assigned to a Dialog variable, so it is a
                            // Dialog subtype. setCancelable(false) stops the back key from closing
                            // it, which leaves the delayed runnable below as the only thing that
                            // dismisses it.
                            final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            // A second dialog object is built with the failure text and the "fail"
                            // marker. It is not stored, and no show or dismiss call is made on it
                            // here.
                            new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
                            // The no-argument Handler binds to the current thread's looper and
                            // runs the dismiss 1000 ms later. Closing the activity within that
                            // second still leaves the runnable queued.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        // Receives the order body. Rendering depends on the Code field first and
                        // then on getIsPeriod.
                        @Override
                        public void onResponse(String response, int id) {
                            // Logs the raw body at error level under TAG, as the other debug
                            // output in this class does.
                            Log.e(TAG, "订单详情response:" + response);
                            // NetWorkUtil.sObject turns the body into the JsonObject that Code and
                            // Data are read from.
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            JsonPrimitive jsonPrimitive = jsonObject.getAsJsonPrimitive("Code");
                            int intValue = jsonPrimitive.getAsInt();
                            // Only Code 0 renders anything. Any other code leaves the page at its
                            // layout defaults and shows no prompt.
                            if (intValue == 0) {
                                JsonElement jsonElement = jsonObject.get("Data");
                                // Replaces the placeholder order with the decoded Data. The click
                                // listeners and onClick read the field later, so they see this
                                // object rather than the empty one.
                                completeOrder = new Gson().fromJson(jsonElement, CompleteOrder.class);
                                // getIsPeriod picks the layout. true leads to instalmentPay, which
                                // has fourteen state cases, and false leads to fullPay, which has
                                // seven plus an empty default.
                                if (completeOrder.getIsPeriod()) {
                                    Log.e(TAG, "分期订单详情：" + completeOrder.toString());
                                    // Called on the response callback. Because the period request
                                    // runs independently, mRepaymentInfosBeen may still be empty
                                    // at this point.
                                    instalmentPay();
                                } else {
                                    Log.e(TAG, "全额订单详情：" + completeOrder.toString());
                                    // Full-payment orders never read the period data, even though
                                    // the period request was also sent for them.
                                    fullPay();

                                }

                            }


                        }

                    });
            //根据oid请求分期订单详细信息
            OkHttpUtils
                    .get()
                    .url(getString(R.string.root_url) + getString(R.string.get_period_order))
                    .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                    .addParams("oid", oid)
                    .build()
                    .execute(new StringCallback() {
                        // Period request failed at the network level. The same one-second
                        // non-cancelable dialog as for the order request appears.
                        // mRepaymentInfosBeen and the adapter keep whatever they held before.
                        @Override
                        public void onError(Call call, final Exception e, int id) {
                            Log.e(TAG, "订单分期详情信息e：" + e);
                            // Same dialog pattern as the order failure. A page whose two requests
                            // both fail shows two of these dialogs, one after the other.
                            final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
                            dialog.setCancelable(false);
                            dialog.show();
                            new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 1000);
                        }

                        // Receives the period body, which is decoded only when Code is 0 and Data
                        // is not a JSON null.
                        @Override
                        public void onResponse(String response, int id) {
                            // Logs the raw period body under TAG.
                            Log.e(TAG, "订单分期详情信息response：" + response);
                            JsonObject jsonObject = NetWorkUtil.sObject(response);
                            // Reads Code directly from the parsed object. Any value other than 0
                            // leaves the list, adapter and repayment block untouched.
                            int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                            if (code == 0) {
                                // A JSON null Data means the order has no period detail. The list,
                                // the adapter and the repayment block then stay as they were.
                                if (!(jsonObject.get("Data") instanceof JsonNull)) {
                                    // Decodes into a new PeriodOrderDetail that replaces the
                                    // field. The adapter created below receives this object as
                                    // well as the row list.
                                    periodOrderDetail = new Gson().fromJson(jsonObject.get("Data"), PeriodOrderDetail.class);
                                    // Cleared before copying, so a second successful response
                                    // replaces the rows instead of appending them after the first
                                    // set.
                                    mRepaymentInfosBeen.clear();
                                    // Copies row by row from getPeriodRepaymentInfos into the
                                    // shared list. instalmentPay's state-16 case checks the same
                                    // list for emptiness.
                                    for (PeriodOrderDetail.PeriodRepaymentInfosBean b:periodOrderDetail.getPeriodRepaymentInfos()) {
                                        mRepaymentInfosBeen.add(b);
                                    }
                                    // A new adapter is built on every successful response. It gets
                                    // the context, the shared row list and the detail object.
                                    mDetailAdapter = new PeriodOrderDetailAdapter(mContext, mRepaymentInfosBeen, periodOrderDetail);
                                    // Setting the adapter makes the list draw the rows just
                                    // copied.
                                    oredersDetailLv.setAdapter(mDetailAdapter);
                                    // Asks the list to redraw from the adapter that was just set.
                                    mDetailAdapter.notifyDataSetChanged();
                                    // State 16 shows the repayment detail once rows exist, even if
                                    // the order detail was rendered before this response.
                                    if (completeOrder.getOrderState() == 16 && !mRepaymentInfosBeen.isEmpty()) {
                                        orderDetailRepayDetail.setVisibility(View.VISIBLE);
                                    }

                                }

                            }
                        }
                    });
        } else {
            // Reached only when the order id is null. A short toast reports it, and the activity
            // stays open on its unfilled layout.
            Toast.makeText(this, "订单号为空！", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fills the instalment section from completeOrder. Each state case writes the same header,
     * address, product, invoice, trace-time and amount rows, and the cases differ in the status
     * label, whether the repayment block shows, and what the bottom buttons do. Every case needs
     * at least one product, because the single-product branch reads get(0). A state with no case
     * leaves the instalment section visible but unfilled.
     */
    private void instalmentPay(){
        // The full-payment section is hidden before the switch, so even a state without a case
        // shows only the instalment section.
        fullMessage.setVisibility(View.GONE);
        // Shown for every state code, because it runs before the switch.
        instalmentMessage.setVisibility(View.VISIBLE);
        // Cases cover 10, 11, 12, 13, 14, 15, 16, 17, 20, 30, 40, 41, 42 and 50, listed out of
        // numeric order and with no default. Each case ends in break, so none runs into the next.
        switch (completeOrder.getOrderState()) {
            // 待付款 (awaiting payment). This is the only instalment state whose buttons cancel the
            // order and start payment. The pay amount is the down payment plus the checked amount,
            // not the order total.
            case 10:
                // The order number is shown after the 订单号 prefix.
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("待付款");
                orderDetailUserName.setText(completeOrder.getReceiver());
                // Receiver name and phone are copied as they are, with no formatting.
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                // Pickup orders hide the two delivery-address views and show the self-pickup
                // address with " 自提" appended. Delivery orders do the reverse. Both branches set
                // all three visibilities, so the result does not depend on the layout defaults.
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                } else {
                    // Delivery path: the self-pickup block is hidden and the receiver address goes
                    // into orderDetailUserAddr.
                    orderDetailSelfAddress.setVisibility(View.GONE);
                    orderDetailDefaltAddress.setVisibility(View.VISIBLE);
                    orderDetailAddress.setVisibility(View.VISIBLE);
                    orderDetailUserAddr.setText(completeOrder.getAddress());
                }
                // Shop name for the merchant row. Tapping that row opens the shop through onClick,
                // using getShopId.
                orderDetailMerchantName.setText(completeOrder.getShopName());
                // Product count is the list size followed by 件, so an order with three products
                // shows "3件".
                orderDetailProductCount.setText(completeOrder.getProductList().size() + "件");
                // More than one product switches to the thumbnail strip. Otherwise the
                // single-product row is used, which needs at least one entry because it reads
                // get(0).
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    // One thumbnail per product, in list order. Each one is appended to the
                    // container without any check of what it already holds.
                    for (ProductList productList : completeOrder.getProductList()) {
                        // With attachToRoot false, inflate returns the item view itself, carrying
                        // the container's layout params. The addView call below then attaches it.
                        View view = (LayoutInflater.from(this)).inflate(R.layout.item_order_list_image, orderListMoreImageContainer, false);
                        SimpleDraweeView mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_order_list_more_image);
                        String url = productList.getPicture();
                        // The image URL is the getImageUrl base, then the file name from
                        // imgUrlName, then "_67x67", then the extension from imgUrlExt. If those
                        // helpers returned "abc" and ".jpg", the URL would end in "abc_67x67.jpg".
                        mSimpleDraweeView.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                        orderListMoreImageContainer.addView(view);
                    }
                } else {
                    // Single-product path: the strip is hidden and the fixed product row is shown.
                    orderListMoreProduct.setVisibility(View.GONE);
                    orderDetailAloneProduct.setVisibility(View.VISIBLE);
                    // The image, name, quantity and unit price all come from the first list entry.
                    String url = completeOrder.getProductList().get(0).getPicture();
                    orderDetailProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(url) + "_67x67" + StringIntercept.imgUrlExt(url)));
                    orderDetailProductDesc.setText(completeOrder.getProductList().get(0).getName());
                    // Quantity is shown as "X " and the count, so a count of 2 reads "X 2". Most
                    // other cases omit the space.
                    orderDetailProductNum.setText("X " + completeOrder.getProductList().get(0).getCount());
                    // The yuan sign, then priceInteger of the unit price, then priceDecimal of the
                    // same price, joined as text.
                    orderDetailProductPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getProductList().get(0).getPrice()) + StringIntercept.priceDecimal(completeOrder.getProductList().get(0).getPrice()));
                }
                // Pay type is shown as the server sent it.
                orderDetailPayType.setText(completeOrder.getPayType());
                if (completeOrder.getIsPick()) {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                } else {
                    orderDetailTransportType.setText(completeOrder.getDeliveryType());
                }
                // With an invoice, the title and invoice info are shown and the invoice row opens
                // InvoiceDetailActivity. Appending "" turns each value into text, so a null value
                // would show as the word null.
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    // The invoice row's listener is attached here only when an invoice exists.
                    // Without one the row has no listener, and taps do nothing.
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    // Without an invoice the detail line is hidden and the company text reads
                    // 不需要发票 (no invoice needed). The other cases use the shorter 不要发票.
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不需要发票");
                }
                // Trace entries fill the time rows by their state: 10 sets the order time, 11 the
                // payment time and 20 the take time. When several entries share a state, the last
                // one wins. A null trace list skips the loop and leaves those rows at their
                // defaults.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            // Trace state 11 fills the payment-time row. The full-payment path
                            // uses trace state 20 for this row instead.
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
                            // The label written here is replaced by the pickup check below, which
                            // sets orderDetailTakeType in both of its branches. Only the time text
                            // can survive, and only for delivery orders.
                            orderDetailTakeType.setText("取货时间");
                        }
                    }
                }
                // Runs after the trace loop. For pickup orders getPickTime overwrites any trace-20
                // time, and for both kinds of order the label written here is the one that stays.
                if (completeOrder.getIsPick()) {
                    // dateFormat returns an empty string when the pick time does not parse, which
                    // leaves the row blank.
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    // Delivery orders label the row 发货时间 (shipping time) and reveal the carrier
                    // and tracking-number rows.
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
                orderDetailCridit.setVisibility(View.VISIBLE);
                // Checked amount, written as yuan sign plus integer part plus decimal part. The
                // same figure is added to the down payment to make the paid total below.
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    // Only when financing succeeded. Pickup orders then also hide
                    // orderDetailInstalmentNine and the final-amount row, so those two rows appear
                    // only for delivery orders.
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    if (completeOrder.getIsPick()) {
                        orderDetailInstalmentNine.setVisibility(View.GONE);
                        orderDetailInstalmentRest.setVisibility(View.GONE);
                    }
                }
                // Order amount in the instalment section. It goes into the instalment total view,
                // not the full-payment total view.
                orderDetailTotalPricein.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                // Down payment, which is also the first term of the paid total computed below.
                orderDetailFirstPay.setText("￥" + StringIntercept.priceInteger(completeOrder.getDownPayAmount()) + StringIntercept.priceDecimal(completeOrder.getDownPayAmount()));
                // Plan text built from getPeriodNum and the per-period amount.
                orderDetailInstalmentNum.setText(completeOrder.getPeriodNum() + "期 | ￥" + StringIntercept.priceInteger(completeOrder.getPerPeriodAmount()) + StringIntercept.priceDecimal(completeOrder.getPerPeriodAmount()) + "/期");
                // Shipping in the instalment section goes through the StringIntercept helpers,
                // unlike fullPay, which appends the raw value.
                orderDetailFreightin.setText("￥" + StringIntercept.priceInteger(completeOrder.getShippingPrice()) + StringIntercept.priceDecimal(completeOrder.getShippingPrice()));
                orderDetailInstalmentFinance.setText("￥" + StringIntercept.priceInteger(completeOrder.getLoanAmount()) + StringIntercept.priceDecimal(completeOrder.getLoanAmount()));
                orderDetailInstalmentRest.setText("￥" + StringIntercept.priceInteger(completeOrder.getFinalAmount()) + StringIntercept.priceDecimal(completeOrder.getFinalAmount()));
                // Paid total for this state: down payment plus checked amount. With 300 down and
                // 1200 checked it is 1500, which is split across orderDetailRealInt and
                // orderDetailReal and later passed to goPay.
                double mRealPay = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPay));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPay));
                // Left button reads 取消订单 (cancel order) and right button reads 去付款 (go to
                // payment).
                orderDetailBottomTextOne.setText("取消订单");
                orderDetailBottomTextTwo.setText("去付款");
                // Replaces the confirm-dialog listener set by initEvent. A tap posts the cancel
                // request at once, using the current oid.
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(v, oid);
                    }
                });
                // The right button starts the pay request. Its amount is fixed now, while the
                // order id is read when the button is tapped.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mRealPay is effectively final, captured when this case runs. A later
                        // change to completeOrder does not change the amount that is sent.
                        goPay(v, oid, mRealPay);
                    }
                });
                // A non-empty remark shows the remark row, its divider and the text. An empty
                // remark leaves them at their layout defaults.
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 已首付 (down payment made). The left button opens the refund screen and the right
            // button opens PhoneServiceActivity. Neither tap sends a request from this activity.
            case 11:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                orderDetailState.setText("已首付");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                // Same address rule as state 10: the pickup flag alone decides which address block
                // is shown.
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
                // Product count and product rows follow the same rule as state 10, including the
                // need for at least one product.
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
                // Invoice handling matches state 10. Only the no-invoice text differs: 不要发票 here.
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                // Trace loop. From this case on, trace state 20 writes 发货时间 (shipping time), but
                // that label is still replaced by the pickup check below.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
                            orderDetailTakeType.setText("发货时间");
                        }
                    }
                }
                // Pickup orders replace the trace time with getPickTime. Delivery orders keep the
                // trace time and reveal the carrier rows.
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
                // Checked amount, shown in every instalment state whatever the audit or financing
                // outcome.
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));

                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    // Second-step block and the pickup hiding rule, the same as in state 10.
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
                // Same down-payment-plus-checked-amount sum as state 10. Here it is only shown and
                // is not passed to any button.
                double mRealPaySecond = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPaySecond));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPaySecond));
                // Left button reads 申请退款 (apply for refund) and right button reads 提交审核 (submit
                // for audit).
                orderDetailBottomTextOne.setText("申请退款");
                orderDetailBottomTextTwo.setText("提交审核");
                // 申请退款
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 退款页面
                        Intent intent = new Intent(mContext, RefundDetailActivity.class);
                        //oid Ordnumber  Amount, under the whole order's refund flag as in the order list
                        intent.putExtra("flag", 2);
                        // RefundDetailActivity receives the order id, the order number and
                        // getOrderAmount. The refund amount extra is therefore the full order
                        // amount, not the paid total shown above.
                        intent.putExtra("oid", oid);
                        intent.putExtra("ordernumber", completeOrder.getOrderNumber());
                        intent.putExtra("amount", completeOrder.getOrderAmount());
                        mContext.startActivity(intent);
                    }
                });
                // The right button's listener only opens another screen. No request is sent from
                // this case.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 客户服务
                        Intent intent = new Intent(mContext, PhoneServiceActivity.class);
                        // PhoneServiceActivity receives only the order id, under "oid".
                        intent.putExtra("oid", oid);
                        mContext.startActivity(intent);
                    }
                });
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 审核失败 (audit failed). All rows are filled, but the whole bottom bar is hidden, so
            // this state offers no action on the page.
            case 13:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 13. This case sits before case 12 in the switch, which does
                // not affect which case runs.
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
                // Product rendering is the same as in the earlier states. Single-product quantity
                // here is written as "X" with no space.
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
                // An invoice still opens its detail screen in this state, because the invoice
                // listener is attached whenever an invoice exists.
                if (completeOrder.getIsHasInvoice()) {
                    orderDetailOne.setVisibility(View.VISIBLE);
                    orderDetailCompany.setText(completeOrder.getInvoiceTitle() + "");
                    orderDetailInvoiceType.setText(completeOrder.getInvoiceInfo() + "");
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                // Trace loop with the 发货时间 label, replaced by the pickup check below as in the
                // other cases.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
                            orderDetailTakeType.setText("发货时间");
                        }
                    }
                }
                // Pickup-time override, the same as in the earlier cases.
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
                // Paid total for the failed-audit state: down payment plus checked amount, shown
                // only.
                double mRealPayThree = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayThree));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayThree));
                // Hides the bottom bar container that holds both buttons, so neither the initEvent
                // listener nor any state listener can be reached.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 审核通过 (audit passed). Rendered like state 13: full details and no bottom bar. This
            // case does not show the repayment block.
            case 12:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 12.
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
                    // Single-product quantity uses "X" without a space, as in state 13.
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
                // Trace loop. As elsewhere, trace state 20 fills the take-time row only when such
                // an entry exists.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 11) {
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                // Checked-amount row made visible. This case has no comment marker in front of it
                // but does the same as the others.
                orderDetailInstalmentTewn.setVisibility(View.VISIBLE);
                orderDetailCridit.setVisibility(View.VISIBLE);
                orderDetailCridit.setText("￥" + StringIntercept.priceInteger(completeOrder.getCheckAmount()) + StringIntercept.priceDecimal(completeOrder.getCheckAmount()));
                // 融租
                if (completeOrder.isIsFinancingSuc()) {
                    // Second-step block shown when financing succeeded. Unlike states 14 and
                    // later, the repayment block is not shown here.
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
                // Paid total: down payment plus checked amount, with no button attached to it.
                double mRealPayFour = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayFour));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayFour));
                // No bottom actions in this state.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 融资成功 (financing succeeded). Rendered like state 12, but when isIsFinancingSuc is
            // true the repayment block is also shown.
            case 14:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 14.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Financing-success branch. The repayment block is shown alongside the
                    // second-step block.
                    orderDetailTwoStep.setVisibility(View.VISIBLE);
                    // Shown without checking whether repayment rows exist yet. If the period
                    // response has not arrived, the block appears with an empty list until it
                    // does.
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
                // Paid total shown only. Nothing in this state acts on it.
                double mRealPayFive = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayFive));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayFive));
                // The bottom bar is hidden, so this state has no actions.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 融资失败 (financing failed). No actions are offered. The second-step block still depends
            // only on isIsFinancingSuc, so it shows if that flag is true.
            case 15:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 15.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Second-step block for state 15, without the repayment block.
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
                // Paid total shown only.
                double mRealPaySix = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPaySix));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPaySix));
                // No bottom actions.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 已放款 (loan released). This is the only instalment state with a final-payment button.
            // The repayment block is shown here only if rows are already loaded; otherwise the
            // period callback shows it later.
            case 16:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 16. The period callback also checks for this code when its
                // rows arrive.
                orderDetailState.setText("已放款");
                orderDetailUserName.setText(completeOrder.getReceiver());
                orderDetailUserPhone.setText(completeOrder.getReceiverMobile());
                if (completeOrder.getIsPick()) {
                    orderDetailDefaltAddress.setVisibility(View.GONE);
                    orderDetailAddress.setVisibility(View.GONE);
                    orderDetailSelfAddress.setVisibility(View.VISIBLE);
                    orderDetailSelfAddr.setText(completeOrder.getAddress() + " 自提");
                    // In this state pickup orders attach the invoice listener even when there is
                    // no invoice. onClick checks getIsHasInvoice again, so such a tap does
                    // nothing.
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
                // Regular invoice branch. For a pickup order that has an invoice, the same
                // listener is attached a second time, which has no further effect.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Second-step block for state 16. The repayment block is handled separately
                    // below, based on the row list.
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
                // Paid total: down payment plus checked amount, shown only. The final-payment
                // request does not send an amount.
                double mRealPaySeven = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPaySeven));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPaySeven));
                // Covers the case where the period response arrived first. If it arrives later,
                // the callback's own state-16 check shows the block instead.
                if(!mRepaymentInfosBeen.isEmpty()){
                    orderDetailRepayDetail.setVisibility(View.VISIBLE);
                }
                // The left button is removed with GONE, so the right button is the only action.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // Right button reads 去付尾款 (pay the final balance).
                orderDetailBottomTextTwo.setText("去付尾款");
                // A tap posts a settle-all request. On Code 0 PayActivity opens with the trade
                // reference from the server. Other codes end with a specific failure message.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called with the tapped view and the in-progress text 付款中... (paying).
                        // Each callback path then calls failStep or minuteStep.
                        PromptDialog.firstStep(v, mContext, "付款中...");
                        // POST to root_url plus pay_repayment_all, with everything in the query
                        // string. uid is the stored "loginid" value, oid is this order's id, and ip
                        // is sent empty. A missing loginid puts "null" into the URL, because string
                        // concatenation renders a null reference that way.
                        OkHttpUtils.post().url(mContext.getString(R.string.root_url) + mContext.getString(R.string.pay_repayment_all) + "?uid=" + SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid + "&ip=").build().execute(new StringCallback() {
                            // Network failure during the final payment.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Ends the prompt with the connection-failure text and "fail".
                                // Nothing retries, and the button stays active for another tap.
                                PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Logs the raw final-payment body under the "RepayAdapter" tag
                                // rather than TAG.
                                Log.e("RepayAdapter", "response:" + response);
                                // Parses the body into the JsonObject that Code and Data are read
                                // from.
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                // Code decides the outcome: 0 opens payment, 413 and 414 report
                                // unsettled repayments, 401 reports that the order does not exist,
                                // and any other code shows a generic failure.
                                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();
                                if (code == 0) {
                                    // minuteStep gets an empty message and "success". It runs
                                    // before PayActivity starts.
                                    PromptDialog.minuteStep(mContext, "", "success");
                                    // On success Data must be a JSON primitive. It is read as a
                                    // string and forwarded as the trade id.
                                    String data = jsonObject.getAsJsonPrimitive("Data").getAsString();
                                    // PayActivity is started through mContext, which is this
                                    // activity.
                                    Intent payIntent = new Intent(mContext, PayActivity.class);
                                    // The flag "allrepayment" tells PayActivity which kind of
                                    // payment this is. The tid extra here is the server's Data
                                    // value, not this order's oid.
                                    payIntent.putExtra("flag", "allrepayment");
                                    payIntent.putExtra("tid", data);
                                    // The detail screen stays open underneath PayActivity. Nothing
                                    // here refreshes it afterwards.
                                    mContext.startActivity(payIntent);
                                } else if (code == 413) {
                                    // 413: overdue repayments are not settled (逾期还款没有结清).
                                    PromptDialog.failStep(mContext, "逾期还款没有结清", "fail");
                                } else if (code == 414) {
                                    // 414: repayments that have fallen due are not settled
                                    // (到期还款没有结清).
                                    PromptDialog.failStep(mContext, "到期还款没有结清", "fail");
                                } else if (code == 401) {
                                    // 401: the order does not exist (订单不存在).
                                    PromptDialog.failStep(mContext, "订单不存在", "fail");
                                } else {
                                    // Any other non-zero code shows 还款失败 (repayment failed).
                                    PromptDialog.failStep(mContext, "还款失败", "fail");
                                }
                            }
                        });
                    }
                });
                // Remark rows are handled the same way as in every other case.
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 审核中 (under audit). Rendered like states 12 and 15: full details, bottom bar hidden,
            // no repayment block.
            case 17:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 17.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Second-step block for state 17, with the same pickup hiding rule.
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
                // Paid total shown only.
                double mRealPayEight = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayEight));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayEight));
                // No bottom actions while the audit is pending.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 待发货 (awaiting shipment) on an instalment order. No actions are offered, and the
            // repayment block appears once financing has succeeded.
            case 20:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 20. The full-payment path uses the same code and label.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // The repayment block is shown without checking the row count, as in states 14
                    // and later.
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
                // Paid total shown only.
                double mRealPayNine = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayNine));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayNine));
                // No bottom actions while awaiting shipment.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 待收货 (awaiting receipt). The left button is hidden, and the right button either sends
            // a pickup code or confirms receipt, depending on getIsPick.
            case 30:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 30.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Financing-success branch with the repayment block.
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
                // GONE takes the left button out of the layout.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // For pickup orders the button sends the pickup code. For delivery orders it
                // confirms receipt. Both actions receive oid and the tapped view.
                if (completeOrder.getIsPick()) {//自提上门
                    // Right button text for pickup orders: 发送提货码 (send pickup code).
                    orderDetailBottomTextTwo.setText("发送提货码");
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // sendPickCode shows the outcome but keeps the screen open, so the
                            // button can be tapped again.
                            sendPickCode(oid, v);
                        }
                    });
                } else {
                    // Right button text for delivery orders: 确认收货 (confirm receipt).
                    orderDetailBottomTextTwo.setText("确认收货");
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // confirmReiver closes the screen two seconds after a Code 0 response.
                            confirmReiver(oid, v);
                        }
                    });
                }
                // Remark rows are handled as in the other cases.
                if(!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 待评价 (awaiting evaluation). The right button opens EvaluateActivity with the order id
            // and the id of every product.
            case 40:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 40.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Financing-success branch with the repayment block, the same as states 20 and
                    // 30.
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
                // The left button is removed, so evaluation is the only action.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // Right button reads 评价晒单 (evaluate and share).
                orderDetailBottomTextTwo.setText("评价晒单");
                // 跳转评价
                List<String> pidList = new ArrayList<>();
                // Collects every product id in list order before the listener is attached. The
                // list is built once here, not when the button is tapped.
                for (ProductList productlis : completeOrder.getProductList()) {
                    pidList.add(productlis.getId());
                }
                // Unlike the full-payment state 40, the bottom bar is not hidden for multi-product
                // orders here.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, EvaluateActivity.class);
                        // The order id travels under the key "evaluate", not "oid".
                        intent.putExtra("evaluate", oid);
                        // pidList was created as an ArrayList, so this cast always succeeds.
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
            // 已完成 (completed), state 41. The left button opens the first product in evaluation
            // mode and the right button opens it again for purchase.
            case 41:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 41. State 42 uses the same text.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Financing-success branch with the repayment block.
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
                // Left button reads 查看评价 (view evaluations) and right button reads 再次购买 (buy
                // again).
                orderDetailBottomTextOne.setText("查看评价");
                orderDetailBottomTextTwo.setText("再次购买");
                // 跳转评价
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first product's id is used, even for multi-product orders.
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                // 再次购买
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens ProductActivity directly through this activity rather than through
                        // goEvaluate.
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, ProductActivity.class);
                        // A SimpleProduct carrying only the id is built. No other product field is
                        // copied from the order.
                        SimpleProduct simpleProduct = new SimpleProduct();
                        simpleProduct.setId(completeOrder.getProductList().get(0).getId());
                        // ProductActivity receives flag 101 here and 100 from goEvaluate. The flag
                        // is the only difference between the two calls.
                        intent.putExtra("flag", 101);
                        // The product travels as the "simpleproduct" extra.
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
            // State 42, also labelled 已完成 and rendered the same way as state 41.
            case 42:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 42, identical to state 41.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                        // Evaluation again targets only the first product.
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                // 再次购买
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buy-again intent identical to the one in state 41.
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
            // 已取消 (cancelled). The left button is made INVISIBLE and the right button opens the
            // first product for buying again.
            case 50:
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 50.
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
                            orderDetailTakeTime.setText(dateFormat(orderTraceList.getHandleTime()));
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
                    // Even a cancelled order shows the repayment block when financing succeeded.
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
                // Paid total for the cancelled state, shown only.
                double mRealPayCancel = completeOrder.getDownPayAmount() + completeOrder.getCheckAmount();
                orderDetailRealInt.setText(StringIntercept.priceInteger(mRealPayCancel));
                orderDetailReal.setText(StringIntercept.priceDecimal(mRealPayCancel));
                // INVISIBLE keeps the left button's space in the layout. The other states use
                // GONE, which removes that space.
                orderDetailBottomButtonOne.setVisibility(View.INVISIBLE);
                // Right button reads 再次购买 (buy again).
                orderDetailBottomTextTwo.setText("再次购买");
                // 再次购买
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buy-again intent with flag 101 and the first product id, the same as in
                        // states 41 and 42.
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

    /**
     * Fills the full-payment section from completeOrder for states 10, 20, 30, 40, 41, 42 and 50.
     * Any other state reaches the empty default. The paid total is the order amount plus shipping.
     * The trace loop reads only trace states 10 and 20 and puts the 20 time into the payment row.
     * As with the instalment path, every case needs at least one product.
     */
    private void fullPay() {
        // Shows the full-payment money rows. Every full-payment case fills them.
        fullMessage.setVisibility(View.VISIBLE);
        // Hides the instalment rows before the switch, so a state without a case still shows only
        // this section.
        instalmentMessage.setVisibility(View.GONE);
        // Uses the same state codes as the instalment path but fewer of them. The codes from 11 to
        // 17 have no case here.
        switch (completeOrder.getOrderState()) {
            // 待付款 (awaiting payment). This is the only full-payment state with cancel and pay
            // buttons.
            case 10:
                //待付款
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 10, the same as on the instalment path.
                orderDetailState.setText("待付款");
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
                // Multi-product orders get the thumbnail strip. Single-product orders use get(0)
                // for the fixed row.
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailAloneProduct.setVisibility(View.GONE);
                    orderListMoreProduct.setVisibility(View.VISIBLE);
                    for (ProductList productList : completeOrder.getProductList()) {
                        // Inflates each thumbnail without attaching it, then adds it below, the
                        // same as on the instalment path.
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
                    // Here "" is placed first, so null values also render as the word null.
                    orderDetailCompany.setText("" + completeOrder.getInvoiceTitle());
                    orderDetailInvoiceType.setText("" + completeOrder.getInvoiceInfo());
                    orderDetailInvoice.setOnClickListener(this);
                } else {
                    orderDetailOne.setVisibility(View.GONE);
                    orderDetailCompany.setText("不要发票");
                }
                // Full-payment orders take the payment time from trace state 20. Trace state 11 is
                // ignored on this path.
                if (completeOrder.getOrderTraceList() != null) {
                    for (OrderTraceList orderTraceList : completeOrder.getOrderTraceList()) {
                        if (orderTraceList.getState() == 10) {
                            // Trace state 10 fills the order-time row.
                            orderDetailPlaceOrderTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        } else if (orderTraceList.getState() == 20) {
                            // Trace state 20 fills the payment-time row rather than the take-time
                            // row.
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                // For pickup orders getPickTime is the only source of the take time. Delivery
                // orders leave the take time untouched and reveal the carrier rows.
                if (completeOrder.getIsPick()) {
                    orderDetailTakeTime.setText(dateFormat(completeOrder.getPickTime()));
                    orderDetailTakeType.setText("自提时间");
                } else {
                    // The delivery label is set even though no time is written to the row on this
                    // path.
                    orderDetailTakeType.setText("发货时间");
                    forgeinCompanyLine.setVisibility(View.VISIBLE);
                    forgeinCompany.setVisibility(View.VISIBLE);
                    forgeinCompanyText.setText(completeOrder.getDistributionType());
                    forgeinNumberLine.setVisibility(View.VISIBLE);
                    forgeinNumber.setVisibility(View.VISIBLE);
                    forgeinNumberText.setText(completeOrder.getDistributionNumber());
                }
                // The order amount goes through the two StringIntercept helpers.
                orderDetailTotalPrice.setText("￥" + StringIntercept.priceInteger(completeOrder.getOrderAmount()) + StringIntercept.priceDecimal(completeOrder.getOrderAmount()));
                // Shipping is appended to the yuan sign as it is, without the StringIntercept
                // helpers. Its text follows Java's default string conversion for the getter's
                // return type.
                orderDetailFreight.setText("￥" + completeOrder.getShippingPrice());
                // Final because the pay listener below captures it. The amount passed to goPay is
                // fixed when fullPay runs, while oid is read at click time. For example, an order
                // amount of 99.5 with 10 freight gives 109.5, which is split into an integer part
                // for orderDetailRealInt and a decimal part for orderDetailReal.
                final double totalPrice23 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice23));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice23));
                // Left button reads 取消订单 (cancel order) and right button reads 去付款 (go to
                // payment).
                orderDetailBottomTextOne.setText("取消订单");
                orderDetailBottomTextTwo.setText("去付款");
                // Replaces initEvent's dialog listener. A tap posts the cancel request straight
                // away.
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消订单
                        cancelOrder(v, oid);
                    }
                });
                // Pays the order total plus shipping, as fixed when this case ran.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去付款
                        goPay(v, oid, totalPrice23);
                    }
                });
                // Remark rows are handled the same way as on the instalment path.
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 待发货 (awaiting shipment). The same rows as state 10 are filled, and the bottom bar is
            // hidden.
            case 20:
                //待发货
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 20.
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
                            // As in state 10, trace state 20 fills the payment-time row.
                            orderDetailPaymentTime.setText(dateFormat(orderTraceList.getHandleTime()));
                        }
                    }
                }
                // Pickup-time override and carrier rows, the same as state 10.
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
                // Order amount plus shipping. With 199 and 12 the total is 211. It is shown only;
                // no button uses it in this state.
                double totalPrice24 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice24));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice24));
                // The bottom bar is hidden, so there are no actions while awaiting shipment.
                orderDetailBottomBottom.setVisibility(View.GONE);
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 待收货 (awaiting receipt). Same button rule as instalment state 30: pickup orders send
            // a code and delivery orders confirm receipt.
            case 30:
                //待收货
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 30.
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
                // Paid total, shown only.
                double totalPrice25 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice25));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice25));
                // Only the right button remains. Pickup orders send the pickup code; delivery
                // orders confirm receipt. Both read oid at click time.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // Pickup orders get the send-code action and delivery orders get the
                // confirm-receipt action.
                if (completeOrder.getIsPick()) {
                    orderDetailBottomTextTwo.setText("发送提货码");
                    // The send-code listener passes the current oid and the tapped view.
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //发送提货码
                            sendPickCode(oid, v);
                        }
                    });
                } else {
                    // Right button reads 确认收货 (confirm receipt).
                    orderDetailBottomTextTwo.setText("确认收货");
                    // The confirm listener closes the screen two seconds after a Code 0 response.
                    orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认收货
                            confirmReiver(oid, v);
                        }
                    });
                }
                if (!completeOrder.getRemark().isEmpty()) {
                    orderDetailRemarkLine.setVisibility(View.VISIBLE);
                    orderDetailRemark.setVisibility(View.VISIBLE);
                    orderDetailRemarkText.setText(completeOrder.getRemark());
                }
                break;
            // 待评价 (awaiting evaluation). The bottom bar shows only for single-product orders, so
            // multi-product orders get no evaluation button here.
            case 40:
                //待评价
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 40.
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
                // The first check hides the bar for multi-product orders. The if/else below
                // repeats that check and also makes the bar visible for single-product orders, so
                // the later block decides the result.
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailBottomBottom.setVisibility(View.GONE);
                }
                // The left button is removed, leaving evaluation as the only action.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                if (completeOrder.getProductList().size() > 1) {
                    orderDetailBottomBottom.setVisibility(View.GONE);
                } else {
                    // A single-product order shows the bar, so its only button opens the
                    // evaluation screen.
                    orderDetailBottomBottom.setVisibility(View.VISIBLE);
                }
                // Right button reads 评价晒单 (evaluate and share).
                orderDetailBottomTextTwo.setText("评价晒单");
                // Declared final because the listener captures it. It is filled with every product
                // id in list order.
                final List<String> pidList = new ArrayList<>();
                for (ProductList productList : completeOrder.getProductList()) {
                    pidList.add(productList.getId());
                }
                // The evaluation listener is attached whether or not the bar is visible. It can
                // only be reached when the bar shows.
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价晒单
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, EvaluateActivity.class);
                        // EvaluateActivity receives the order id as "evaluate" and the id list as
                        // "pid".
                        intent.putExtra("evaluate", oid);
                        // The cast holds because pidList was created as an ArrayList.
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
            // 已完成 (completed), state 41. The left button opens the first product in evaluation
            // mode and the right button opens it for buying again.
            case 41:
                //已完成
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 41.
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
                // Order amount plus shipping, shown only.
                double totalPrice27 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice27));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice27));
                // Left button reads 查看评价 (view evaluations) and right button reads 再次购买 (buy
                // again).
                orderDetailBottomTextOne.setText("查看评价");
                orderDetailBottomTextTwo.setText("再次购买");
                orderDetailBottomButtonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first product's id reaches goEvaluate.
                        goEvaluate(completeOrder.getProductList().get(0).getId());
                    }
                });
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, ProductActivity.class);
                        SimpleProduct simpleProduct = new SimpleProduct();
                        simpleProduct.setId(completeOrder.getProductList().get(0).getId());
                        // flag 101 opens ProductActivity the same way as the single-product row in
                        // onClick.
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
            // State 42, labelled 已完成 and rendered the same way as state 41.
            case 42:
                //已完成
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 42.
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
                        // Evaluation again uses the first product only.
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
            // 已取消 (cancelled). The left button is removed with GONE and the right button opens the
            // first product again.
            case 50:
                //已取消
                orderDetailNumber.setText("订单号：" + completeOrder.getOrderNumber());
                // Status text for code 50.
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
                // Order amount plus shipping, shown only.
                double totalPrice29 = completeOrder.getOrderAmount() + completeOrder.getShippingPrice();
                orderDetailRealInt.setText(StringIntercept.priceInteger(totalPrice29));
                orderDetailReal.setText(StringIntercept.priceDecimal(totalPrice29));
                // Here the left button is GONE, while the cancelled case on the instalment path
                // uses INVISIBLE.
                orderDetailBottomButtonOne.setVisibility(View.GONE);
                // Right button reads 再次购买 (buy again).
                orderDetailBottomTextTwo.setText("再次购买");
                orderDetailBottomButtonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailWaitPayActivity.this, ProductActivity.class);
                        SimpleProduct simpleProduct = new SimpleProduct();
                        // The first product id is the only data passed to the product page.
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
            // Unlisted states leave the full-payment section visible but unfilled, and the left
            // bottom button keeps initEvent's dialog listener.
            default:
                break;
        }
    }

	/**
	 * 跳转至评论界面
	 * 
	 * @param productId
	 */
	private void goEvaluate(String productId) {
		// Opens ProductActivity with flag 100 and a SimpleProduct that carries only the given id.
		// No product data is loaded in this class.
		SimpleProduct simpleProduct = new SimpleProduct();
		simpleProduct.setId(productId);
		Intent intent = new Intent(mContext, ProductActivity.class);
		intent.putExtra("flag", 100);
		intent.putExtra("simpleproduct", simpleProduct);
		// Started through mContext, which is this activity.
		mContext.startActivity(intent);
	}

	/**
	 * 时间处理
	 * 
	 * @param time
	 */
	@SuppressLint("SimpleDateFormat")
	private String dateFormat(String time) {
		// The input pattern is a date, a quoted T, a time and the suffix +08:00. Characters in a
		// SimpleDateFormat pattern that are not letters match themselves, so input with any other
		// offset text fails to parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00");
		// s stays null unless the parse succeeds. The return line depends on that.
		SimpleDateFormat s = null;
		Date d = null;
		try {
			// The parse reads the digits in the device's default time zone, and the output
			// formatter uses the same zone. The shown digits therefore equal the input digits: the
			// T becomes a space and the offset suffix is dropped.
			d = sdf.parse(time);
			// The output formatter is created only after a successful parse, so s is non-null
			// exactly when d is.
			s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			// A parse failure prints the stack trace and falls through with d still null.
			e.printStackTrace();
		}

		// Returns an empty string for input that does not parse, so the time row is blank rather
		// than showing the raw text.
		return d != null ? s.format(d) : "";
	}

	/**
	 * 确认收货接口
	 * 
	 * @param oid
	 */
	private void confirmReiver(String oid, View v) {
		// Called with the tapped view and the in-progress text 确认收货中... (confirming receipt). The
		// callback then calls successStep or failStep.
		PromptDialog.firstStep(v, mContext, "确认收货中...");

		// POST to root_url plus confirm_receive. The uid and oid are joined into the query string
		// as they are, and no form parameters are added.
		OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.confirm_receive) + "?uid="
				+ SpUtil.getStringValue(this, "loginid") + "&oid=" + oid).build().execute(new StringCallback() {

			// Network failure: a failure prompt, with the screen left open.
			@Override
			public void onError(Call call, Exception e, int id) {
				PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
			}

			// Receives the confirm-receipt body.
			@Override
			public void onResponse(String response, int id) {
				// Logs under the literal class name rather than TAG.
				Log.e("OrderDetailWaitPayActivity", "response:" + response);
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int Code = primitive.getAsInt();
				// Code 0 confirms receipt. Any other code shows 确认收货失败 (confirmation failed) and
				// keeps the screen open.
				if (Code == 0) {
					// 确认成功
					PromptDialog.successStep(mContext, "确认收货成功", "success");
					// The finish is delayed by 2000 ms, which leaves the success prompt on screen
					// for that long before the activity closes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Closing the activity returns to whichever screen opened it.
							finish();
						}
					}, 2000);
				} else {
					// 确认失败
					PromptDialog.failStep(mContext, "确认收货失败", "fail");
				}
			}
		});
	}

	/**
	 * 发送提货码接口
	 * 
	 * @param oid
	 */
	private void sendPickCode(String oid, final View v) {
		// Same request shape as confirmReiver, but against send_pick_code. The screen stays open
		// whatever the result.
		PromptDialog.firstStep(v, mContext, "发送中...");
		// The uid and oid are joined into the URL as they are. The view parameter is used only for
		// the prompt.
		OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.send_pick_code) + "?uid="
				+ SpUtil.getStringValue(this, "loginid") + "&oid=" + oid).build().execute(new StringCallback() {

			// Network failure: a failure prompt with the connection message.
			@Override
			public void onError(Call call, Exception e, int id) {
				PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
			}

			// Receives the send-code body, which is logged under the class name.
			@Override
			public void onResponse(String response, int id) {
				Log.e("OrderDetailWaitPayActivity", "response:" + response);
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int Code = primitive.getAsInt();
				// Only Code 0 counts as sent. Every other code shows the failure prompt.
				switch (Code) {
				// Success: 提货码发送成功 (pickup code sent).
				case 0:
					PromptDialog.successStep(mContext, "提货码发送成功！", "success");
					break;
				// Any non-zero code: 提货码发送失败 (pickup code sending failed).
				default:
					PromptDialog.failStep(mContext, "提货码发送失败！", "fail");
					break;
				}

			}
		});
	}

	/**
	 * 取消订单
	 * 
	 * @param oid
	 */
	private void cancelOrder(final View v, final String oid) {
		// Called from the left button in instalment and full-payment state 10. It posts the uid
		// and oid, and on Code 0 closes the screen after 2000 ms.
		PromptDialog.firstStep(v, mContext, "订单取消中...");
		// POST to root_url plus cancel_order, with everything in the query string. The context
		// getter is used for the strings here, unlike the other action methods.
		OkHttpUtils.post().url(mContext.getString(R.string.root_url) + mContext.getString(R.string.cancel_order) + "?uid="
				+ SpUtil.getStringValue(mContext, "loginid") + "&oid=" + oid).build().execute(new StringCallback() {
			// Network failure: a failure prompt, with the order left unchanged on screen.
			@Override
			public void onError(Call call, Exception e, int id) {
				PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
			}

			// Receives the cancel body. Unlike the other actions, it is not logged.
			@Override
			public void onResponse(String response, int id) {
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int Code = primitive.getAsInt();
				// Only Code 0 closes the screen. Any other code leaves the page as it was.
				if (Code == 0) {
					PromptDialog.successStep(mContext, "取消订单成功", "success");
					// The delay keeps the prompt visible for two seconds before finish.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 2000);
				} else {
					PromptDialog.successStep(mContext, "取消订单失败", "fail");
				}
			}
		});
	}

	/**
	 * 订单支付
	 *
	 * @param oid
	 */
	private void goPay(final View v, final String oid, final double paymoney) {
		// Asks the server to start payment for the order. On Code 0 it opens PayActivity with the
		// amount the caller passed in, never one taken from the response.
		PromptDialog.firstStep(v, mContext, "支付订单中...");
		// POST to root_url plus pay_order, with the uid and oid in the query string.
		OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.pay_order) + "?uid="
				+ SpUtil.getStringValue(this, "loginid") + "&oid=" + oid).build().execute(new StringCallback() {
			// Network failure: a failure prompt, with no screen change.
			@Override
			public void onError(Call call, Exception e, int id) {
				PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
			}

			// Receives the pay body, logged under the class name.
			@Override
			public void onResponse(String response, int id) {
				Log.e("OrderDetailWaitPayActivity", "response:" + response);
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				// Code decides the outcome: 0 opens payment and anything else shows 支付失败 (payment
				// failed).
				int code = primitive.getAsInt();
				switch (code) {
				// Code 0: the prompt ends with the text 支付界面 (payment screen) before PayActivity
				// starts.
				case 0:
					// 支付符合要求啊
					PromptDialog.minuteStep(mContext, "支付界面", "success");

					// PayActivity receives the amount as a double extra "paymoney", the trade the
					// server made as "tid" and the order as "oid", under the order list's flag. The
					// amount is the value passed into goPay, not one returned by the server.
					Intent intent = new Intent(OrderDetailWaitPayActivity.this, PayActivity.class);
					// The flag "orderlist" is passed to PayActivity, whereas the final-payment
					// path passes "allrepayment".
					intent.putExtra("flag", "orderlist");
					intent.putExtra("paymoney", paymoney);
					// TradeId is read from the top level of the response, not from Data, so it
					// must be present there on success.
					intent.putExtra("tid", obj.getAsJsonPrimitive("TradeId").getAsString());
					// Carries the same oid that was sent in the request URL.
					intent.putExtra("oid", oid);
					// Tells PayActivity whether this is an instalment order, as a boolean under
					// the key "peroid".
					intent.putExtra("peroid", completeOrder.getIsPeriod());
					// PayActivity opens on top of this screen, which stays open underneath.
					startActivity(intent);
					break;
				// Any non-zero code ends the prompt with the failure text.
				default:
					// 不能支付啊啊
					PromptDialog.failStep(mContext, "支付失败", "fail");
					break;
				}
			}
		});
	}

	/**
	 * Registers this activity as the listener for four views. The registration on the left bottom
	 * button lasts only until a state case that uses that button attaches its own listener after
	 * the order loads.
	 */
	private void initEvent() {
		orderListBack.setOnClickListener(this);
		// Until the order loads, a tap here opens the confirm dialog in onClick.
		orderDetailBottomButtonOne.setOnClickListener(this);
		orderDetailShop.setOnClickListener(this);
		// The single-product row opens the first product in buy mode through onClick.
		orderDetailAloneProduct.setOnClickListener(this);
	}

	/**
	 * Sets the header title to 订单详情 (order details) and hides the search and message icons of the
	 * shared header.
	 */
	private void initData() {
		orderListTitle.setText("订单详情");
		orderListSearch.setVisibility(View.GONE);
		orderListMessage.setVisibility(View.GONE);

	}

	/**
	 * Binds every view field by id. Each cast must match the view type in
	 * activity_order_detail_wait_pay, or it throws ClassCastException when the screen starts.
	 */
	private void initViews() {

		// The instalment-only views are bound together with the shared ones. Both render methods
		// assume all fields are non-null.
		orderDetailTwoStep = (RelativeLayout) findViewById(R.id.order_detail_two_step);
		orderDetailRepayDetail = (LinearLayout) findViewById(R.id.order_detail_repay_detail);
		// The repayment list view that the period callback fills.
		oredersDetailLv = (MyListView) findViewById(R.id.oreders_detail_lv);
		orderListBack = (ImageView) findViewById(R.id.order_list_back);
		orderListTitle = (TextView) findViewById(R.id.order_list_title);
		orderListSearch = (ImageView) findViewById(R.id.order_list_search);
		orderListMessage = (RelativeLayout) findViewById(R.id.order_list_message);
		orderDetailNumber = (TextView) findViewById(R.id.order_detail_number);
		orderDetailState = (TextView) findViewById(R.id.order_detail_state);
		orderDetailUserName = (TextView) findViewById(R.id.order_detail_user_name);
		orderDetailUserPhone = (TextView) findViewById(R.id.order_detail_user_phone);
		orderDetailUserAddr = (TextView) findViewById(R.id.order_detail_user_addr);
		orderDetailMerchantName = (TextView) findViewById(R.id.order_detail_merchant_name);
		orderDetailProductCount = (TextView) findViewById(R.id.order_detail_product_count);
		orderDetailProductImage = (SimpleDraweeView) findViewById(R.id.order_detail_product_image);
		orderDetailProductDesc = (TextView) findViewById(R.id.order_detail_product_desc);
		orderDetailProductNum = (TextView) findViewById(R.id.order_detail_product_num);
		orderDetailProductPrice = (TextView) findViewById(R.id.order_detail_product_price);
		orderDetailCompany = (TextView) findViewById(R.id.order_detail_company);
		orderDetailInvoiceType = (TextView) findViewById(R.id.order_detail_invoice_type);
		// The full-payment total and freight map to the order_detail_full_* ids. Their instalment
		// counterparts use order_detail_instail_total_price and order_detail_instalment_freight.
		orderDetailTotalPrice = (TextView) findViewById(R.id.order_detail_full_total_price);
		orderDetailFreight = (TextView) findViewById(R.id.order_detail_full_freight);
		orderDetailReal = (TextView) findViewById(R.id.order_detail_real);

		// The bottom button containers receive the click listeners, and the text views inside them
		// get the labels.
		orderDetailBottomButtonOne = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_one);
		orderDetailBottomTextOne = (TextView) findViewById(R.id.order_detail_bottom_text_one);
		orderDetailBottomButtonTwo = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_two);
		orderDetailBottomTextTwo = (TextView) findViewById(R.id.order_detail_bottom_text_two);
		orderDetailCustomerService = (Button) findViewById(R.id.order_detail_customer_service);
		orderDetailTransportType = (TextView) findViewById(R.id.order_detail_transport_type);
		orderDetailOne = (TextView) findViewById(R.id.order_detail_one);

		// The three address views switched by the pickup flag in every state case.
		orderDetailDefaltAddress = (RelativeLayout) findViewById(R.id.order_detail_defalt_address);
		orderDetailAddress = (LinearLayout) findViewById(R.id.order_detail_address);
		orderDetailSelfAddress = (LinearLayout) findViewById(R.id.order_detail_self_address);
		orderDetailSelfAddr = (TextView) findViewById(R.id.order_detail_self_addr);

		// The thumbnail strip and its container for multi-product orders.
		orderListMoreProduct = (HorizontalScrollView) findViewById(R.id.order_list_more_product);
		orderListMoreImageContainer = (LinearLayout) findViewById(R.id.order_list_more_image_container);
		orderDetailAloneProduct = (RelativeLayout) findViewById(R.id.order_detail_alone_product);
		orderDetailShop = (RelativeLayout) findViewById(R.id.order_detail_shop);
		orderDetailRealInt = (TextView) findViewById(R.id.order_detail_real_int);
		orderDetailPayType = (TextView) findViewById(R.id.order_detail_pay_type);
		orderDetailBottomBottom = (RelativeLayout) findViewById(R.id.order_detail_bottom_bottom);
		// The two money sections whose visibility the render methods swap.
		fullMessage = (RelativeLayout) findViewById(R.id.full_message);

		orderDetailInstalmentTewn = (TextView) findViewById(R.id.order_detail_instalment_tewn);
		orderDetailCridit = (TextView) findViewById(R.id.order_detail_cridit);
		instalmentMessage = (LinearLayout) findViewById(R.id.instalment_message);

		// The instalment money rows. The ids differ from the field names, so check the ids when
		// editing the layout.
		orderDetailTotalPricein = (TextView) findViewById(R.id.order_detail_instail_total_price);
		orderDetailFirstPay = (TextView) findViewById(R.id.order_detail_first_pay);
		orderDetailInstalmentNum = (TextView) findViewById(R.id.order_detail_instalment_num);
		orderDetailFreightin = (TextView) findViewById(R.id.order_detail_instalment_freight);
		orderDetailInstalmentFinance = (TextView) findViewById(R.id.order_detail_instalment_finance);
		orderDetailInstalmentRest = (TextView) findViewById(R.id.order_detail_instalment_rest);
		orderDetailInvoice = (RelativeLayout) findViewById(R.id.order_detail_invoice);
		orderDetailPlaceOrderTime = (TextView) findViewById(R.id.order_detail_place_order_time);
		orderDetailPaymentTime = (TextView) findViewById(R.id.order_detail_payment_time);

		orderDetailTakeTime = (TextView) findViewById(R.id.order_detail_take_time);
		orderDetailTakeType = (TextView) findViewById(R.id.order_detail_take_type);
		orderDetailSendTime = (TextView) findViewById(R.id.order_detail_send_time);

		// The carrier and tracking rows revealed only for delivery orders.
		forgeinCompanyLine = (TextView) findViewById(R.id.forgein_company_line);
		forgeinCompany = (RelativeLayout) findViewById(R.id.forgein_company);
		forgeinCompanyText = (TextView) findViewById(R.id.forgein_company_text);

		forgeinNumberLine = (TextView) findViewById(R.id.forgein_number_line);
		forgeinNumber = (RelativeLayout) findViewById(R.id.forgein_number);
		forgeinNumberText = (TextView) findViewById(R.id.forgein_number_text);
		// Hidden together with the final-amount row for pickup orders once financing has
		// succeeded.
		orderDetailInstalmentNine = (TextView) findViewById(R.id.order_detail_instalment_nine);

		// The remark divider, row and text, shown only when the remark is non-empty.
		orderDetailRemarkLine = (TextView) findViewById(R.id.order_detail_remark_line);
		orderDetailRemark = (RelativeLayout) findViewById(R.id.order_detail_remark);
		orderDetailRemarkText = (TextView) findViewById(R.id.order_detail_remark_text);

	}

	/**
	 * Handles clicks from initEvent's four views and from the invoice row. Any listener attached
	 * directly to one of those views replaces this one.
	 */
	@Override
	public void onClick(View v) {
		// Dispatches on the view id. An id without a case does nothing.
		switch (v.getId()) {
		// The back arrow closes the screen.
		case R.id.order_list_back:
			finish();
			break;
		// The left bottom button before any state listener replaced it. It builds a confirm dialog
		// from the cart_delete_dialog layout.
		case R.id.order_detail_bottom_button_one:
			// 弹出一个警告弹窗
			final AlertDialog alert = new AlertDialog.Builder(this).create();
			// show must come before getWindow().setContentView. AlertDialog builds its own content
			// during show, which would otherwise replace the custom layout.
			alert.show();
			// Puts the custom layout into the dialog window. The views looked up below come from
			// that layout.
			alert.getWindow().setContentView(R.layout.cart_delete_dialog);
			((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("确定取消订单？");
			// A transparent window background means only the custom layout's own background is
			// drawn.
			alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// The confirm button's text is set to 确定 (confirm).
			Button confirm = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
			confirm.setText("确定");
			alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alert.dismiss();
				}
			});
			alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alert.dismiss();

				}
			});
			break;
		// Opens HomeShopActivity with flag 11 and getShopId. Before the order loads, the id comes
		// from the empty placeholder.
		case R.id.order_detail_shop:
			Intent intent1 = new Intent(mContext, HomeShopActivity.class);
			intent1.putExtra("flag", 11);
			// The shop id travels under "ShopId".
			intent1.putExtra("ShopId", completeOrder.getShopId());
			startActivity(intent1);
			break;
		case R.id.order_detail_alone_product:
			// The null check covers a Gson result of null. A tap also needs at least one product,
			// because it reads get(0).
			if (completeOrder != null) {
				SimpleProduct simpleProduct = new SimpleProduct();
				// Only the first product's id is passed, with flag 101.
				simpleProduct.setId(completeOrder.getProductList().get(0).getId());
				Intent intent3 = new Intent(mContext, ProductActivity.class);
				intent3.putExtra("flag", 101);
				intent3.putExtra("simpleproduct", simpleProduct);
				startActivity(intent3);
			}
			break;

		// The invoice row's listener is attached by the state cases, which makes this case
		// reachable.
		case R.id.order_detail_invoice:
			// Checked again here because state 16 attaches this listener to pickup orders even
			// when there is no invoice.
			if (completeOrder.getIsHasInvoice()) {
				Intent intent = new Intent(OrderDetailWaitPayActivity.this, InvoiceDetailActivity.class);
				// InvoiceDetailActivity receives the invoice info as "type" and the title as
				// "title".
				intent.putExtra("type", completeOrder.getInvoiceInfo());
				intent.putExtra("title", completeOrder.getInvoiceTitle());
				startActivity(intent);
			}
			break;
		}
	}

}
