/*
 * Shows the order confirmation screen for a pick-up-in-person purchase and submits it as a trade
 * order. The cart arrives as a serialized CartModel under "cart". onCreate binds the views, fills
 * the product block from the first shop's first item and wires the clicks. Each onResume reloads
 * the user's address list, picks a contact (the default one or the first) and sets aid, which
 * commit checks before posting. The invoice screen returns an Invoice through onActivityResult,
 * which updates mInvoice and flag, and both shape the next invoice request and the order body. A
 * successful post hands the returned trade id and OrderTotalPrice to the payment screen.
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
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.AddressModel;
import com.bravavex.beans.CartInfo;
import com.bravavex.beans.CartModel;
import com.bravavex.beans.CartShop;
import com.bravavex.beans.Invoice;
import com.bravavex.beans.OrderInfo;
import com.bravavex.beans.ProductInfo;
import com.bravavex.beans.TradeOrderInfo;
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
 * 确认订单页面类
 */
public class ConfirmOrderFullSelfActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleLeft;
    private TextView titleName;

    private TextView confirmOrderPayName;
    private RelativeLayout confirmOrderCommit;
    private TextView confirmOrderTotalPrice;
    private TextView confirmOrderSelfName;
    private TextView confirmOrderSelfPhone;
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
    private LinearLayout confirmOrderDetailAddress;
    private EditText orderSelfRemark;
    private RelativeLayout confirmOrderFullSelfNoAddress;
    private LinearLayout aloneFullSelfNoAddress;
    private RelativeLayout aloneFullSelfAddAddress;
    private RelativeLayout confirmOrderSelfMessage;
    /**
     * Cart passed in by the caller. initData reads only its first shop and first item for display,
     * while commit walks every shop and every item.
     */
    private CartModel mCartModel;
    private Context mContext;
    public final static String TAG = "ConfirmOrderFullSelfActivity";
    /**
     * When non-null, onResume uses it for aid in place of the chosen address's id.
     */
    private String sid;
    /**
     * Cleared and refilled on each address response, so it holds only the latest list.
     */
    private List<AddressModel> mLists = new ArrayList<>();
    /**
     * Contact shown on screen. Its id, not aid, is what commit sends as the address id. It keeps
     * its value across resumes until a non-empty list replaces it.
     */
    private AddressModel mAddressModel;
    /**
     * Starts as a fresh Invoice and is replaced by whatever the invoice screen returns. commit
     * reads hasInvoice from it.
     */
    private Invoice mInvoice = new Invoice();
    /**
     * Set only when the address list is non-empty. commit treats null as missing contact info and
     * refuses to submit.
     */
    private String aid;
    /**
     * Request code for the invoice screen, matched in onActivityResult to recognise that result.
     */
    public final static int INVOICEREQUESTCODE = 0x01;
    /**
     * Invoice state passed back to the invoice screen: 0 means none, 1 means enterprise (企业发票) and
     * 2 means ordinary (普通发票). It changes only in onActivityResult.
     */
    private int flag = 0;
    /**
     * Cart product amount, forwarded as paymoney to the payment screen after a successful order.
     */
    private double OrderTotalPrice;
    View view;
    /**
     * Snapshots of the first shop and first item taken in initData. userName and userPhone are
     * filled from the chosen address in onResume.
     */
    private String selfAddress;
    private String userName;
    private String userPhone;
    private int productNum;
    private String productName;
    private String productImage;
    private double productPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_order_full_self);
        mContext = this;
        if (getIntent() != null) {
            // The cart must be attached as a Serializable under "cart". When it is absent,
            // mCartModel stays null and initData leaves the product block untouched.
            mCartModel = (CartModel) getIntent().getExtras().getSerializable("cart");
        }
        // Views are looked up before initData writes to them and before initEvents attaches
        // listeners. Running those two first would leave the view fields null.
        initViews();
        initData();
        initEvents();

    }
    /**
     * Only these four views route through onClick. The add-address button gets its own listener in
     * onResume.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        confirmOrderCommit.setOnClickListener(this);
        confirmOrderInvoice.setOnClickListener(this);
        confirmOrderDetailAddress.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认订单");
        confirmOrderPayName.setText("实付款 : ");
        // Only the first shop and its first item fill the product block, so a cart with several
        // items shows one of them. The total comes from the cart-wide getProductAmount.
        if (mCartModel != null) {
            OrderTotalPrice = mCartModel.getProductAmount();
            selfAddress = mCartModel.getCartShopList().get(0).getPickAddress();
            productNum = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductNum();
            productName = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductTitle();
            productImage = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductImg();
            productPrice = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductPrice();
            // The thumbnail URL joins the app image base, the name part of the image path, the
            // suffix "_66x66" and the extension part. For a name part "p1" and an extension
            // ".jpg", it would end in "p1_66x66.jpg".
            confirmOrderProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl()
                    + StringIntercept.imgUrlName(productImage) + "_66x66"
                    + StringIntercept.imgUrlExt(productImage)));
            confirmOrderProductName.setText(productName);
            confirmOrderProductNum.setText("数量:×" + productNum);
            // The price is shown in two views, filled from priceInteger and priceDecimal of the
            // same value.
            confirmOrderProductPrice.setText(StringIntercept.priceInteger(productPrice));
            confirmOrderProductLessprice.setText(StringIntercept.priceDecimal(productPrice));
            confirmOrderSelfAddress.setText("至 " + selfAddress + " 自提");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the address list on every resume, so returning from the edit-address screen
        // picks up a newly added address.
        OkHttpUtils.get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_address))
                .addParams("uid",SpUtil.getStringValue(ConfirmOrderFullSelfActivity.this,"loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG,"e:"+e);
                        // On a network error a non-cancellable dialog is shown, and the posted
                        // runnable dismisses it after 1000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(ConfirmOrderFullSelfActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(ConfirmOrderFullSelfActivity.this, "网络连接失败，请连接网络！", "fail");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG,"全额自提地址："+ response);
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(response);
                        // Expects a JSON object whose "Data" field is an array of address objects,
                        // each mapped to AddressModel with Gson.
                        JsonArray jsonArray = element.getAsJsonObject().getAsJsonArray("Data");
                        mLists.clear();
                        for (JsonElement jsonElement : jsonArray) {
                            mLists.add(new Gson().fromJson(jsonElement, AddressModel.class));
                        }
                        // noDefault stays true until some address is flagged default. The loop does
                        // not break, so if several are flagged default, the last one in the list
                        // wins.
                        boolean noDefault = true;
                        if (!mLists.isEmpty()) {
                            for (AddressModel address : mLists) {
                                if (address.isDefault()) {
                                    mAddressModel = address;
                                    // A set sid takes priority over the address's own id. The
                                    // fallback below repeats the same rule.
                                    if (sid != null) {
                                        aid = sid;
                                    } else {
                                        aid = mAddressModel.getId();
                                    }
                                    noDefault = false;

                                }
                            }
                            // 没有默认地址时取第一个
                            if (noDefault) {
                                mAddressModel = mLists.get(0);
                                if (sid != null) {
                                    aid = sid;
                                } else {
                                    aid = mAddressModel.getId();
                                }
                            }
                        }
                        // mAddressModel is non-null here when this list had entries or an earlier
                        // response set it. Otherwise the no-address panel replaces the contact
                        // block.
                        if (mAddressModel != null) {
                            confirmOrderFullSelfNoAddress.setVisibility(View.GONE);
                            confirmOrderSelfMessage.setVisibility(View.VISIBLE);
                            confirmOrderSelfName.setVisibility(View.VISIBLE);
                            confirmOrderSelfPhone.setVisibility(View.VISIBLE);
                            userName = mAddressModel.getConsignee();
                            userPhone = mAddressModel.getMobile();
                            confirmOrderSelfName.setText(userName);
                            confirmOrderSelfPhone.setText(userPhone);
                        } else {
                            confirmOrderSelfMessage.setVisibility(View.GONE);
                            confirmOrderSelfName.setVisibility(View.GONE);
                            confirmOrderSelfPhone.setVisibility(View.GONE);
                            confirmOrderFullSelfNoAddress.setVisibility(View.VISIBLE);
                            // The add-address button is wired only in this branch, each time the
                            // list comes back with no usable address.
                            aloneFullSelfAddAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ConfirmOrderFullSelfActivity.this, EditAddressActivity.class));
                                }
                            });
                        }
                        // The total is rewritten after every response: the yuan sign followed by
                        // priceInteger and priceDecimal of the cart amount.
                        confirmOrderTotalPrice.setText("￥" +
                                StringIntercept.priceInteger(mCartModel.getProductAmount()) +
                                StringIntercept.priceDecimal(mCartModel.getProductAmount())
                        );
                    }
                });
    }

    /**
     * Binds each view field by id from activity_confirm_order_full_self. It must run after
     * setContentView, or every lookup returns null.
     */
    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmOrderCommit = (RelativeLayout) findViewById(R.id.confirm_order_commit);
        confirmOrderTotalPrice = (TextView) findViewById(R.id.confirm_order_total_price);
        confirmOrderPayName = (TextView) findViewById(R.id.confirm_order_pay_name);
        confirmOrderSelfName = (TextView) findViewById(R.id.confirm_order_self_name);
        confirmOrderSelfPhone = (TextView) findViewById(R.id.confirm_order_self_phone);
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
        confirmOrderDetailAddress = (LinearLayout) findViewById(R.id.confirm_order_detail_address);
        orderSelfRemark = (EditText) findViewById(R.id.order_self_remark);
        confirmOrderFullSelfNoAddress = (RelativeLayout) findViewById(R.id.confirm_order_full_self_no_address);
        aloneFullSelfNoAddress = (LinearLayout) findViewById(R.id.alone_full__self_no_address);
        aloneFullSelfAddAddress = (RelativeLayout) findViewById(R.id.alone_full_self_add_address);
        confirmOrderSelfMessage = (RelativeLayout) findViewById(R.id.confirm_order_self_message);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_order_commit: //提交订单
                commit(v);
                break;
            case R.id.confirm_order_invoice://去发票编辑页面
                Intent intent = new Intent(this, InvoiceActivity.class);
                // flag tells the invoice screen the current choice. With 0 it opens with isinvoice
                // false. With 1 it opens as enterprise and with 2 as personal, each carrying the
                // title currently shown.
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
                // The chosen invoice comes back in onActivityResult under INVOICEREQUESTCODE.
                startActivityForResult(intent, INVOICEREQUESTCODE);
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.confirm_order_detail_address:
                // Opens the distribution-mode screen with the same cart under "cartmodel". It is
                // started without waiting for a result.
                Intent intent2=new Intent(ConfirmOrderFullSelfActivity.this,DistributionModeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("cartmodel",mCartModel);
                intent2.putExtras(bundle);
                startActivity(intent2);

                break;
        }
    }

    private void commit(View view) {
        final View commitButton = view;
        // The button is made unclickable before the request to block double submission. It becomes
        // clickable again 2000 ms after a success or a generic failure.
        commitButton.setClickable(false);
        PromptDialog.firstStep(view,mContext, "订单提交中...");
        // aid acts only as a gate here. It is non-null once onResume has found any address, and
        // the id actually sent comes from mAddressModel.
        if (aid != null) {
            TradeOrderInfo tradeOrderInfo = new TradeOrderInfo();
            OrderInfo orderInfo ;
            List<OrderInfo> orderInfos = new ArrayList<>();
            // Builds one OrderInfo per shop, each listing every item's product id and quantity.
            // For two shops holding three items and one item, orderInfos gets two entries, with
            // three ProductInfo and one ProductInfo.
            for (CartShop cartShop : mCartModel.getCartShopList()) {
                orderInfo=new OrderInfo();
                List<ProductInfo> infos = new ArrayList<>();
                for (CartInfo cartInfo : cartShop.getCartInfos()) {
                    ProductInfo productInfo = new ProductInfo();
                    productInfo.setId(cartInfo.getProductId());
                    productInfo.setNum(cartInfo.getProductNum());
                    infos.add(productInfo);
                }
                orderInfo.setProductInfoList(infos);
                // Pick-up name and phone come from the shop entry, not from the chosen address.
                // The same remark text is copied into every shop's order.
                orderInfo.setPickName(cartShop.getPickPerson());
                orderInfo.setPickPhone(cartShop.getPickPersonPhone());
                orderInfo.setRemark(orderSelfRemark.getText().toString());
                orderInfos.add(orderInfo);
            }
            tradeOrderInfo.setOrderInfoList(orderInfos);
            tradeOrderInfo.setAddressId(mAddressModel.getId());
            tradeOrderInfo.setHasInvoice(mInvoice.isHasInvoice());
            // Without an invoice, both invoice fields are sent as empty strings.
            if (mInvoice.isHasInvoice()) {
                tradeOrderInfo.setInvoiceInfo(mInvoice.getInvoiceInfo());
                tradeOrderInfo.setInvoiceTitle(mInvoice.getInvoiceTitle());
            } else {
                tradeOrderInfo.setInvoiceInfo("");
                tradeOrderInfo.setInvoiceTitle("");
            }
            Gson gson = new Gson();
            String request = gson.toJson(tradeOrderInfo);
            // The whole order is serialized to JSON and sent URL-encoded as the tradeorder query
            // parameter of a POST, alongside uid.
            OkHttpUtils.post()
                    .url(getString(R.string.root_url) + getString(R.string.add_order) +
                            "?uid=" + SpUtil.getStringValue(this, "loginid") +
                            "&tradeorder=" + Uri.encode(request))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "tradeOrderInfo:" + "e:" + e);
                            PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Log.e(TAG, "tradeOrderInfo:" + "response:" + response);
                            JsonObject object = NetWorkUtil.sObject(response);
                            // The response is read as an object with an integer "Code" and, on
                            // success, a string "Data" holding the trade id.
                            JsonPrimitive jsonPrimitive = object.getAsJsonPrimitive("Code");
                            JsonPrimitive jsonPrimitive1 = object.getAsJsonPrimitive("Data");

                            int code = jsonPrimitive.getAsInt();
                            // Code 0 is success, 500 means the product has been taken off sale,
                            // 501 means stock is insufficient, and any other code is a generic
                            // failure.
                            if (code == 0) {
                                final String data = jsonPrimitive1.getAsString();
                                PromptDialog.successStep(mContext, "提交订单成功", "success");
                                // The payment screen opens 2000 ms later. It receives
                                // OrderTotalPrice as paymoney, the returned id as tid and
                                // "fragment" as flag.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(ConfirmOrderFullSelfActivity.this, PayActivity.class);
                                        intent.putExtra("paymoney", OrderTotalPrice);
                                        intent.putExtra("tid", data);
                                        intent.putExtra("flag", "fragment");
                                        startActivity(intent);
                                        commitButton.setClickable(true);
                                    }
                                }, 2000);

                            } else if (code == 500) {
                                PromptDialog.failStep(mContext, "产品已下架", "fail");
                            } else if (code == 501) {
                                PromptDialog.failStep(mContext, "产品库存不足", "fail");
                            } else {
                                PromptDialog.failStep(mContext, "提交订单失败", "fail");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        commitButton.setClickable(true);
                                    }
                                }, 2000);
                            }
                        }
                    });
        } else {
            // Reached while no address response has set aid yet.
            PromptDialog.failStep(mContext, "收货人信息不能为空", "fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the invoice screen changes state. Any other result keeps the
        // previous invoice and flag.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case INVOICEREQUESTCODE:
                        if (data != null) {
                            // The returned Invoice replaces mInvoice entirely, so commit sends
                            // exactly what the invoice screen chose.
                            mInvoice = (Invoice) data.getExtras().get("invoice");
                            if (mInvoice.isHasInvoice()) {
                                // The invoice type string picks flag: "企业发票" gives 1 and "普通发票"
                                // gives 2. Any other type with an invoice leaves flag and the
                                // label unchanged, while mInvoice is still replaced.
                                if (mInvoice.getInvoiceInfo().equals("企业发票")) {
                                    flag = 1;
                                    confirmOrderInvoiceText.setText(mInvoice.getInvoiceTitle());
                                } else if (mInvoice.getInvoiceInfo().equals("普通发票")) {
                                    flag = 2;
                                    confirmOrderInvoiceText.setText(mInvoice.getInvoiceTitle());

                                }
                            }else {
                                // Choosing no invoice resets flag to 0, so the next visit opens
                                // the invoice screen with isinvoice false.
                                confirmOrderInvoiceText.setText("不开发票");
                                flag = 0;
                            }
                        }
                        break;
                }
                break;
        }
    }
}
