/*
 * Shows a fixed detail screen for an order in the refund state. onCreate inflates the refund
 * layout, then initViews binds each widget to a field, initData fills in the header and the state
 * text and loads the product image, and initEvent wires the back arrow to onClick. The three init
 * calls depend on that order, because initData and initEvent use the fields that initViews sets.
 * None of the text comes from the launching Intent, and the bottom action bar is hidden.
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
 * The activity is its own click listener, so one onClick method serves every view that registers
 * it and tells them apart by view id.
 */
public class OrderDetailRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header widgets, looked up by the same ids as on the other order screens in this package.
     */
    private ImageView orderListBack;
    private TextView orderListTitle;
    private ImageView orderListSearch;
    private RelativeLayout orderListMessage;
    /**
     * Order, address, product and price fields are bound in initViews but not written in initData,
     * so they keep whatever content the layout gives them.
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
     * Container of the bottom action bar, which only this screen keeps a reference to, so that
     * initData can remove it.
     */
    private RelativeLayout orderDetailBottomBottom;
    private RelativeLayout orderDetailBottomButtonOne;
    private TextView orderDetailBottomTextOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextTwo;
    private Button orderDetailCustomerService;
    private TextView orderDetailTransportType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first, and setContentView must come before any findViewById
        // call, or every lookup in initViews returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_refund);

        // Order matters: views are bound, then filled, then given listeners.
        initViews();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Only the back arrow gets a listener, so it is the only id that onClick can receive here.
        orderListBack.setOnClickListener(this);
    }

    private void initData() {
        // The header title is Chinese for "order details".
        orderListTitle.setText("订单详情");
        // GONE rather than INVISIBLE, so the hidden search and message icons take no space in the
        // header.
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);

        // The state label means "refunding".
        orderDetailState.setText("退款中");
        // GONE collapses the bar completely, so the layout reclaims its height.
        orderDetailBottomBottom.setVisibility(View.GONE);

        // SimpleDraweeView fetches the image from a fixed remote address asynchronously. Fresco
        // must already be initialized when the layout inflates this view.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));
    }

    private void initViews() {
        // Each cast must match the widget type declared in the layout, or the cast throws
        // ClassCastException at startup.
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
        // The field name differs from the id: the total price is read from
        // order_detail_full_total_price.
        orderDetailTotalPrice = (TextView) findViewById(R.id.order_detail_full_total_price);
        orderDetailFreight = (TextView) findViewById(R.id.order_detail_freight);
        orderDetailReal = (TextView) findViewById(R.id.order_detail_real);
        orderDetailBottomBottom = (RelativeLayout) findViewById(R.id.order_detail_bottom_bottom);
        orderDetailBottomButtonOne = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_one);
        orderDetailBottomTextOne = (TextView) findViewById(R.id.order_detail_bottom_text_one);
        orderDetailBottomButtonTwo = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_two);
        orderDetailBottomTextTwo = (TextView) findViewById(R.id.order_detail_bottom_text_two);
        orderDetailCustomerService = (Button) findViewById(R.id.order_detail_customer_service);
        orderDetailTransportType = (TextView) findViewById(R.id.order_detail_transport_type);
    }

    @Override
    public void onClick(View v) {
        // Ids with no case fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.order_list_back:
                // finish closes this screen and returns to whatever activity started it.
                finish();
                break;
        }
    }
}
