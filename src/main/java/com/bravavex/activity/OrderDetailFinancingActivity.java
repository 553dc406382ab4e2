/*
 * Builds the order-detail screen for an order whose status reads "融资中" (financing in progress),
 * whose bottom button "取消订单" (cancel order) opens a confirmation dialog. onCreate sets the layout,
 * then initViews binds widget fields by id, initData writes fixed texts and the product image, and
 * initEvent registers this activity as click listener. initData and initEvent rely on fields that
 * initViews assigns, so that order is required. The dialog is built inside onClick with a custom
 * layout and fixed price strings, and each of its two buttons shows a toast and dismisses it.
 */
package com.bravavex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;

/**
 * 融资中
 */
public class OrderDetailFinancingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView orderListBack, orderListSearch;
    private TextView orderListTitle;
    private RelativeLayout orderListMessage;

    private TextView orderDetailNumber, orderDetailState;
    private TextView orderDetailUserName, orderDetailUserPhone, orderDetailUserAddr;
    private TextView orderDetailMerchantName;
    private TextView orderDetailProductCount;
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductDesc, orderDetailProductNum, orderDetailProductPrice;
    private TextView orderDetailTransportType, orderDetailCompany, orderDetailInvoiceType;
    private TextView orderDetailTotalPrice, orderDetailAfterPay;
    private TextView orderDetailFirstPay, orderDetailInstalmentNum, orderDetailFreight;
    private TextView orderDetailInstalmentFinance, orderDetailInstalmentRest;
    private Button orderDetailCustomerService;
    private RelativeLayout orderDetailBottomButtonOne, orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextOne, orderDetailBottomTextTwo;
    private TextView orderDetailReal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById looks only inside this inflated layout
        // and returns null for every id until it exists.
        setContentView(R.layout.activity_order_detail_fanancing);

        initViews();

        initData();

        initEvent();
    }

    private void initEvent() {
        // onClick tells the back arrow and the second bottom button apart by their ids, since both
        // use this activity as listener.
        orderListBack.setOnClickListener(this);
        orderDetailBottomButtonTwo.setOnClickListener(this);
    }

    private void initData() {
        orderListTitle.setText("订单详情");
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);

        orderDetailState.setText("融资中");

        // INVISIBLE hides the first bottom button while keeping the space it takes in the layout,
        // which GONE would release.
        orderDetailBottomButtonOne.setVisibility(RelativeLayout.INVISIBLE);
        // This label names the action onClick performs for the second bottom button: opening the
        // cancel-order dialog.
        orderDetailBottomTextTwo.setText("取消订单");

        // SimpleDraweeView loads the image from this fixed remote URI itself; no order data picks
        // the picture.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));

    }

    private void initViews() {
        // Each cast must match the widget type the layout declares for that id, or a
        // ClassCastException ends onCreate.
        orderListBack = (ImageView) findViewById(R.id.order_list_back);
        orderListTitle = (TextView) findViewById(R.id.order_list_title);
        orderListSearch = (ImageView) findViewById(R.id.order_list_search);
        orderListMessage = (RelativeLayout) findViewById(R.id.order_list_message);

        // 基本信息
        orderDetailNumber = (TextView) findViewById(R.id.order_detail_number);
        orderDetailState = (TextView) findViewById(R.id.order_detail_state);

        // 收货信息
        orderDetailUserName = (TextView) findViewById(R.id.order_detail_user_name);
        orderDetailUserPhone = (TextView) findViewById(R.id.order_detail_user_phone);
        orderDetailUserAddr = (TextView) findViewById(R.id.order_detail_user_addr);

        // 商品信息
        orderDetailMerchantName = (TextView) findViewById(R.id.order_detail_merchant_name);
        orderDetailProductCount = (TextView) findViewById(R.id.order_detail_product_count);
        orderDetailProductImage = (SimpleDraweeView) findViewById(R.id.order_detail_product_image);
        orderDetailProductDesc = (TextView) findViewById(R.id.order_detail_product_desc);
        orderDetailProductNum = (TextView) findViewById(R.id.order_detail_product_num);
        orderDetailProductPrice = (TextView) findViewById(R.id.order_detail_product_price);

        // 客服
        orderDetailCustomerService = (Button) findViewById(R.id.order_detail_customer_service);

        // 运费信息
        orderDetailTransportType = (TextView) findViewById(R.id.order_detail_transport_type);
        orderDetailCompany = (TextView) findViewById(R.id.order_detail_company);

        // 发票信息
        orderDetailInvoiceType = (TextView) findViewById(R.id.order_detail_invoice_type);

        // 合计信息
        orderDetailTotalPrice = (TextView) findViewById(R.id.order_detail_full_total_price);
        orderDetailAfterPay = (TextView) findViewById(R.id.order_detail_after_pay);
        orderDetailFirstPay = (TextView) findViewById(R.id.order_detail_first_pay);
        orderDetailInstalmentNum = (TextView) findViewById(R.id.order_detail_instalment_num);
        orderDetailFreight = (TextView) findViewById(R.id.order_detail_freight);
        orderDetailInstalmentFinance = (TextView) findViewById(R.id.order_detail_instalment_finance);
        orderDetailInstalmentRest = (TextView) findViewById(R.id.order_detail_instalment_rest);

        // 底部按钮
        orderDetailBottomButtonOne = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_one);
        orderDetailBottomTextOne = (TextView) findViewById(R.id.order_detail_bottom_text_one);
        orderDetailBottomButtonTwo = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_two);
        orderDetailBottomTextTwo = (TextView) findViewById(R.id.order_detail_bottom_text_two);
    }

    @Override
    public void onClick(View v) {
        // Clicks from both registered views arrive here; the id chooses between closing the screen
        // and opening the dialog.
        switch (v.getId()) {
            case R.id.order_list_back:
                finish();
                break;
            case R.id.order_detail_bottom_button_two:
                // The builder is given no title, message or buttons; the dialog's whole visible
                // content comes from the custom layout installed after show().
                AlertDialog alert = new AlertDialog.Builder(this).create();
                // show() must come first: AlertDialog sets up its own window content when first
                // shown, which would replace a content view set earlier, and the findViewById
                // lookups below only work once the custom layout is in the window.
                alert.show();
                alert.getWindow().setContentView(R.layout.cancel_order_dialog);
                // The three price fields are filled with fixed strings: 300.00 for the first two
                // and a deduction of 0.00 for the third.
                TextView price = (TextView) alert.getWindow().findViewById(R.id.cancel_order_dialog_price);
                price.setText("￥300.00");
                TextView firstPrice = (TextView) alert.getWindow().findViewById(R.id.cancel_order_dialog_first_price);
                firstPrice.setText("￥300.00");
                TextView chargePrice = (TextView) alert.getWindow().findViewById(R.id.cancel_order_dialog_charge_price);
                chargePrice.setText("- ￥0.00");
                // A transparent window background removes the default dialog frame, so only the
                // drawing of the custom layout shows.
                alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The listeners capture alert, which is never reassigned and so can be used inside
                // these anonymous classes.
                alert.getWindow().findViewById(R.id.cancel_order_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button shows "确定退款" (confirm refund) and dismisses the
                        // dialog; nothing else changes.
                        Toast.makeText(OrderDetailFinancingActivity.this, "确定退款", Toast.LENGTH_SHORT).show();
                        alert.dismiss();
                    }
                });
                alert.getWindow().findViewById(R.id.cancel_order_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button shows "取消退款" (cancel refund) and closes the dialog the
                        // same way, leaving the order screen as it was.
                        Toast.makeText(OrderDetailFinancingActivity.this, "取消退款", Toast.LENGTH_SHORT).show();
                        alert.dismiss();
                    }
                });
                break;
        }
    }
}
