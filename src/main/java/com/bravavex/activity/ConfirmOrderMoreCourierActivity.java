/*
 * Builds the order-confirmation screen for a cart that spans several shops, then submits the order
 * and moves on to payment. onCreate reads the serialized CartModel from the intent extra "cart".
 * It adds up the product amount and shipping, and sorts shops into pick-up and courier ones before
 * initViews, initData and initEvents run in that order. Each onResume reloads the user's address
 * list and sets aid, preferring an id returned by the address picker (sid). onActivityResult
 * stores picker and invoice results in fields that the next onResume and commit read, and commit
 * turns the cart, aid and invoice into a JSON trade order posted to the server.
 */
package com.bravavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.bravavex.view.MyDialog_Views;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Handles its own clicks through onClick, while the listeners on the address rows are attached
 * anonymously in onResume, because which row is shown depends on the address response.
 */
public class ConfirmOrderMoreCourierActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = ConfirmOrderMoreCourierActivity.class.getSimpleName();

    private ImageView titleLeft;
    private TextView titleName;
    private RelativeLayout confirmOrderCommit;//提交订单
    private TextView confirmOrderTotalPrice;//总价
    private TextView confirmOrderPayName;
    private RelativeLayout confirmOrderCourierAddress;//收货地址
    private TextView courierName;//收货人姓名
    private TextView courierPhone;//收货人电话
    private TextView courierAddress;//收货地址
    private RelativeLayout confirmOrderInvoice;//发票
    private TextView confirmOrderInvoiceText;//发票text
    private TextView confirmOrderProductTotalPrice;//商品总金额
    private TextView confirmOrderFreight;//运费
    private LinearLayout confirmOrderMoreDistribition;//配送方式
    private TextView confirmOrderMoreSelfAddress;//上门自提地址
    private RelativeLayout orderMoreAddress;//有多流向
    private RelativeLayout orderMoreDefaltAddress;//默认地址

    private AddressModel mAddressModel;
    private Context mContext;
    /**
     * totalPrice is the cart's product amount and transportPrice is the sum of every shop's
     * shipping price; OrderTotalPrice is their sum, set in initData and passed to PayActivity as
     * paymoney.
     */
    private double totalPrice;
    private double transportPrice;
    private double OrderTotalPrice;
    /**
     * One entry per cart item across all shops, in cart order, possibly null; initData turns each
     * entry into a thumbnail.
     */
    private List<String> imgUrl = new ArrayList<>();
    /**
     * Request code for SelectAddressActivity; onActivityResult reads the extras aid, name, mobil
     * and address from its result.
     */
    public static final int REQUEST_CODE = 9;
    View view;
    private int[] mImgIds;
    /**
     * Starts as an empty CartModel and is replaced when the intent carries extras; a missing
     * "cart" entry leaves it null, which is why onCreate checks it before reading.
     */
    private CartModel mCartModel = new CartModel();
    private SimpleDraweeView itemOrderMoreImage;
    private LinearLayout orderMoreImageContainer;
    private LinearLayout confirmOrderMoreAddressContainer;
    /**
     * Pick-up address of each pick-up shop in cart order, so a non-empty list means at least one
     * shop is pick-up.
     */
    private List<String> pickAddress = new ArrayList<>();
    /**
     * True when at least one shop is not pick-up; together with pickAddress it selects the
     * transport label in initViews and whether the address rows stay visible.
     */
    private boolean pickFlag = false;
    private TextView orderTransportType;//订单配送方式
    private RelativeLayout confirmOrderMoreNoAddress;//无地址
    private LinearLayout moreNoAddress;//无地址
    private RelativeLayout moreAddAddress;//添加地址
    private EditText orderMoreRemark;//订单给商家留言

    private String userName;//收货人姓名
    private String userPhone;//收货人电话
    private String userAddress;//收货地址
    private HorizontalScrollView orderMoreProductList;//产品列表

    /**
     * Addresses from the latest list_address response, rebuilt on every onResume.
     */
    private List<AddressModel> mLists = new ArrayList<>();
    /**
     * Address id sent with the order; it stays null until an address response with at least one
     * entry arrives, and commit refuses to submit while it is null.
     */
    private String aid;//地址id
    /**
     * Id returned by SelectAddressActivity; once set, it overrides the default address on every
     * later reload.
     */
    private String sid;//选择的地址id

    /**
     * Begins as a fresh Invoice and is replaced by the "invoice" extra returned by
     * InvoiceActivity; commit reads it to fill the invoice fields.
     */
    private Invoice mInvoice = new Invoice();
    public static final int INVOICEREQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_more_courier);
        mContext = this;
        // Without extras, the default empty CartModel stays in place.
        if (getIntent().getExtras() != null) {
            mCartModel = (CartModel) getIntent().getExtras().get("cart");
        }
        if (mCartModel != null) {
            totalPrice = mCartModel.getProductAmount();
            if (mCartModel.getCartShopList() != null) {
                List<CartShop> mList = mCartModel.getCartShopList();
                // pickFlag becomes true as soon as any shop is not a pick-up shop. pickAddress
                // gets one entry per pick-up shop. transportPrice sums the shops' shipping prices.
                for (CartShop c : mList) {
                    transportPrice += c.getShippingPrice();
                    if (c.isPick()) {
                        pickAddress.add(c.getPickAddress());
                    } else {
                        pickFlag = true;
                    }
                    // Every product of every shop contributes one image, so shops holding 2 and 3
                    // items give 5 thumbnails.
                    for (CartInfo cartInfo : c.getCartInfos()) {
                        imgUrl.add(cartInfo.getProductImg());
                    }
                }
            }
        }

        // initViews must come first because initData and initEvents use the views it finds; it
        // also reads pickAddress and pickFlag, so the cart loop above has to finish before it.
        initViews();
        initData();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from SelectAddressActivity or
        // EditAddressActivity, so a newly added or chosen address is shown; the uid is the
        // "loginid" value from SpUtil.
        OkHttpUtils
                .get()
                .url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_address))
                .addParams("uid", SpUtil.getStringValue(this, "loginid"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "e:" + e);
                        // The first dialog is non-cancelable and is dismissed by the Runnable
                        // posted below after 1000 ms.
                        final Dialog dialog = new Login_MyDialog_Views(ConfirmOrderMoreCourierActivity.this, R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(ConfirmOrderMoreCourierActivity.this, "网络连接失败，请连接网络！", "fail");
                        //销毁弹出框
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Expects a JSON object whose "Data" array holds address objects that Gson
                        // maps onto AddressModel.
                        JsonParser parser = new JsonParser();
                        JsonElement el = parser.parse(response);
                        JsonObject jsonob = el.getAsJsonObject();
                        // Each address element is appended to mLists, which is cleared first.
                        JsonArray data = jsonob.getAsJsonArray("Data");
                        mLists.clear();
                        for (JsonElement e : data) {
                            Gson gson = new Gson();
                            AddressModel address = gson.fromJson(e, AddressModel.class);
                            mLists.add(address);
                        }
                        // This stays true only when no address in the list is marked default.
                        boolean noDefault = true;
                        if (!mLists.isEmpty()) {
                            // The loop does not stop at the first default, so if several addresses
                            // are marked default the last one wins; aid takes sid when the picker
                            // returned one, else that address's id.
                            for (AddressModel address : mLists) {
                                if (address.isDefault()) {
                                    mAddressModel = address;
                                    noDefault = false;
                                    if (sid != null) {
                                        aid = sid;
                                    } else {
                                        aid = mAddressModel.getId();
                                    }
                                }
                            }
                            // With no default, the first address in the list is used. With an
                            // empty list, mAddressModel and aid keep whatever an earlier response
                            // set.
                            if (noDefault) {
                                mAddressModel = mLists.get(0);
                                if (sid != null) {
                                    aid = sid;
                                } else {
                                    aid = mAddressModel.getId();
                                }
                            }
                        }
                        // Shows either the address block or the add-address prompt, never both.
                        if (mAddressModel != null) {
                            confirmOrderMoreNoAddress.setVisibility(View.GONE);
                            confirmOrderCourierAddress.setVisibility(View.VISIBLE);
                            // After a picker result, the name, phone and address texts it returned
                            // are shown instead of the default model's fields; aid already equals
                            // sid from the step above.
                            if (sid != null) {
                                courierName.setText(userName);
                                courierPhone.setText(userPhone);
                                courierAddress.setText(userAddress);
                            } else {
                                courierName.setText(mAddressModel.getConsignee());
                                courierPhone.setText(mAddressModel.getMobile());
                                courierAddress.setText(mAddressModel.getProvinceName() +
                                        mAddressModel.getCityName() +
                                        mAddressModel.getDistrictName() +
                                        mAddressModel.getAddress());
                            }
                            // The picker result reaches onActivityResult before the next onResume,
                            // so the reload that follows already sees the new sid.
                            confirmOrderCourierAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mIntent = new Intent(ConfirmOrderMoreCourierActivity.this, SelectAddressActivity.class);
                                    startActivityForResult(mIntent, REQUEST_CODE);
                                }
                            });
                        } else {
                            confirmOrderMoreNoAddress.setVisibility(View.VISIBLE);
                            confirmOrderCourierAddress.setVisibility(View.GONE);
                            // EditAddressActivity is started without a result; a new address
                            // appears through the reload in the next onResume.
                            moreAddAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mIntent = new Intent(ConfirmOrderMoreCourierActivity.this, EditAddressActivity.class);
                                    startActivity(mIntent);
                                }
                            });
                        }

                        // When every shop is pick-up, pickFlag is false and both delivery-address
                        // rows are hidden.
                        if (!pickFlag) {
                            orderMoreDefaltAddress.setVisibility(View.GONE);
                            orderMoreAddress.setVisibility(View.GONE);
                        }
                        // The prices are rendered again on each reload as the currency sign
                        // followed by StringIntercept.priceInteger and priceDecimal of the amount;
                        // OrderTotalPrice was computed earlier in initData.
                        confirmOrderProductTotalPrice.setText("￥" + StringIntercept.priceInteger(mCartModel.getProductAmount()) + StringIntercept.priceDecimal(mCartModel.getProductAmount()));
                        confirmOrderTotalPrice.setText("￥" + StringIntercept.priceInteger(OrderTotalPrice) + StringIntercept.priceDecimal(OrderTotalPrice));
                    }
                });
    }

    /**
     * Both the product scroll view and the image container open the product list.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        confirmOrderInvoice.setOnClickListener(this);
        confirmOrderCommit.setOnClickListener(this);
        confirmOrderMoreDistribition.setOnClickListener(this);

        orderMoreProductList.setOnClickListener(this);
        orderMoreImageContainer.setOnClickListener(this);
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认订单");

        // Example: products at 100.00 with shop shipping of 12.00 and 8.00 give transportPrice
        // 20.00 and OrderTotalPrice 120.00.
        OrderTotalPrice = totalPrice + transportPrice;
        confirmOrderProductTotalPrice.setText("￥" + StringIntercept.priceInteger(totalPrice) + StringIntercept.priceDecimal(totalPrice));
        confirmOrderFreight.setText("￥" + StringIntercept.priceInteger(transportPrice) + StringIntercept.priceDecimal(transportPrice));

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.apple);
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth() / 3, bmp.getHeight());
        mImgIds = new int[]{R.drawable.apple, R.drawable.apple, R.drawable.apple, R.drawable.apple, R.drawable.apple, R.drawable.apple};
        // Each image row is inflated without attaching and then added explicitly, so the
        // thumbnails keep the order of imgUrl.
        if (!imgUrl.isEmpty()) {
            for (String cartImg :
                    imgUrl) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                View view = mInflater.inflate(R.layout.item_order_more_image, orderMoreImageContainer, false);
                itemOrderMoreImage = (SimpleDraweeView) view.findViewById(R.id.item_order_more_image);
                // Non-null names load an 80x80 variant whose URL joins the app image base URL, the
                // name part and extension part from StringIntercept with "_80x80" between them;
                // null names load a fixed fallback image URL.
                if (cartImg != null) {
                    itemOrderMoreImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(cartImg) + "_80x80" + StringIntercept.imgUrlExt(cartImg)));
                } else {
                    itemOrderMoreImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));
                }
                orderMoreImageContainer.addView(view);
            }
        }
        // One row per pick-up shop, showing its address followed by the pick-up suffix.
        if (!pickAddress.isEmpty()) {
            for (String cartAddress : pickAddress) {
                LayoutInflater mInflater = LayoutInflater.from(this);
                View view = mInflater.inflate(R.layout.item_order_more_address, confirmOrderMoreAddressContainer, false);
                TextView confirmOrderMoreSelfAddress = (TextView) view.findViewById(R.id.confirm_order_more_self_address);
                confirmOrderMoreSelfAddress.setText(cartAddress + " 自提");
                confirmOrderMoreAddressContainer.addView(view);
            }
        }
    }

    private void initViews() {
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmOrderCommit = (RelativeLayout) findViewById(R.id.confirm_order_commit);
        confirmOrderTotalPrice = (TextView) findViewById(R.id.confirm_order_total_price);
        confirmOrderPayName = (TextView) findViewById(R.id.confirm_order_pay_name);
        confirmOrderCourierAddress = (RelativeLayout) findViewById(R.id.confirm_order_courier_address);
        courierName = (TextView) findViewById(R.id.courier_name);
        courierPhone = (TextView) findViewById(R.id.courier_phone);
        courierAddress = (TextView) findViewById(R.id.courier_address);
        confirmOrderInvoice = (RelativeLayout) findViewById(R.id.confirm_order_invoice);
        confirmOrderInvoiceText = (TextView) findViewById(R.id.confirm_order_invoice_text);
        confirmOrderProductTotalPrice = (TextView) findViewById(R.id.confirm_order_product_total_price);
        confirmOrderFreight = (TextView) findViewById(R.id.confirm_order_freight);
        confirmOrderMoreDistribition = (LinearLayout) findViewById(R.id.confirm_order_more_distribition);
        confirmOrderMoreSelfAddress = (TextView) findViewById(R.id.confirm_order_more_self_address);
        orderMoreImageContainer = (LinearLayout) findViewById(R.id.order_more_image_container);
        confirmOrderMoreAddressContainer = (LinearLayout) findViewById(R.id.confirm_order_more_address_container);
        orderMoreDefaltAddress = (RelativeLayout) findViewById(R.id.order_more_defalt_address);
        orderMoreAddress = (RelativeLayout) findViewById(R.id.order_more_address);
        orderTransportType = (TextView) findViewById(R.id.order_transport_type);
        // Mixed pick-up and courier shops give the combined label, only pick-up shops give the
        // pick-up label, and no pick-up shops give the courier label, which includes an empty
        // cart.
        if (!pickAddress.isEmpty() && pickFlag) {
            orderTransportType.setText("快递运输+上门自提");
        } else if (!pickAddress.isEmpty() && !pickFlag) {
            orderTransportType.setText("上门自提");
        } else if (pickAddress.isEmpty()) {
            orderTransportType.setText("快递运输");
        }
        confirmOrderMoreNoAddress = (RelativeLayout) findViewById(R.id.confirm_order_more_no_address);
        moreNoAddress = (LinearLayout) findViewById(R.id.more_no_address);
        moreAddAddress = (RelativeLayout) findViewById(R.id.more_add_address);
        orderMoreProductList = (HorizontalScrollView) findViewById(R.id.order_more_product_list);
        orderMoreRemark = (EditText) findViewById(R.id.order_more_remark);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left://返回
                finish();
                break;
            case R.id.confirm_order_commit://提交
                commit(v);
                break;
            case R.id.confirm_order_invoice://发票
                Intent intent = new Intent(ConfirmOrderMoreCourierActivity.this, InvoiceActivity.class);
                // flag holds the last invoice choice set in onActivityResult: 0 for none, 1 for
                // the enterprise type, 2 for the ordinary invoice sent as personal; the displayed
                // title goes along as "title".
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
                startActivityForResult(intent, INVOICEREQUESTCODE);
                break;
            case R.id.confirm_order_more_distribition://配送方式
                // The distribution-mode screen opens only when at least one shop is pick-up, and
                // it is started without a result.
                if (!pickAddress.isEmpty()) {
                    Intent mIntent = new Intent(ConfirmOrderMoreCourierActivity.this, DistributionModeActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("cartmodel", mCartModel);
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);
                }
                break;
            // Both this case and the next open CommodityListActivity with the same cart under
            // "cart".
            case R.id.order_more_image_container://跳转到产品列表页面
                Intent mIntent1 = new Intent(ConfirmOrderMoreCourierActivity.this, CommodityListActivity.class);
                Bundle mBundle1 = new Bundle();
                mBundle1.putSerializable("cart", mCartModel);
                mIntent1.putExtras(mBundle1);
                startActivity(mIntent1);
                break;
            case R.id.order_more_product_list://跳转到产品列表页面
                Intent mIntent2 = new Intent(ConfirmOrderMoreCourierActivity.this, CommodityListActivity.class);
                Bundle mBundle2 = new Bundle();
                mBundle2.putSerializable("cart", mCartModel);
                mIntent2.putExtras(mBundle2);
                startActivity(mIntent2);
                break;
            default:
                break;
        }
    }

    /**
     * 提交订单信息到服务器,并带着订单信息跳转到支付页面
     */
    private void commit(View view) {
        // The progress prompt appears first, then the method either posts the order or reports the
        // missing address.
        PromptDialog.firstStep(view, mContext, "提交中...");
        // A null aid means no address has been loaded or picked yet.
        if (aid != null) {
            //将集合和其余信息装到TradeOrderInfo类里面，发送给服务器，进行产品下单操作
            TradeOrderInfo tradeOrderInfo = new TradeOrderInfo();
            List<OrderInfo> orderInfos = new ArrayList<>();
            //多个订单
            for (CartShop cartShop : mCartModel.getCartShopList()) {
                OrderInfo orderInfo = new OrderInfo();
                List<ProductInfo> productInfoList = new ArrayList<>();
                //多个产品
                for (CartInfo info : cartShop.getCartInfos()) {
                    ProductInfo productInfo = new ProductInfo();
                    productInfo.setId(info.getProductId());
                    productInfo.setNum(info.getProductNum());
                    productInfoList.add(productInfo);
                }
                orderInfo.setProductInfoList(productInfoList);
                // Concatenating with an empty string turns the pick-up person and phone into
                // strings, so a null value becomes the text null.
                orderInfo.setPickName(cartShop.getPickPerson() + "");
                orderInfo.setPickPhone(cartShop.getPickPersonPhone() + "");
                orderInfo.setRemark(orderMoreRemark.getText().toString());
                orderInfos.add(orderInfo);
            }
            tradeOrderInfo.setOrderInfoList(orderInfos);
            tradeOrderInfo.setAddressId(aid);
            tradeOrderInfo.setHasInvoice(mInvoice.isHasInvoice());
            // Without an invoice, empty strings are sent for the invoice info and title.
            if (mInvoice.isHasInvoice()) {
                tradeOrderInfo.setInvoiceInfo(mInvoice.getInvoiceInfo());
                tradeOrderInfo.setInvoiceTitle(mInvoice.getInvoiceTitle());
            } else {
                tradeOrderInfo.setInvoiceInfo("");
                tradeOrderInfo.setInvoiceTitle("");
            }
            Gson gson = new Gson();
            final String requestString = gson.toJson(tradeOrderInfo);
            new MyDialog_Views(this, "订单提交中...", "");
            // The JSON is URL-encoded and sent as the tradeorder query parameter next to uid, not
            // as a request body.
            OkHttpUtils
                    .post()
                    .url(getString(R.string.root_url) + getString(R.string.add_order) + "?uid=" + SpUtil.getStringValue(ConfirmOrderMoreCourierActivity.this, "loginid") + "&tradeorder=" + Uri.encode(requestString))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The response must carry primitive "Code" and "Data" fields; Data is
                            // the trade id passed to PayActivity as tid.
                            JsonObject mJsonObject = NetWorkUtil.sObject(response);
                            JsonPrimitive j_code = mJsonObject.getAsJsonPrimitive("Code");
                            JsonPrimitive j_data = mJsonObject.getAsJsonPrimitive("Data");
                            int code = j_code.getAsInt();
                            final String data = j_data.getAsString();
                            // Code 0 opens PayActivity 2000 ms after the success prompt, 500
                            // reports the product as off the shelf, 501 reports too little stock,
                            // and any other code shows the generic failure.
                            if (code == 0) {
                                PromptDialog.successStep(mContext, "提交订单成功", "success");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(ConfirmOrderMoreCourierActivity.this, PayActivity.class);
                                        intent.putExtra("paymoney", OrderTotalPrice);
                                        intent.putExtra("tid", data);
                                        intent.putExtra("flag", "fragment");
                                        startActivity(intent);
                                    }
                                }, 2000);
                            } else if (code == 500) {
                                PromptDialog.failStep(mContext, "产品已下架", "fail");
                            } else if (code == 501) {
                                PromptDialog.failStep(mContext, "产品库存不足", "fail");
                            } else {
                                PromptDialog.failStep(mContext, "提交订单失败", "fail");
                            }
                        }
                    });
        } else {
            PromptDialog.failStep(mContext, "收货地址不能为空", "fail");
        }
    }

    /**
     * Invoice state read by onClick when opening InvoiceActivity: 0 none, 1 enterprise invoice, 2
     * ordinary invoice.
     */
    private int flag = 0;

    /**
     * resultCode is not checked; a null data intent means nothing changed, so the fields keep
     * their values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the fields are stored here; the address texts and aid are updated by the
            // onResume that follows.
            case REQUEST_CODE:
                if (data != null) {
                    sid = data.getStringExtra("aid");
                    userName = data.getStringExtra("name");
                    userPhone = data.getStringExtra("mobil");
                    userAddress = data.getStringExtra("address");
                }
                break;
            case INVOICEREQUESTCODE:
                if (data != null) {
                    mInvoice = (Invoice) data.getExtras().get("invoice");
                    if (mInvoice.isHasInvoice()) {
                        // The invoice info must equal the enterprise or ordinary label; any other
                        // value leaves flag and the displayed text unchanged.
                        if (mInvoice.getInvoiceInfo().equals("企业发票")) {
                            flag = 1;
                            confirmOrderInvoiceText.setText(mInvoice.getInvoiceTitle());
                        } else if (mInvoice.getInvoiceInfo().equals("普通发票")) {
                            flag = 2;
                            confirmOrderInvoiceText.setText(mInvoice.getInvoiceTitle());
                        }
                    } else {//不开发票
                        confirmOrderInvoiceText.setText("不开发票");
                        flag = 0;
                    }
                }
                break;
        }
    }
}
