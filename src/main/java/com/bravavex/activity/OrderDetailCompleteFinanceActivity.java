/*
 * Builds a read-only order-detail screen for an order whose status reads "完成" (complete), with one
 * visible bottom button labelled "再次购买" (buy again). onCreate inflates the layout, initViews binds
 * the widget fields by id, initData writes fixed title, status, button and image values, and
 * initEvent attaches click listeners. The three init steps share the widget fields and must run in
 * that order, because initData and initEvent call methods on fields that only initViews assigns.
 * The activity is its own click listener, and onClick picks an action from the clicked view's id.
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

public class OrderDetailCompleteFinanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title-bar widgets found under ids prefixed order_list_; initData sets the title and hides
     * the search icon and message area.
     */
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
        // Must run before initViews, because findViewById searches the inflated content view and
        // would return null for every id if no layout were set yet.
        setContentView(R.layout.activity_order_detail_complete_finance);

        initViews();

        initData();

        initEvent();
    }

    /**
     * Both views share this activity as listener, so onClick has to tell them apart with
     * v.getId().
     */
    private void initEvent() {
        orderListBack.setOnClickListener(this);
        orderDetailBottomButtonTwo.setOnClickListener(this);
    }

    private void initData() {
        // Title text means "order details".
        orderListTitle.setText("订单详情");
        orderListSearch.setVisibility(View.GONE);
        orderListMessage.setVisibility(View.GONE);

        orderDetailState.setText("完成");

        // INVISIBLE hides the first bottom button but, unlike GONE, keeps the space it takes in
        // the layout, so the views around it keep their positions.
        orderDetailBottomButtonOne.setVisibility(RelativeLayout.INVISIBLE);
        orderDetailBottomTextTwo.setText("再次购买");

        // SimpleDraweeView fetches and shows the image from the parsed URI; the address is a fixed
        // literal rather than a value read from order data.
        orderDetailProductImage.setImageURI(Uri.parse("http://a2.att.hudong.com/68/74/05300439213381133523747871500.jpg"));
    }

    private void initViews() {
        // Each cast must match the widget type declared for that id in the layout, otherwise a
        // ClassCastException is thrown while the screen opens.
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
        // Only the back arrow's id has a case here; finish() closes this activity so the screen
        // below it on the back stack returns.
        switch (v.getId()) {
            case R.id.order_list_back:
                finish();
                break;
        }
    }
}
