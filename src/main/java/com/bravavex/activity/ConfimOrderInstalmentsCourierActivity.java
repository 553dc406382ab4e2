/*
 * Shows an instalment order for courier delivery so the user can confirm it, then submits it.
 * onCreate takes the product id, quantity and period count from the launching intent and fetches
 * the trade summary, whose amounts fill the price, credit and payment views. onResume fetches the
 * user's address list each time the screen comes to the front and chooses which address to show.
 * Invoice and address choices come back through onActivityResult into fields that the next
 * onResume and the submit click read. Submitting needs a loaded trade, an address id and at least
 * one bank card; it posts the order as JSON and, on success, opens payment with the order total.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravavex.R;
import com.bravavex.beans.AddressModel;
import com.bravavex.beans.Invoice;
import com.bravavex.beans.PeriodTrade;
import com.bravavex.beans.PeriodTradeOrderInfo;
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
 * 分期（快递）确认订单页面
 */

public class ConfimOrderInstalmentsCourierActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for every Log.e call in this activity, including the success responses.
     */
    public static final String TAG = "ConfimOrderInstalmentsCourierActivity";
    private ImageView titleLeft;
    private TextView titleName;
    private TextView confirmOrderInstalmentsAccount;//分期本金与期数
    private TextView confirmOrderProductCridit;//配置额度
    private TextView confirmOrderCreditLimit;//信用额度
    private TextView confirmOrderAfterPay;//下期支付
    private TextView confirmOrderDownpayment;//首次支付
    private TextView confirmOrderInstalmentsNumber;//分期期数
    private TextView confirmOrderFreight;//运费
    private TextView confirmOrderProductTotalPrice;//产品总价
    private RelativeLayout confirmOrderCommit;//提交按钮
    private TextView confirmOrderTotalPrice;//订单总额
    private TextView confirmOrderPayName;//支付名称
    private TextView confirmOrderLendingText;//银行卡
    private RelativeLayout confirmOrderLending;//银行卡布局
    private TextView confirmOrderDivider;
    private RelativeLayout confirmOrderInvoice;//发票
    private TextView confirmOrderInvoiceText;
    private TextView courierName;
    private TextView courierPhone;
    private TextView courierAddress;//收货地址
    private RelativeLayout confirmOrderCourierAddress;
    private SimpleDraweeView confirmOrderProductImage;
    private TextView confirmOrderProductName;//商品名称
    private TextView confirmOrderProductAmount;
    private TextView confirmOrderProductDesc;//商品描述
    private TextView confirmOrderProductNum;//商品数量
    private TextView confirmOrderProductStandard;
    private TextView confirmOrderProductPrice;//商品价格
    private TextView confirmOrderProductLessprice;//每期金额小数部分与期数
    private RelativeLayout confirmOrderInstalmentsNoAddress;
    private RelativeLayout aloneInstalmentsAddAddress;//添加新地址按钮;
    /**
     * Request code for InvoiceActivity. onActivityResult tells the two results apart by this value
     * and REQUEST_CODE, so the two must stay different (1 and 9).
     */
    public static final int INVOICEREQUESTCODE = 0x01;
    /**
     * Request code for SelectAddressActivity. Its result carries the picked address id, name,
     * phone and text.
     */
    public static final int REQUEST_CODE = 9;
    private LinearLayout aloneInstalmentsNoAddress;
    private Context mContext;
    /**
     * Taken from the "num" extra and sent unchanged as the num query parameter of the trade fetch.
     */
    private String num;
    /**
     * Stays null until the trade fetch returns Code 0. Submit fails early while it is null, and
     * the payment amount is read from it.
     */
    private PeriodTrade periodTrade;
    /**
     * Taken from the "pid" extra and sent unchanged as the pid query parameter.
     */
    private String pId;
    /**
     * Taken from the "pnum" extra and sent unchanged as the pnum query parameter.
     */
    private String pNum;
    /**
     * Last invoice choice returned by InvoiceActivity. While it is null, the order is sent with
     * needInvoice false.
     */
    private Invoice invoice;
    /**
     * Once set by the address picker, it overrides the chosen list address as aid on every later
     * address fetch, and the picker's name, phone and address text are shown instead of the list
     * entry.
     */
    private String sid;//接收其他界面发送过来修改地址的ID;
    /**
     * Address id sent with the order. It stays null until an address fetch returns at least one
     * address, and submit refuses to go on while it is null.
     */
    private String aid;
    View view;
    /**
     * Default address from the latest fetch, or the first one if none is marked default. An empty
     * list leaves the value from an earlier fetch in place.
     */
    private AddressModel mAddressModel;
    /**
     * Holds the addresses of the most recent fetch only, because onResponse clears it before
     * refilling it.
     */
    private List<AddressModel> mLists = new ArrayList<>();
    private String userName;//接收其他界面修改地址的人;
    private String userPhone;//接收其他界面返回电话;
    private String userAddress;//接收其他界面返回的地址;
    /**
     * Written only in onActivityResult. It is read when InvoiceActivity is opened again, so the
     * current choice can be passed back as extras.
     */
    private int flag = 0;//记录发票状态;0-不开;1-企业;2-个人;
    private EditText confirmOrderCourierRemark;//物流备注;

    /**
     * The order of steps matters: views are looked up first because initData and initEvents use
     * those fields, and the trade request starts last so that its callback finds every view
     * already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confim_order_instalments_courier);
        mContext = this;
        // A missing extra leaves its field null, and the null is concatenated into the query
        // string as it is.
        if (getIntent() != null) {
            pId = getIntent().getStringExtra("pid");
            num = getIntent().getStringExtra("num");
            pNum = getIntent().getStringExtra("pnum");
        }
        initViews();
        initData();
        initEvents();

        //获取商品信息
        OkHttpUtils.get()
                .url(getString(R.string.root_url) + getString(R.string.get_period_trade) + "?uid="+SpUtil.getStringValue(mContext,"loginid")+"&pid=" + pId + "&num=" + num + "&pnum=" + pNum)
                .build()
                .execute(new StringCallback() {
                    // A failed trade fetch shows a non-cancelable dialog and closes it after 1000
                    // ms. The screen keeps the defaults from initData, and periodTrade stays null.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(ConfimOrderInstalmentsCourierActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(ConfimOrderInstalmentsCourierActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response:" + response);
                        JsonObject result = NetWorkUtil.sObject(response);
                        // Only Code 0 fills the screen. Any other code leaves every view as
                        // initData set it.
                        int Code = result.getAsJsonPrimitive("Code").getAsInt();
                        if (Code == 0) {
                            periodTrade = new Gson().fromJson(result.get("Data"), PeriodTrade.class);
                            String imgUrl = periodTrade.getProductImg();
                            // Builds an 80x80 variant of the product image by putting "_80x80"
                            // between the name part and the extension part that StringIntercept
                            // cuts from the image path, and prefixes the application's image base
                            // URL.
                            confirmOrderProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(imgUrl) + "_80x80" + StringIntercept.imgUrlExt(imgUrl)));
                            confirmOrderProductName.setText(periodTrade.getProductTitle());
                            confirmOrderProductNum.setText("数量："+"X" + periodTrade.getProductNum());
                            // The per-period amount is split across two views: its integer part
                            // goes here, and its decimal part goes into the next view, followed by
                            // " X " and the period count, so 12 periods read as the decimal part
                            // then " X 12".
                            confirmOrderProductPrice.setText(StringIntercept.priceInteger(periodTrade.getPerPeriodAmount()));
                            confirmOrderProductLessprice.setText(StringIntercept.priceDecimal(periodTrade.getPerPeriodAmount()) + " X " + periodTrade.getPeriodNum());
                            // Each amount below is shown as "￥", then its integer part, then its
                            // decimal part, both as StringIntercept cuts them from the same value.
                            confirmOrderProductTotalPrice.setText("￥" + StringIntercept.priceInteger(periodTrade.getProductPrice()) + StringIntercept.priceDecimal(periodTrade.getProductPrice()));
                            confirmOrderCreditLimit.setText("￥" + StringIntercept.priceInteger(periodTrade.getAvailableQuota()) + StringIntercept.priceDecimal(periodTrade.getAvailableQuota()));
                            confirmOrderDownpayment.setText("￥" + StringIntercept.priceInteger(periodTrade.getFirstAmount()) + StringIntercept.priceDecimal(periodTrade.getFirstAmount()));
                            confirmOrderInstalmentsNumber.setText(periodTrade.getPeriodNum() + "期");
                            confirmOrderProductCridit.setText("￥" + StringIntercept.priceInteger(periodTrade.getCheckAmount()) + StringIntercept.priceDecimal(periodTrade.getCheckAmount()));
                            confirmOrderAfterPay.setText("￥" + StringIntercept.priceInteger(periodTrade.getPerPeriodAmount()) + StringIntercept.priceDecimal(periodTrade.getPerPeriodAmount()));
                            confirmOrderInstalmentsAccount.setText(StringIntercept.priceInteger(periodTrade.getPerPeriodAmount()) + StringIntercept.priceDecimal(periodTrade.getPerPeriodAmount()) + "/期");
                            // The order total is the first amount plus the check amount plus
                            // shipping. For example, 100 + 900 + 10 shows as the parts of 1010.
                            // The payment intent later uses the same sum.
                            confirmOrderTotalPrice.setText("￥" + StringIntercept.priceInteger(periodTrade.getFirstAmount() + periodTrade.getCheckAmount() + periodTrade.getShippingPrice())
                                    + StringIntercept.priceDecimal(periodTrade.getFirstAmount() + periodTrade.getCheckAmount() + periodTrade.getShippingPrice()));
                            // Shipping is shown as the raw number after "+￥", without the
                            // integer/decimal split used for the other amounts.
                            confirmOrderFreight.setText("+￥" + periodTrade.getShippingPrice());
                            // Only the first card in the list is shown, and its isCredit flag
                            // chooses between the credit-card label and the debit-card label.
                            if (periodTrade.getUserCardList().get(0).isCredit()){
                                // Keeps the last 4 characters of the first card's number, or the
                                // whole number if it is shorter. The card list must not be empty
                                // when Code is 0.
                                confirmOrderLendingText.setText(periodTrade.getUserCardList().get(0).getBankName() + "信用卡(" + periodTrade.getUserCardList().get(0).getCardNumber().substring(Math.max(0, periodTrade.getUserCardList().get(0).getCardNumber().length() - 4)) + ")");
                            }else {
                                // Same tail cut as the credit branch above: a number
                                // "6222001234567890" shows "(7890)", and "12" shows "(12)".
                                confirmOrderLendingText.setText(periodTrade.getUserCardList().get(0).getBankName() + "储蓄卡(" + periodTrade.getUserCardList().get(0).getCardNumber().substring(Math.max(0, periodTrade.getUserCardList().get(0).getCardNumber().length() - 4)) + ")");
                            }

                        }
                    }
                });
    }

    /**
     * Runs each time the activity returns to the front, including after SelectAddressActivity or
     * EditAddressActivity closes, so a newly added or picked address is loaded here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the address list of the logged-in user, whose id is read from SpUtil under
        // "loginid".
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_address))
                .addParams("uid", SpUtil.getStringValue(this,"loginid"))
                .build()
                .execute(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, the address views keep whatever an earlier fetch set, and
                        // aid keeps its old value.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog = new Login_MyDialog_Views(ConfimOrderInstalmentsCourierActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(ConfimOrderInstalmentsCourierActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Expects the response to be an object whose "Data" member is an array of
                        // addresses. Each element is mapped to AddressModel with Gson.
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(response);
                        JsonArray array = element.getAsJsonObject().getAsJsonArray("Data");

                        // mLists is cleared before this loop, so the default search below sees
                        // only the addresses of the latest fetch.
                        mLists.clear();
                        for (JsonElement e : array) {
                            mLists.add(new Gson().fromJson(e, AddressModel.class));
                        }

                        // Tracks whether any address in the list is marked default. If none is,
                        // the first one is used instead.
                        boolean noDefault = true;
                        //判断是不是默认，如果是提取出来;
                        if (!mLists.isEmpty()) {
                            // The loop does not stop at the first match, so when several addresses
                            // are marked default, the last one in the list wins.
                            for (AddressModel address : mLists) {
                                if (address.isDefault()){
                                    mAddressModel = address;
                                    // A picked address id in sid always takes precedence over the
                                    // default's id for the order, even though mAddressModel still
                                    // points at the default.
                                    if (sid != null){
                                        aid = sid;
                                    }else {
                                        aid = mAddressModel.getId();
                                    }
                                    noDefault = false;
                                }
                            }
                            // With no default, the first address is chosen. This branch can only
                            // be reached when the list is non-empty, so index 0 exists.
                            if (noDefault){
                                mAddressModel = mLists.get(0);
                                if (sid != null){
                                    aid = sid;
                                }else {
                                    aid = mAddressModel.getId();
                                }
                            }
                        }

                        // mAddressModel stays null only when no fetch has ever returned an
                        // address. In that case the "add address" row is shown instead of the
                        // address block.
                        if (mAddressModel != null) {
                            confirmOrderInstalmentsNoAddress.setVisibility(View.GONE);
                            confirmOrderCourierAddress.setVisibility(View.VISIBLE);
                            // After a pick, the texts returned by the picker are shown rather than
                            // the fields of mAddressModel, so the displayed address matches aid.
                            if (sid != null){
                                courierName.setText(userName);
                                courierPhone.setText(userPhone);
                                courierAddress.setText(userAddress);
                            }else {
                                courierName.setText(mAddressModel.getConsignee());
                                courierPhone.setText(mAddressModel.getMobile());
                                // The full address is the province, city, district and street
                                // concatenated with no separators.
                                courierAddress.setText(mAddressModel.getProvinceName() + mAddressModel.getCityName() + mAddressModel.getDistrictName() + mAddressModel.getAddress());
                            }

                            // The listener is set again on every fetch. The picker's result
                            // arrives in onActivityResult under REQUEST_CODE and is shown by the
                            // onResume that follows.
                            confirmOrderCourierAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(mContext, SelectAddressActivity.class), REQUEST_CODE);
                                }
                            });
                        } else {
                            confirmOrderInstalmentsNoAddress.setVisibility(View.VISIBLE);
                            confirmOrderCourierAddress.setVisibility(View.GONE);
                            // The new-address screen opens without a request code, so its result
                            // is not read directly; the new address appears through the fetch in
                            // the next onResume.
                            aloneInstalmentsAddAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ConfimOrderInstalmentsCourierActivity.this, EditAddressActivity.class));
                                }
                            });
                        }

                    }
                } );
    }

    /**
     * All three views are routed to this class's onClick. The address views get their listeners in
     * onResume, once it is known which of them is visible.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        confirmOrderCommit.setOnClickListener(this);
        confirmOrderInvoice.setOnClickListener(this);
    }

    /**
     * Sets the static labels. The product total shows "0.00" until the trade fetch replaces it.
     */
    private void initData() {
        confirmOrderLending.setVisibility(View.VISIBLE);
        confirmOrderDivider.setVisibility(View.VISIBLE);
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认订单");
        confirmOrderPayName.setText("首次支付 : ");
        confirmOrderProductTotalPrice.setText("0.00");
    }

    /**
     * Must run before initData and initEvents, because both dereference these fields.
     */
    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmOrderProductCridit = (TextView) findViewById(R.id.confirm_order_product_cridit);
        confirmOrderCommit = (RelativeLayout) findViewById(R.id.confirm_order_commit);
        confirmOrderTotalPrice = (TextView) findViewById(R.id.confirm_order_total_price);
        confirmOrderPayName = (TextView) findViewById(R.id.confirm_order_pay_name);
        courierName = (TextView) findViewById(R.id.courier_name);
        courierPhone = (TextView) findViewById(R.id.courier_phone);
        courierAddress = (TextView) findViewById(R.id.courier_address);
        confirmOrderProductImage = (SimpleDraweeView) findViewById(R.id.confirm_order_product_image);
        confirmOrderProductName = (TextView) findViewById(R.id.confirm_order_product_name);
        confirmOrderProductAmount = (TextView) findViewById(R.id.confirm_order_product_amount);
        confirmOrderProductDesc = (TextView) findViewById(R.id.confirm_order_product_desc);
        confirmOrderProductNum = (TextView) findViewById(R.id.confirm_order_product_num);
        confirmOrderProductStandard = (TextView) findViewById(R.id.confirm_order_product_standard);
        confirmOrderProductPrice = (TextView) findViewById(R.id.confirm_order_product_price);
        confirmOrderProductLessprice = (TextView) findViewById(R.id.confirm_order_product_lessprice);
        confirmOrderInvoice = (RelativeLayout) findViewById(R.id.confirm_order_invoice);
        confirmOrderInvoiceText = (TextView) findViewById(R.id.confirm_order_invoice_text);
        confirmOrderLending = (RelativeLayout) findViewById(R.id.confirm_order_lending);
        confirmOrderLendingText = (TextView) findViewById(R.id.confirm_order_lending_text);
        confirmOrderProductTotalPrice = (TextView) findViewById(R.id.confirm_order_product_total_price);
        confirmOrderCreditLimit = (TextView) findViewById(R.id.confirm_order_credit_limit);
        confirmOrderAfterPay = (TextView) findViewById(R.id.confirm_order_after_pay);
        confirmOrderDownpayment = (TextView) findViewById(R.id.confirm_order_downpayment);
        confirmOrderInstalmentsNumber = (TextView) findViewById(R.id.confirm_order_instalments_number);
        confirmOrderFreight = (TextView) findViewById(R.id.confirm_order_freight);
        confirmOrderInstalmentsAccount = (TextView) findViewById(R.id.confirm_order_instalments_account);
        confirmOrderDivider = (TextView) findViewById(R.id.confirm_order_divider);
        confirmOrderCourierAddress = (RelativeLayout) findViewById(R.id.confirm_order_courier_address);
        confirmOrderInstalmentsNoAddress = (RelativeLayout) findViewById(R.id.confirm_order_instalments_no_address);
        aloneInstalmentsNoAddress = (LinearLayout) findViewById(R.id.alone_instalments_no_address);
        aloneInstalmentsAddAddress = (RelativeLayout) findViewById(R.id.alone_instalments_add_address);
        confirmOrderCourierRemark = (EditText) findViewById(R.id.confirm_order_courier_remark);
    }

    /**
     * Dispatches on the clicked view's id. Only the back arrow, the invoice row and the submit
     * button are registered for it.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_left:
                this.finish();
                break;
            case R.id.confirm_order_invoice:
                Intent intent = new Intent(this, InvoiceActivity.class);
                // Passes the current invoice choice so InvoiceActivity can open with it: flag 0
                // sends only isinvoice false, flag 2 sends the personal type, and flag 1 sends the
                // company type. The title is read back from the invoice text view.
                if (flag == 0){
                    intent.putExtra("isinvoice", false);//false表示不开发票;
                }else if (flag == 2){
                    intent.putExtra("isinvoice", true);
                    intent.putExtra("type","个人");//发票类型;
                    intent.putExtra("title",confirmOrderInvoiceText.getText().toString());//发票抬头;
                }else if (flag == 1){
                    intent.putExtra("isinvoice", true);
                    intent.putExtra("type","企业");//发票类型;
                    intent.putExtra("title",confirmOrderInvoiceText.getText().toString());//发票抬头;
                }
                startActivityForResult(intent, INVOICEREQUESTCODE);
                break;
            case R.id.confirm_order_commit:
                // The progress prompt opens first. Every branch below ends it, either with
                // failStep directly or through the request callback's successStep or failStep.
                PromptDialog.firstStep(v,mContext,"订单提交中...");
                // The checks run in this order: an address must exist, then the trade must be
                // loaded, then the user must have at least one bank card.
                if (aid != null){
                    if (periodTrade == null) {
                        PromptDialog.failStep(mContext,"订单提交失败","fail");
                    } else if (!periodTrade.getUserCardList().isEmpty()) {
                        PeriodTradeOrderInfo periodTradeOrderInfo = new PeriodTradeOrderInfo();
                        periodTradeOrderInfo.setProductId(periodTrade.getProductId());
                        periodTradeOrderInfo.setProductNum(periodTrade.getProductNum());
                        periodTradeOrderInfo.setPeriodNum(periodTrade.getPeriodNum());
                        periodTradeOrderInfo.setRemark(confirmOrderCourierRemark.getText().toString());
                        // Pays with the first card in the list, which is the same card shown in
                        // the lending row.
                        periodTradeOrderInfo.setBankCardId(periodTrade.getUserCardList().get(0).getId());
                        periodTradeOrderInfo.setAddressId(aid);
                        // Invoice info and title are copied only when an invoice is wanted.
                        // Otherwise only needInvoice is set, to false.
                        if (invoice != null) {
                            if (invoice.isHasInvoice()) {
                                periodTradeOrderInfo.setNeedInvoice(invoice.isHasInvoice());
                                periodTradeOrderInfo.setInvoiceInfo(invoice.getInvoiceInfo());
                                periodTradeOrderInfo.setInvoiceTitle(invoice.getInvoiceTitle());
                            } else {
                                periodTradeOrderInfo.setNeedInvoice(invoice.isHasInvoice());
                            }
                        } else {
                            periodTradeOrderInfo.setNeedInvoice(false);
                        }
                        String pTrade = new Gson().toJson(periodTradeOrderInfo);
                        // The order JSON travels URL-encoded in the query string of the POST, next
                        // to the uid taken from SpUtil.
                        OkHttpUtils.post()
                                .url(getString(R.string.root_url) + getString(R.string.add_period_order) + "?uid="+SpUtil.getStringValue(mContext,"loginid")+"&periodtrade=" + Uri.encode(pTrade))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "ConfimOrderInstalmentsCourierActivitye" + e);
                                        PromptDialog.failStep(mContext,"网络连接失败，请连接网络！","fail");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e(TAG, "ConfimOrderInstalmentsCourierActivityresponse" + response);
                                        JsonObject result = NetWorkUtil.sObject(response);
                                        int Code = result.getAsJsonPrimitive("Code").getAsInt();
                                        // Code 0 means the order was created and its id is in
                                        // "Data". Codes 410 and 500 have their own messages, and
                                        // any other code gets the generic failure text.
                                        if (Code == 0) {
                                            PromptDialog.successStep(mContext,"订单提交成功","success");
                                            // The returned order id is passed to PayActivity as
                                            // "tid", and the "period" flag marks it as an
                                            // instalment payment.
                                            String tradeId = result.getAsJsonPrimitive("Data").getAsString();
                                            Intent intent = new Intent(mContext, PayActivity.class);
                                            // The amount passed to payment is the order total
                                            // shown on this page: the first amount plus the check
                                            // amount plus shipping.
                                            intent.putExtra("paymoney", periodTrade.getFirstAmount()+periodTrade.getCheckAmount()+periodTrade.getShippingPrice());
                                            intent.putExtra("tid",tradeId);//订单ID;
                                            intent.putExtra("flag","period");
                                            startActivity(intent);
                                        }else if (Code == 410){
                                            PromptDialog.failStep(mContext,"融资金额过少","fail");
                                        } else if (Code == 500){
                                            PromptDialog.failStep(mContext,"产品已下架","fail");
                                        }else {
                                            PromptDialog.failStep(mContext,"订单提交失败","fail");
                                        }
                                    }
                                });
                    }else {
                        PromptDialog.failStep(mContext,"您还没有绑定银行卡！","fail");
                    }
                }else {
                    PromptDialog.failStep(mContext,"收货地址不能为空","fail");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only results with RESULT_OK are handled, so a cancelled invoice or address screen leaves
     * every stored choice as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INVOICEREQUESTCODE:
                    if (data != null) {
                        // The Invoice object is read from the result extras under "invoice". It is
                        // stored even when its info string matches neither branch below, and in
                        // that case flag keeps its previous value.
                        invoice = (Invoice) data.getExtras().get("invoice");
                        if (invoice.isHasInvoice()){//开发票;
                            // The invoice info string decides the flag: "企业发票" gives 1 (company)
                            // and "普通发票" gives 2 (personal), and either way the title is shown in
                            // the invoice row.
                            if (invoice.getInvoiceInfo().equals("企业发票")){
                                flag = 1;
                                confirmOrderInvoiceText.setText(invoice.getInvoiceTitle());
                            }else if (invoice.getInvoiceInfo().equals("普通发票")){
                                flag = 2;
                                confirmOrderInvoiceText.setText(invoice.getInvoiceTitle());
                            }
                        }else {//不开发票;
                            confirmOrderInvoiceText.setText("不开发票");
                            flag = 0;
                        }
                    }
                    break;
                case REQUEST_CODE:
                    if (data != null) {
                        // Only stores the picked address here. Android calls onActivityResult
                        // before onResume, so the fetch started in onResume then sets aid from sid
                        // and shows these texts.
                        sid = data.getStringExtra("aid");//接收其他界面传送过来的ID;
                        userName = data.getStringExtra("name");//接收其他界面传送过来的人名;
                        userPhone = data.getStringExtra("mobil");//接收其他界面传送过来电话;
                        userAddress = data.getStringExtra("address");//接收其他界面传送过来的地址;
                    }
                    break;
            }
        }
    }
}
