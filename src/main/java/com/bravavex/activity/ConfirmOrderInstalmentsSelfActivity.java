/*
 * Shows one instalment order for collection at a shop and submits it. onCreate reads pid, num and
 * pnum from the intent and binds the views. initData then fetches the trade summary over HTTP,
 * fills the screen and sets the shared periodTrade field, which the submit branch of onClick
 * reads, so submitting depends on that fetch having succeeded. The invoice row opens
 * InvoiceActivity for a result; onActivityResult stores the returned Invoice and an int flag,
 * which the next submit and the next invoice tap read. A successful submit opens PayActivity with
 * the trade id the server returns.
 */
package com.bravavex.activity;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravavex.R;
import com.bravavex.beans.Invoice;
import com.bravavex.beans.PeriodTrade;
import com.bravavex.beans.PeriodTradeOrderInfo;
import com.bravavex.beans.UserAddress;
import com.bravavex.utils.MyApplication;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.utils.StringIntercept;
import com.bravavex.view.Login_MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Implements OnClickListener so that one onClick serves the back arrow, the submit button and the
 * invoice row, switching on the clicked view's id.
 */
public class ConfirmOrderInstalmentsSelfActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ConfirmOrderInstalmentsSelfActivity";
    private Context mContext;
    private ImageView titleLeft;
    private TextView titleName;
    private RelativeLayout confirmOrderCommit;
    private TextView confirmOrderTotalPrice;
    private TextView confirmOrderPayName;
    private TextView confirmOrderSelfName;
    private TextView confirmOrderSelfPhone;
    private TextView confirmOrderSelfCard;
    private TextView confirmOrderSelfAddress;
    private SimpleDraweeView confirmOrderProductImage;
    private TextView confirmOrderProductName;
    private TextView confirmOrderProductAmount;
    private TextView confirmOrderProductDesc;
    private TextView confirmOrderProductNum;
    private TextView confirmOrderProductStandard;
    private TextView confirmOrderProductPrice;
    private TextView confirmOrderProductLessprice;
    private RelativeLayout confirmOrderInvoice;
    private TextView confirmOrderInvoiceText;
    private RelativeLayout confirmOrderLending;
    private TextView confirmOrderLendingText;
    private TextView confirmOrderProductTotalPrice;
    private TextView confirmOrderCreditLimit;
    private TextView confirmOrderAfterPay;
    private TextView confirmOrderDownpayment;
    private TextView confirmOrderInstalmentsNumber;
    private TextView confirmOrderInstalmentsAccount;
    private EditText confirmOrderInstalmentsRemark;
    /**
     * These are the raw intent extras, copied unchanged into the GET query string; if an extra is
     * absent the value is null and the query gets the literal text "null".
     */
    private String pId;
    private String num;
    private String pNum;
    /**
     * Filled from the first address entry in the load response; they stay null when the address
     * list is empty, because the loop body never runs.
     */
    private String userName;
    private String phone;
    private String criditCard;
    /**
     * Null until the load returns Code 0; the submit branch checks this before it reads any
     * member.
     */
    private PeriodTrade periodTrade;
    /**
     * Null until InvoiceActivity returns RESULT_OK with data; while it is null, submit sends
     * needInvoice false.
     */
    private Invoice invoice;
    /**
     * Holds the last invoice choice for the invoice row: 0 means none, 1 means 企业发票 (sent back to
     * InvoiceActivity as type 企业), and 2 means 普通发票 (sent back as type 个人).
     */
    private int flag = 0;
    private TextView confirmOrderProductCridit;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_instalments_self);
        mContext = this;
        // The extras are read before initData runs, because the request built there concatenates
        // them.
        if (getIntent() != null) {
            pId = getIntent().getStringExtra("pid");
            num = getIntent().getStringExtra("num");
            pNum = getIntent().getStringExtra("pnum");
        }
        // initViews must run first: initData and initEvents dereference the view fields it
        // assigns, and a field that is still null would throw.
        initViews();
        initData();
        initEvents();
    }

    private void initEvents() {
        titleLeft.setOnClickListener(this);
        confirmOrderCommit.setOnClickListener(this);
        confirmOrderInvoice.setOnClickListener(this);

    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认订单");
        confirmOrderPayName.setText("首次支付 : ");

        // The query is built by plain concatenation with no encoding: uid 7, pid 12, num 1 and
        // pnum 6 give root_url + get_period_trade + "?uid=7&pid=12&num=1&pnum=6".
        OkHttpUtils.get().url(getString(R.string.root_url)
                + getString(R.string.get_period_trade)
                + "?uid=" + SpUtil.getStringValue(mContext, "loginid")
                + "&pid=" + pId
                + "&num=" + num
                + "&pnum=" + pNum
        )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                        // The failure dialog cannot be cancelled by the user and is closed by the
                        // Handler after 1000 ms; periodTrade stays null, so the submit button does
                        // nothing afterwards.
                        Dialog dialog = new Login_MyDialog_Views(ConfirmOrderInstalmentsSelfActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        Login_MyDialog_Views myDialogViews = new Login_MyDialog_Views(ConfirmOrderInstalmentsSelfActivity.this, "网络连接失败，请连接网络！", "fail");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "提交订单详情response:" + response);
                        JsonObject jsonObject = NetWorkUtil.sObject(response);
                        // Only Code 0 fills the screen; any other code leaves the views at their
                        // layout defaults and leaves periodTrade unassigned.
                        int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();

                        if (code == 0) {
                            Gson gson = new Gson();
                             periodTrade = gson.fromJson(jsonObject.get("Data"), PeriodTrade.class);
                             List<UserAddress> userAddressList = periodTrade.getUserAddressList();
                            // each address string is "name card phone", split at the first and last space
                            for (UserAddress address : userAddressList) {
                               // Each entry must contain at least one space. The phone and card
                               // values keep the space in front of them, because both substrings
                               // start at a space index: "A 123 456" gives name "A", card " 123"
                               // and phone " 456". The loop stops after the first pass, so the
                               // first entry, the one submitted, is shown.
                               userName = address.getAddress().substring(0, address.getAddress().indexOf(" "));
                                phone = address.getAddress().substring(address.getAddress().lastIndexOf(" "), address.getAddress().length());
                              criditCard = address.getAddress().substring(address.getAddress().indexOf(" "), address.getAddress().lastIndexOf(" "));
                                Log.e(TAG, userName + " - " + phone + " - "+ criditCard);
                                break;
                            }
                            confirmOrderSelfName.setText(userName);
                            confirmOrderSelfPhone.setText(phone);
                            confirmOrderSelfCard.setText(criditCard);
                            confirmOrderSelfAddress.setText("至 "+periodTrade.getShopAddress()+" 自提");
                            String imgUrl = periodTrade.getProductImg();
                            // The thumbnail URL is the application's image base URL, then
                            // StringIntercept.imgUrlName(imgUrl), then "_80x80", then
                            // StringIntercept.imgUrlExt(imgUrl). If those helpers returned "abc"
                            // and ".jpg", the URL would end in "abc_80x80.jpg".
                            confirmOrderProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()
                                    + StringIntercept.imgUrlName(imgUrl) + "_80x80"
                                    + StringIntercept.imgUrlExt(imgUrl)));
                            confirmOrderProductName.setText(periodTrade.getProductTitle());
                            confirmOrderProductNum.setText("数量：X" + periodTrade.getProductNum());
                            // The per-period amount is split across two views: the priceInteger
                            // piece goes in the price view, and the priceDecimal piece followed by
                            // " X " and the period count goes in the lessprice view, so together
                            // they read as the amount times the number of periods.
                            confirmOrderProductPrice.setText(StringIntercept.priceInteger(periodTrade.getPerPeriodAmount()));
                            confirmOrderProductLessprice.setText(StringIntercept.priceDecimal(periodTrade.getPerPeriodAmount())
                                    + " X " + periodTrade.getPeriodNum());
                            // Each money view joins the priceInteger and priceDecimal pieces of
                            // the same value after a "￥" sign; the same pattern repeats for the
                            // credit limit, down payment, check amount and per-period amount.
                            confirmOrderProductTotalPrice.setText("￥" + StringIntercept.priceInteger(periodTrade.getProductPrice())
                                    + StringIntercept.priceDecimal(periodTrade.getProductPrice()));
                            confirmOrderCreditLimit.setText("￥" + StringIntercept.priceInteger(periodTrade.getAvailableQuota())
                                    + StringIntercept.priceDecimal(periodTrade.getAvailableQuota()));
                            confirmOrderDownpayment.setText("￥" + StringIntercept.priceInteger(periodTrade.getFirstAmount())
                                    + StringIntercept.priceDecimal(periodTrade.getFirstAmount()));
                            confirmOrderInstalmentsNumber.setText(periodTrade.getPeriodNum() + "期");
                            confirmOrderProductCridit.setText("￥"+StringIntercept.priceInteger(periodTrade.getCheckAmount())+StringIntercept.priceDecimal(periodTrade.getCheckAmount()));
                            confirmOrderAfterPay.setText("￥" + StringIntercept.priceInteger(periodTrade.getPerPeriodAmount())
                                    + StringIntercept.priceDecimal(periodTrade.getPerPeriodAmount()));
                            confirmOrderInstalmentsAccount.setText(StringIntercept.priceInteger(periodTrade.getPerPeriodAmount())
                                    + StringIntercept.priceDecimal(periodTrade.getPerPeriodAmount()) + "/期");
                            // The amount payable now is the first amount plus the shipping price
                            // plus the check amount. This sum is computed before formatting, and
                            // the same sum goes to both StringIntercept helpers, so the two pieces
                            // come from one value.
                            confirmOrderTotalPrice.setText("￥" + StringIntercept.priceInteger(periodTrade.getFirstAmount()
                                    + periodTrade.getShippingPrice()+periodTrade.getCheckAmount())
                                    + StringIntercept.priceDecimal(periodTrade.getFirstAmount()
                                    + periodTrade.getShippingPrice()+periodTrade.getCheckAmount()));

                        }
                    }
                });


    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmOrderCommit = (RelativeLayout) findViewById(R.id.confirm_order_commit);
        confirmOrderTotalPrice = (TextView) findViewById(R.id.confirm_order_total_price);
        confirmOrderPayName = (TextView) findViewById(R.id.confirm_order_pay_name);
        confirmOrderSelfName = (TextView) findViewById(R.id.confirm_order_self_name);
        confirmOrderSelfPhone = (TextView) findViewById(R.id.confirm_order_self_phone);
        confirmOrderSelfCard = (TextView) findViewById(R.id.confirm_order_self_card);
        confirmOrderSelfAddress = (TextView) findViewById(R.id.confirm_order_self_address);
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
        confirmOrderInstalmentsAccount = (TextView) findViewById(R.id.confirm_order_instalments_account);
        confirmOrderInstalmentsRemark = (EditText) findViewById(R.id.confirm_order_instalments_remark);
        confirmOrderProductCridit = (TextView) findViewById(R.id.confirm_order_product_cridit);
    }

    /**
     * Each tap on submit builds and posts a new order; nothing disables the button while a request
     * is in flight.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.confirm_order_commit:
                if (periodTrade == null) {
                    break;
                }
                PromptDialog.firstStep(view, mContext, "订单提交中...");
                // periodTrade is assigned only when the load in initData returns code 0, so a tap
                // before that response has arrived does nothing. The progress prompt above is
                // shown whether or not a card is bound.
                if (!periodTrade.getUserCardList().isEmpty()){
                // The order uses the first bank card and the first address. The card list is known
                // to be non-empty here, but the get(0) on the address list needs at least one
                // address in the load response.
                PeriodTradeOrderInfo periodTradeOrderInfo = new PeriodTradeOrderInfo();
                //产品id
                periodTradeOrderInfo.setProductId(periodTrade.getProductId());
                //商品数量
                periodTradeOrderInfo.setProductNum(periodTrade.getProductNum());
                //分期期数
                periodTradeOrderInfo.setPeriodNum(periodTrade.getPeriodNum());
                //备注
                periodTradeOrderInfo.setRemark(confirmOrderInstalmentsRemark.getText()+"");
                //银行卡id
                periodTradeOrderInfo.setBankCardId(periodTrade.getUserCardList().get(0).getId());
                //地址id
                periodTradeOrderInfo.setAddressId(periodTrade.getUserAddressList().get(0).getId());
                    // needInvoice mirrors invoice.isHasInvoice(); the invoice type and title are
                    // sent only when it is true, so a declined invoice sends just false.
                    if (invoice != null) {

                    if (invoice.isHasInvoice()) {
                        //是否需要发票
                        periodTradeOrderInfo.setNeedInvoice(invoice.isHasInvoice());
                        //发票信息类型
                        periodTradeOrderInfo.setInvoiceInfo(invoice.getInvoiceInfo());
                        //发票抬头
                        periodTradeOrderInfo.setInvoiceTitle(invoice.getInvoiceTitle());
                    } else {
                        //是否需要发票
                        periodTradeOrderInfo.setNeedInvoice(invoice.isHasInvoice());
                    }
                } else {
                    //是否需要发票
                    periodTradeOrderInfo.setNeedInvoice(false);
                }

                // Gson serializes the whole order, and the JSON is sent as the Uri-encoded
                // periodtrade query parameter of a POST, next to the uid read from SpUtil under
                // "loginid".
                Gson gson = new Gson();
                String request = gson.toJson(periodTradeOrderInfo);
                OkHttpUtils.post().url(getString(R.string.root_url)
                        + getString(R.string.add_period_order)
                        + "?uid=" + SpUtil.getStringValue(mContext, "loginid")
                        +"&periodtrade=" + Uri.encode(request)
                )
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Nothing is retried; a further tap on submit posts a fresh order
                                // built from the same periodTrade.
                                Log.e(TAG, TAG+"e" + e);
                                PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e(TAG, "提交分期订单自提response" + response);
                                JsonObject jsonObject = NetWorkUtil.sObject(response);
                                int code = jsonObject.getAsJsonPrimitive("Code").getAsInt();

                                // Only Code 0 proceeds to payment; 410 and 500 each have their own
                                // message, and every other code shows a generic failure.
                                if (code == 0) {
                                    PromptDialog.minuteStep(mContext, "订单提交成功", "success");
                                    // Data holds the new trade id as a string. PayActivity
                                    // receives it along with paymoney, which is set to the first
                                    // amount alone, not the total of first amount, shipping and
                                    // check amount shown at the bottom of this screen.
                                    String tid = jsonObject.getAsJsonPrimitive("Data").getAsString();
                                    Intent intent = new Intent(ConfirmOrderInstalmentsSelfActivity.this, PayActivity.class);
                                    intent.putExtra("paymoney", periodTrade.getFirstAmount());
                                    intent.putExtra("tid", tid);
                                    intent.putExtra("flag", "period");
                                    // This activity is not finished here, so pressing back in
                                    // PayActivity returns to this screen with the same
                                    // periodTrade.
                                    startActivity(intent);
                                } else if (code == 410){
                                    PromptDialog.failStep(mContext, "融资金额过少", "fail");
                                }   else if (code==500) {
                                    PromptDialog.failStep(mContext,"产品已下架","fail");
                                }
                                else {
                                    PromptDialog.failStep(mContext, "订单提交失败", "fail");
                                }
                            }
                        });
            } else {
                    // Reached when the card list is empty; no request is sent and no order object
                    // is built.
                    PromptDialog.failStep(mContext, "您还没有绑定银行卡！", "fail");
                }
                break;
            case R.id.confirm_order_invoice:
                intent = new Intent(this, InvoiceActivity.class);
                // The title extra comes from the invoice row text, which onActivityResult set to
                // the chosen invoice title, so InvoiceActivity reopens with the previous choice
                // filled in.
                if (flag == 0) {
                    intent.putExtra("isinvoice", false);
                } else if (flag == 2) {
                    intent.putExtra("isinvoice", true);
                    intent.putExtra("type", "个人");
                    intent.putExtra("title", confirmOrderInvoiceText.getText().toString());
                } else if (flag == 1) {
                    intent.putExtra("isinvoice", true);
                    intent.putExtra("type", "企业");
                    intent.putExtra("title", confirmOrderInvoiceText.getText().toString());
                }
                // The result comes back through onActivityResult under this request code.
                startActivityForResult(intent, INVOICEREQUESTCODE);
                break;

        }

    }
    /**
     * The request code for InvoiceActivity, matched in onActivityResult so that only that result
     * updates invoice and flag.
     */
    public static final int INVOICEREQUESTCODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled, or that are not RESULT_OK, leave invoice, flag and the row
        // text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INVOICEREQUESTCODE:
                    if (data != null) {
                        // invoice is replaced before its type is checked. An invoiceInfo that
                        // matches neither string therefore keeps the previous flag and row text,
                        // while submit sends the new invoice.
                        invoice = (Invoice) data.getExtras().getSerializable("invoice");
                        if (invoice.isHasInvoice()) {
                            if (invoice.getInvoiceInfo().equals("企业发票")) {
                                flag = 1;
                                confirmOrderInvoiceText.setText(invoice.getInvoiceTitle());
                            } else if (invoice.getInvoiceInfo().equals("普通发票")) {
                                flag = 2;
                                confirmOrderInvoiceText.setText(invoice.getInvoiceTitle());
                            }
                        } else {
                            // A declined invoice resets flag to 0, so the next tap on the row
                            // opens InvoiceActivity with isinvoice false and no type or title.
                            confirmOrderInvoiceText.setText("不开发票");
                            flag = 0;
                        }
                    }
                    break;
            }
        }
    }
}
