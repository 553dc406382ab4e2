/*
 * Confirms a courier-delivery order for the cart received in the "cart" extra. The screen shows
 * the first item, the goods total plus the summed shipping of every shop, a delivery address and
 * the invoice choice, then posts the order and opens the payment screen. onCreate reads the cart
 * and runs initViews, initData and initEvents. onResume reloads the user's addresses each time the
 * screen comes to the front. An address picked in SelectAddressActivity is stored by
 * onActivityResult, which Android runs before onResume, so the reload that follows can apply the
 * pick. commit builds the request from the cart, aid, mInvoice and the remark text.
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

public class ConfirmOrderFullCourierActivity extends BaseActivity implements View.OnClickListener {
    //快递配送
    public static final String TAG = "ConfirmOrderFullCourierActivity";
    private ImageView titleLeft;
    private TextView titleName;
    private RelativeLayout confirmOrderCommit;
    /**
     * Request code for the address picker; it differs from INVOICEREQUESTCODE (1) so that
     * onActivityResult can tell the two results apart.
     */
    public static final int REQUEST_CODE = 9;
    private TextView confirmOrderTotalPrice,confirmOrderProductAmount,confirmOrderProductDesc,
            confirmOrderProductNum,confirmOrderProductStandard,confirmOrderProductPrice,confirmOrderProductName,
            confirmOrderProductTotalPrice, confirmOrderFreight,confirmOrderProductLessprice,
            confirmOrderPayName,confirmOrderInvoiceText,confirmOrderLendingText,courierName,courierPhone,courierAddress;
    private RelativeLayout confirmOrderInvoice,confirmOrderLending;
    private RelativeLayout confirmOrderFullNoAddress ,aloneFullAddAddress,confirmOrderCourierAddress;
    private LinearLayout aloneFullNoAddress;
    private EditText orderFullAddressRemark;

    private String productImage,productName;
    private int productNum;
    private double productPrice;
    private SimpleDraweeView confirmOrderProductImage;

    private CartModel mCartModel;
    /**
     * OrderTotalPrice is the goods amount taken from the cart and transport is the summed
     * shipping; totalprice is their sum and is sent to PayActivity as "paymoney".
     */
    private double OrderTotalPrice ;
    private double transport;
    private double totalprice;
    View view ;
    private Context mContext;

    private List<AddressModel> mLists = new ArrayList<>();
    private Invoice mInvoice = new Invoice();

    /**
     * aid is the address id sent with the order and stays null until an address response finds
     * one, and commit refuses to submit without it; sid is the id returned by the address picker
     * and, once set, takes priority over the listed default.
     */
    private String aid,sid;
    /**
     * These three values come back from the address picker with sid and are displayed in place of
     * the matched list entry whenever sid is set.
     */
    private String userName;
    private String userPhone;
    private String userAddress;
    //判断是否开发票的标登和开发票内容标识符
    private int flag = 0; //0不开,1企业，2个人
    public static final int INVOICEREQUESTCODE = 1;
    /**
     * Address shown on screen; it is reset to null on every address response before a new one is
     * chosen.
     */
    private AddressModel mAddressModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_full_courier);
        mContext = this;
        if (getIntent() != null) {
            mCartModel = (CartModel) getIntent().getExtras().getSerializable("cart");
        }

        initViews();
        initData();
        initEvents();
    }

    private void initEvents() {
        //返回键
        titleLeft.setOnClickListener(this);
        //提交订单
        confirmOrderCommit.setOnClickListener(this);
        //发票
        confirmOrderInvoice.setOnClickListener(this);
    }


    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认订单");
        confirmOrderPayName.setText("实付款 : ");

        if (mCartModel != null) {
            // The goods total is taken as reported by the cart model and is not recomputed from
            // the items.
            OrderTotalPrice = mCartModel.getProductAmount();

            // transport starts at 0 and is only added to here, so two shops with shipping 5 and 8
            // give 13.
            for (CartShop cartShop : mCartModel.getCartShopList()) {
                transport += cartShop.getShippingPrice();
            }

            // Only the first item of the first shop is shown in the product block, even when the
            // cart holds more items.
            productNum = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductNum();
            productName = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductTitle();
            productImage = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductImg();
            productPrice = mCartModel.getCartShopList().get(0).getCartInfos().get(0).getProductPrice();
            // The image URL is the application's image base URL, followed by what
            // StringIntercept.imgUrlName returns for the stored path, then "_66x66", then what
            // imgUrlExt returns.
            confirmOrderProductImage.setImageURI(Uri.parse(MyApplication.getInstance().getImageUrl() + StringIntercept.imgUrlName(productImage) + "_66x66" + StringIntercept.imgUrlExt(productImage)));
            confirmOrderProductName.setText(productName); //产品名
            confirmOrderProductNum.setText("数量:X" + productNum); //商品数量
            // The price is split across two views: the integer part from priceInteger and the
            // fractional part from priceDecimal.
            confirmOrderProductPrice.setText(StringIntercept.priceInteger(productPrice));  //产品价钱(元)
            confirmOrderProductLessprice.setText(StringIntercept.priceDecimal(productPrice));  //产品价钱(分)

        }
        //计算总额
        totalprice = OrderTotalPrice + transport;
        confirmOrderProductTotalPrice.setText(OrderTotalPrice + ""); //商品总额
        confirmOrderFreight.setText("+" + StringIntercept.priceInteger(transport) + StringIntercept.priceDecimal(transport)); //运费
        confirmOrderTotalPrice.setText("￥" + StringIntercept.priceInteger(totalprice) + StringIntercept.priceDecimal(totalprice));//总价

    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, after onActivityResult, so a pick from
        // SelectAddressActivity is already in sid, and an address added in EditAddressActivity
        // appears without any result being passed back.
        super.onResume();
        //默认收货地址
        OkHttpUtils.get().
                url(getResources().getString(R.string.root_url) + getResources().getString(R.string.list_address)).
                addParams("uid", SpUtil.getStringValue(this, "loginid")).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure a non-cancelable dialog is shown and dismissed after 1000 ms;
                        // the address area keeps whatever it showed before.
                        Log.e(TAG, "e:" + e);
                        final Dialog dialog=new Login_MyDialog_Views(ConfirmOrderFullCourierActivity.this,R.style.MyDialog);
                        dialog.setCancelable(false);
                        dialog.show();
                        new Login_MyDialog_Views(ConfirmOrderFullCourierActivity.this,"网络连接失败，请连接网络！","fail");
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(response);
                        // The response is expected to be a JSON object whose "Data" member is an
                        // array of address objects, each mapped to AddressModel with Gson.
                        JsonArray jsonArray = element.getAsJsonObject().getAsJsonArray("Data");
                        // Clearing the list and the chosen address stops a previous response from
                        // surviving this one.
                        mLists.clear();
                        mAddressModel = null;
                        for (JsonElement jsonElement : jsonArray) {
                            mLists.add(new Gson().fromJson(jsonElement, AddressModel.class));
                        }

                        boolean noDefault = true;

                        if (!mLists.isEmpty()) {

                            // The loop does not stop at the first match, so if several addresses
                            // are marked default the last one wins.
                            for (AddressModel address : mLists) {
                                if (address.isDefault()) {
                                    noDefault = false;
                                    mAddressModel = address;
                                    // A picked sid overrides the default's id, so the user's
                                    // choice survives each reload.
                                    if (sid != null) {
                                        aid = sid;
                                    } else {
                                        aid = mAddressModel.getId();
                                    }

                                }
                            }

                            //当下单时没有设置默认地址的时候，则让集合中有最新创建的收货地址作为默认显示，
                            // 当然有默认的话，则直接使用默认的了
                            if (noDefault) {
                                // With no default marked, the first address in the response is
                                // used.
                                mAddressModel = mLists.get(0);
                                if (sid != null) {
                                    aid = sid;
                                } else {
                                    aid = mAddressModel.getId();
                                }
                            }
                        }

                        //如果拿到的对象不为空就说明有收货地址，默认显示的也就是默认的收货地址
                        if (mAddressModel != null) {
                            confirmOrderFullNoAddress.setVisibility(View.GONE);
                            confirmOrderCourierAddress.setVisibility(View.VISIBLE);
                            //姓名
                            if (sid != null) {
                                courierName.setText(userName);
                                courierPhone.setText(userPhone);
                                courierAddress.setText(userAddress);
                            } else {
                                courierName.setText(mAddressModel.getConsignee());
                                courierPhone.setText(mAddressModel.getMobile());
                                // The full address is the province, city, district and street
                                // strings joined with no separator.
                                courierAddress.setText(mAddressModel.getProvinceName()+mAddressModel.getCityName()+mAddressModel.getDistrictName()+mAddressModel.getAddress());
                            }


                            // Tapping the address opens the picker for a result under
                            // REQUEST_CODE.
                            confirmOrderCourierAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(ConfirmOrderFullCourierActivity.this, SelectAddressActivity.class), REQUEST_CODE);
                                }
                            });
                            //否则没有收货地址
                        } else {
                            // With no addresses, the add-address prompt opens EditAddressActivity
                            // without waiting for a result; the new address shows up when onResume
                            // reloads on return.
                            confirmOrderFullNoAddress.setVisibility(View.VISIBLE);
                            confirmOrderCourierAddress.setVisibility(View.GONE);
                            aloneFullAddAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ConfirmOrderFullCourierActivity.this, EditAddressActivity.class));
                                }
                            });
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


        courierName = (TextView)findViewById(R.id.courier_name);
        courierPhone = (TextView)findViewById(R.id.courier_phone);
        courierAddress = (TextView)findViewById(R.id.courier_address);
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
        confirmOrderFreight = (TextView) findViewById(R.id.confirm_order_freight);

        confirmOrderFullNoAddress = (RelativeLayout) findViewById(R.id.confirm_order_full_no_address);
        aloneFullNoAddress = (LinearLayout) findViewById(R.id.alone_full_no_address);
        aloneFullAddAddress = (RelativeLayout) findViewById(R.id.alone_full_add_address);
        confirmOrderCourierAddress = (RelativeLayout) findViewById(R.id.confirm_order_courier_address);
        orderFullAddressRemark = (EditText) findViewById(R.id.order_full_address_remark);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.confirm_order_commit:

                commit(v);
                break;
            case R.id.confirm_order_invoice: //发票
                //带个标志flag(0,1,2)
                Intent intent = new Intent(this, InvoiceActivity.class);
                // The invoice screen is pre-filled from flag, and the current label text is passed
                // as the title for the personal and enterprise cases.
                if (flag == 0) {
                    intent.putExtra("isinvoice", false);
                } else if (flag == 2) { //个人
                    intent.putExtra("isinvoice", true);
                    intent.putExtra("type", "个人");
                    intent.putExtra("title", confirmOrderInvoiceText.getText().toString());
                } else if (flag == 1) { //企业
                    intent.putExtra("isinvoice", true);
                    intent.putExtra("type", "企业");
                    intent.putExtra("title", confirmOrderInvoiceText.getText().toString());
                }
                // The reply arrives in onActivityResult under INVOICEREQUESTCODE.
                startActivityForResult(intent, INVOICEREQUESTCODE);
                break;
        }
    }

    //点击确定订单，事件处理
    private void commit(final View view) {
        //防止按钮被多次点击
        view.setClickable(false);
        //提示框
        PromptDialog.firstStep(view, mContext, "订单提交中...");

        // The button is disabled and the progress prompt shown before the address check; the
        // button is re-enabled after 2000 ms in the success branch and in the generic failure
        // branch.
        if (aid != null) {

            TradeOrderInfo tradeOrderInfo = new TradeOrderInfo();

            //订单信息集合
            List<OrderInfo> orderInfos = new ArrayList<>();
            // One OrderInfo is built per shop, each listing that shop's product ids and
            // quantities; every shop gets the same remark text from the single input field.
            for (CartShop cartShop : mCartModel.getCartShopList()) {

                OrderInfo orderInfo = new OrderInfo();

                //商品信息集合，ProductInfo包括商品id和数量
                List<ProductInfo> infos = new ArrayList<>();
                for (CartInfo cartInfo : cartShop.getCartInfos()) {
                    ProductInfo productInfo = new ProductInfo();
                    productInfo.setId(cartInfo.getProductId());
                    productInfo.setNum(cartInfo.getProductNum());
                    infos.add(productInfo);
                }

                //将商品信息集合设置个订单
                orderInfo.setProductInfoList(infos);

                //自提订单的自提人和自提人电话
                orderInfo.setPickName(cartShop.getPickPerson() + "");
                // Pick-up name and phone are turned into strings by concatenation with "", so a
                // null value becomes the text "null".
                orderInfo.setPickPhone(cartShop.getPickPersonPhone() + "");

                //订单的用户留言
                orderInfo.setRemark(orderFullAddressRemark.getText().toString());

                //将订单放进集合
                orderInfos.add(orderInfo);
            }
            //将订单集合中添加进包含所有的商品的tradeOrderInfo对象
            tradeOrderInfo.setOrderInfoList(orderInfos);
            //将我们的收货地址的id也添加个该对象
            tradeOrderInfo.setAddressId(aid);

            //发票是否设置
            tradeOrderInfo.setHasInvoice(mInvoice.isHasInvoice());
            //设置发票
            if (mInvoice.isHasInvoice()) {
                tradeOrderInfo.setInvoiceInfo(mInvoice.getInvoiceInfo());
                tradeOrderInfo.setInvoiceTitle(mInvoice.getInvoiceTitle());
            } else {
                tradeOrderInfo.setInvoiceInfo("");
                tradeOrderInfo.setInvoiceTitle("");
            }


            //传入服务器
            Gson gson = new Gson();
            // The serialized TradeOrderInfo travels URL-encoded in the "tradeorder" query
            // parameter next to "uid"; the POST carries no other parameters.
            String request = gson.toJson(tradeOrderInfo);

            //发送网络请求
            OkHttpUtils.post().
                    url(getString(R.string.root_url) +
                            getString(R.string.add_order) + "?uid=" + SpUtil.getStringValue(this, "loginid")
                            + "&tradeorder=" + Uri.encode(request)).
                    build().
                    execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                    Log.e(TAG, "tradeOrderInfo:e:" + e);
                                    PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // The reply is read as an object with primitive "Code" and
                                    // "Data" members; Code 0 means success, and Data is then the
                                    // trade id passed on as "tid".
                                    JsonObject object = NetWorkUtil.sObject(response);

                                    JsonPrimitive code = object.getAsJsonPrimitive("Code");

                                    JsonPrimitive data = object.getAsJsonPrimitive("Data");
                                    //返回码
                                    int num = code.getAsInt();

                                    if (num == 0) {
                                        PromptDialog.successStep(mContext, "提交订单成功", "success");
                                        final String data2 = data.getAsString();
                                        // The 2000 ms delay leaves the success prompt visible
                                        // before PayActivity opens; this screen is not finished,
                                        // so going back returns here.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                Intent intent = new Intent(ConfirmOrderFullCourierActivity.this, PayActivity.class);
                                                intent.putExtra("paymoney", totalprice);
                                                intent.putExtra("tid", data2);
                                                intent.putExtra("flag", "fragment");
                                                startActivity(intent);

                                                //防止按钮被多次点击
                                                view.setClickable(true);

                                            }
                                        }, 2000);
                                    } else if (num == 500) {
                                        PromptDialog.failStep(mContext, "产品已下架", "fail");

                                    } else if (num == 501) {
                                        PromptDialog.failStep(mContext, "产品库存不足", "fail");

                                    } else {
                                        PromptDialog.failStep(mContext, "提交订单失败", "fail");

                                        //防止按钮被多次点击
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.setClickable(true);
                                            }
                                        }, 2000);
                                    }
                                }
                            }
                    );
        } else {
            PromptDialog.failStep(mContext, "收货地址不能为空", "fail");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so a cancelled picker or invoice screen leaves the
        // current choice unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INVOICEREQUESTCODE: //发票返回数据
                    //发票对象
                    if (data != null) {
                        mInvoice = (Invoice) data.getExtras().get("invoice");
                        if (mInvoice.isHasInvoice()) {
                            // The invoice kind is recognised by its info text: "企业发票" sets flag 1
                            // and "普通发票" sets flag 2. Any other text with an invoice requested
                            // leaves both flag and the label unchanged.
                            if (mInvoice.getInvoiceInfo().equals("企业发票")) { //企业
                                flag = 1;
                                confirmOrderInvoiceText.setText(mInvoice.getInvoiceTitle());
                            } else {
                                if (mInvoice.getInvoiceInfo().equals("普通发票")) {//个人
                                    flag = 2;
                                    confirmOrderInvoiceText.setText(mInvoice.getInvoiceTitle());
                                }
                            }
                        } else {
                            confirmOrderInvoiceText.setText("不开发票"); //不开发票
                            flag = 0;
                        }
                    }
                    break;
                case REQUEST_CODE:
                    if (data != null) {
                        // The picked id and display fields are only stored here; the onResume that
                        // follows applies them to aid and the address views. The phone is read
                        // from the extra key "mobil".
                        sid = data.getStringExtra("aid");
                        userName = data.getStringExtra("name");
                        userPhone = data.getStringExtra("mobil");
                        userAddress = data.getStringExtra("address");


                    }
                    break;
                default:
                    break;
            }
        }
    }
}
