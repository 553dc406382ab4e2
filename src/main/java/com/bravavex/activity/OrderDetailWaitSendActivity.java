/*
 * Shows the detail screen for an order that is waiting to be shipped. onCreate inflates the
 * wait-send layout, and then initViews, initData and initEvent run in that order. They bind the
 * widgets, fill in the header, state text and bottom button label plus the product image, and
 * attach the back arrow's listener. The bottom bar keeps its second button but hides the first.
 * Every value shown is fixed in code or in the layout.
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
 * Implementing OnClickListener lets onClick handle clicks from any view that registers this
 * activity as its listener.
 */
public class OrderDetailWaitSendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header widgets, found by the same ids as on the other order screens here.
     */
    private ImageView orderListBack;
    private TextView orderListTitle;
    private ImageView orderListSearch;
    private RelativeLayout orderListMessage;
    /**
     * Order detail widgets that initData leaves untouched, so they display the layout's own
     * content.
     */
    private TextView orderDetailNumber;
    private TextView orderDetailState;
    private TextView orderDetailUserName;
    private TextView orderDetailUserPhone;
    private TextView orderDetailUserAddr;
    private TextView orderDetailMerchantName;
    private TextView orderDetailProductCount;
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductDesc;
    private TextView orderDetailProductNum;
    private TextView orderDetailProductPrice;
    private TextView orderDetailCompany;
    private TextView orderDetailInvoiceType;
    private TextView orderDetailTotalPrice;
    private TextView orderDetailFreight;
    private TextView orderDetailReal;
    /**
     * Bottom bar containers and their labels. Here the first container is hidden and the second
     * one's label is set.
     */
    private RelativeLayout orderDetailBottomButtonOne;
    private TextView orderDetailBottomTextOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextTwo;
    private Button orderDetailCustomerService;
    private TextView orderDetailTransportType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, because findViewById only finds views in the inflated
        // content.
        setContentView(R.layout.activity_order_detail_wait_send);

        // initData and initEvent dereference fields that initViews sets, so this call has to come
        // first.
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {
        // The back arrow is the only view given a listener here.
        orderListBack.setOnClickListener(this);
    }

    private void initData() {
        // The title is Chinese for "order details".
        orderListTitle.setText("订单详情");
        // GONE instead of INVISIBLE, so the hidden icons leave no gap in the header.
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);

        // State text meaning "awaiting shipment".
        orderDetailState.setText("待发货");
        // INVISIBLE hides the first button but keeps its space, so the second button stays where
        // the layout puts it instead of moving over.
        orderDetailBottomButtonOne.setVisibility(View.INVISIBLE);
        // The remaining button is labelled "refund/return", but no click listener is attached to
        // it.
        orderDetailBottomTextTwo.setText("退款/退货");

        // The drawee view requests the image from a fixed remote address, which Fresco loads
        // asynchronously after onCreate returns.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));
    }

    private void initViews() {
        // Each cast has to match the widget class in the layout, or a ClassCastException is thrown
        // during onCreate.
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
        // The total price is bound from order_detail_full_total_price, an id whose name differs
        // from the field's.
        orderDetailTotalPrice = (TextView) findViewById(R.id.order_detail_full_total_price);
        orderDetailFreight = (TextView) findViewById(R.id.order_detail_freight);
        orderDetailReal = (TextView) findViewById(R.id.order_detail_real);
        orderDetailBottomButtonOne = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_one);
        orderDetailBottomTextOne = (TextView) findViewById(R.id.order_detail_bottom_text_one);
        orderDetailBottomButtonTwo = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_two);
        orderDetailBottomTextTwo = (TextView) findViewById(R.id.order_detail_bottom_text_two);
        orderDetailCustomerService = (Button) findViewById(R.id.order_detail_customer_service);
        orderDetailTransportType = (TextView) findViewById(R.id.order_detail_transport_type);
    }

    @Override
    public void onClick(View v) {
        // Switches on the view id. Any id other than the back arrow does nothing.
        switch (v.getId()){
            case R.id.order_list_back:
                // finish pops this screen and returns to the activity that started it.
                finish();
                break;
        }
    }
}
