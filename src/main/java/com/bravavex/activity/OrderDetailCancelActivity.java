/*
 * Shows an order detail screen with fixed content. onCreate inflates the layout and binds its
 * views. It then writes a set title, status text and bottom button labels, hides the search icon
 * and the message area, and loads the product picture from a fixed remote address. The back arrow
 * is the only view given a listener, and onClick finishes the activity for it.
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

public class OrderDetailCancelActivity extends BaseActivity implements View.OnClickListener {
    private ImageView orderListBack;
    private TextView orderListTitle;
    private ImageView orderListSearch;
    private RelativeLayout orderListMessage;
    private TextView orderDetailNumber;
    private TextView orderDetailState;
    private TextView orderDetailUserName;
    private TextView orderDetailUserPhone;
    private TextView orderDetailUserAddr;
    private TextView orderDetailMerchantName;
    private TextView orderDetailProductCount;
    /**
     * SimpleDraweeView is Fresco's image view; Fresco must be initialized before this layout is
     * inflated, or inflation fails.
     */
    private SimpleDraweeView orderDetailProductImage;
    private TextView orderDetailProductDesc;
    private TextView orderDetailProductNum;
    private TextView orderDetailProductPrice;
    private TextView orderDetailCompany;
    private TextView orderDetailInvoiceType;
    private TextView orderDetailTotalPrice;
    private TextView orderDetailFreight;
    private TextView orderDetailReal;
    private RelativeLayout orderDetailBottomButtonOne;
    private TextView orderDetailBottomTextOne;
    private RelativeLayout orderDetailBottomButtonTwo;
    private TextView orderDetailBottomTextTwo;
    private Button orderDetailCustomerService;
    private TextView orderDetailTransportType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_cancel);
        initViews();
        // initViews runs before initData and initEvent because both dereference the fields it
        // fills from the layout.
        initData();
        initEvent();
    }

    private void initEvent() {
        orderListBack.setOnClickListener(this);
    }

    private void initData() {
        orderListTitle.setText("订单详情");
        // GONE removes the search icon and the message area from the layout, so they take no space
        // in the title bar.
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);
        orderDetailState.setText("待发货");
        orderDetailBottomTextOne.setText("评价");
        orderDetailBottomTextTwo.setText("再次购买");
        // Fresco fetches and decodes the image off the main thread and shows it once it is ready.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));
    }

    private void initViews() {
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
        // The total-price field is bound to the full_total_price view id.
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
        // Only the back arrow is registered, so it is the only view that reaches here; the default
        // branch ignores any other id.
        switch (v.getId()){
            case R.id.order_list_back:
                finish();
                break;
            default:
                break;
        }
    }
}
