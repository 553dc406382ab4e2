/*
 * Builds the order-detail screen for a completed order, showing both bottom buttons labelled
 * "退款/退货" (refund/return) and "再次购买" (buy again). onCreate sets the layout, initViews binds widget
 * fields by id, initData writes fixed title, status, labels and the product image, and initEvent
 * registers click handling. initData and initEvent use fields that only initViews assigns, so the
 * three calls must stay in this order. Only the back arrow is given a listener, and onClick closes
 * the screen for it.
 */
package com.bravavex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;

/**
 * 完成
 */
public class OrderDetailFinishActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Unlike the three financing screens, this one has no instalment fields; orderDetailReal is
     * bound here from order_detail_real alongside total price and freight.
     */
    private TextView orderDetailTotalPrice, orderDetailFreight, orderDetailReal;
    private Button orderDetailCustomerService;
    private RelativeLayout orderDetailBottomButtonOne, orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextOne, orderDetailBottomTextTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initViews, since findViewById searches this layout and returns null for
        // every id before it is set.
        setContentView(R.layout.activity_order_detail_finish);

        initViews();

        initData();

        initEvent();
    }

    private void initEvent() {
        // Only the back arrow is registered here; the two bottom buttons get labels in initData
        // but no listener.
        orderListBack.setOnClickListener(this);
    }

    private void initData() {
        orderListTitle.setText("订单详情");
        // Header setup matches the other detail screens: title "order details", with search and
        // message widgets removed by GONE.
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);

        orderDetailState.setText("完成");

        // Neither bottom button is hidden here, so both labels are set and both buttons show.
        orderDetailBottomTextOne.setText("退款/退货");
        orderDetailBottomTextTwo.setText("再次购买");

        // The product image is downloaded by SimpleDraweeView from a fixed remote URI, independent
        // of any order value.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));

    }

    private void initViews() {
        // Each cast must match the widget type the layout declares for that id, otherwise
        // ClassCastException is thrown in onCreate.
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

        // 运费信息
        orderDetailCompany = (TextView) findViewById(R.id.order_detail_company);

        // 发票信息
        orderDetailInvoiceType = (TextView) findViewById(R.id.order_detail_invoice_type);

        // 合计信息
        orderDetailTotalPrice = (TextView) findViewById(R.id.order_detail_full_total_price);
        orderDetailFreight = (TextView) findViewById(R.id.order_detail_freight);
        orderDetailReal = (TextView) findViewById(R.id.order_detail_real);

        // 底部按钮
        orderDetailBottomButtonOne = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_one);
        orderDetailBottomTextOne = (TextView) findViewById(R.id.order_detail_bottom_text_one);
        orderDetailBottomButtonTwo = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_two);
        orderDetailBottomTextTwo = (TextView) findViewById(R.id.order_detail_bottom_text_two);

        // 客服
        orderDetailCustomerService = (Button) findViewById(R.id.order_detail_customer_service);

        // 运费信息
        orderDetailTransportType = (TextView) findViewById(R.id.order_detail_transport_type);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow's id has a case; finish() closes this activity and returns to the
        // screen below it on the back stack.
        switch (v.getId()) {
            case R.id.order_list_back:
                finish();
                break;
        }
    }
}
