/*
 * Builds the order-detail screen for an order whose status reads "已融资", with a single bottom
 * button labelled "去付尾款" (go pay the balance). onCreate sets the layout, then initViews binds
 * every widget field by id, initData writes fixed texts, visibility and the product image, and
 * initEvent registers click listeners. Those steps share the widget fields and depend on that
 * order, since initData and initEvent use fields assigned only in initViews. onClick routes clicks
 * by view id: the back arrow closes the screen and the bottom button shows a short toast.
 */
package com.bravavex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;

/**
 * 已融资
 */
public class OrderDetailFinancedActivity extends BaseActivity implements View.OnClickListener {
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
        // The layout must be set before initViews runs; every findViewById below searches this
        // inflated view tree and finds nothing without it.
        setContentView(R.layout.activity_order_detail_fananced);

        initViews();

        initData();

        initEvent();
    }

    private void initEvent() {
        // The back arrow and the second bottom button both report to this activity's onClick,
        // which separates them by view id.
        orderListBack.setOnClickListener(this);
        orderDetailBottomButtonTwo.setOnClickListener(this);
    }

    private void initData() {
        // Same header setup as the other order-detail screens: title "order details", with the
        // search and message widgets removed from the layout by GONE.
        orderListTitle.setText("订单详情");
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);

        orderDetailState.setText("已融资");

        // INVISIBLE keeps the first bottom button's space in the layout while hiding it, so only
        // the second button can be seen or tapped.
        orderDetailBottomButtonOne.setVisibility(RelativeLayout.INVISIBLE);
        // The label set here and the toast shown in onClick use the same text, "go pay the
        // balance".
        orderDetailBottomTextTwo.setText("去付尾款");

        // The product picture comes from a fixed remote URI that Fresco's SimpleDraweeView
        // downloads and shows; it does not depend on any order value.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));

    }

    private void initViews() {
        // Each cast assumes the layout declares that id with this widget type; a different type
        // throws ClassCastException in onCreate.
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
        // One listener serves both registered views, so the switch on getId chooses the action.
        switch (v.getId()) {
            case R.id.order_list_back:
                finish();
                break;
            case R.id.order_detail_bottom_button_two:
                // Tapping the bottom button only shows a short toast; no screen is opened and no
                // data changes.
                Toast.makeText(this, "去付尾款", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
