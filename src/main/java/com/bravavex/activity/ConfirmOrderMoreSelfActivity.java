/*
 * Confirmation screen for an order picked up in several trips: it binds the title, price,
 * self-pickup and invoice views, fills fixed title text, and sends taps to one onClick that
 * dispatches by view id. Tapping the invoice row starts InvoiceActivity for a result under
 * INVOICEREQUESTCODE, and onActivityResult writes the returned "invoice" string into the invoice
 * text. Tapping commit opens PayActivity with a "paymoney" extra. The init steps run after
 * setContentView because each lookup reads that layout, and initViews runs first because initData
 * and initEvents use the fields it fills.
 */
package com.bravavex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavex.R;

/**
 * 这个界面是多次自取的时候调出的界面
 */
public class ConfirmOrderMoreSelfActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched again in onActivityResult to tell the invoice result apart; it is the only request
     * code this activity starts an activity with.
     */
    public static final int INVOICEREQUESTCODE = 1;//发票回调的requestCode

    /**
     * 标题
     */
    private EditText confirmOrderMoreSelfEdit;//备注信息
    private ImageView titleLeft;
    private TextView titleName;
    private RelativeLayout confirmOrderCommit;//确认订单
    private TextView confirmOrderTotalPrice;//实付款
    private TextView confirmOrderPayName;//实付款
    private TextView confirmOrderInvoiceText;//发票内容
    private RelativeLayout confirmOrderInvoice;//发票布局
    /**
     * 以下是快递(代送)资料
     */
    private RelativeLayout confirmOrderCourierAddress;//快递的布局
    private TextView confirmOrderFreight;//总计多比费用
    private TextView courierName;//收货人名字
    private TextView courierPhone;//收货人电话
    private TextView courierAddress;//收货人地址
    /**
     * 以下是自取资料
     */
    private TextView confirmOrderSelfName;//自取人的名字
    private TextView confirmOrderSelfPhone;//自取人的电话
    private TextView confirmOrderSelfAddress;//自取地址
    private TextView confirmOrderProductTotalPrice;//商品总价
    private RelativeLayout confirmOrderMoreImage;//多次自取图片的布局
    private SimpleDraweeView confirmOrderMoreImage1;//多次自取的图片1
    private SimpleDraweeView confirmOrderMoreImage2;//多次自取的图片2
    private SimpleDraweeView confirmOrderMoreImage3;//多次自取的图片3
    private SimpleDraweeView confirmOrderMoreImage4;//多次自取的图片4

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_more_self);
        initViews();
        initData();
        initEvents();
    }

    /**
     * Four views share this activity as their listener, and onClick picks the action by view id; a
     * registered view whose id has no case there does nothing when tapped.
     */
    private void initEvents() {
        titleLeft.setOnClickListener(this);
        confirmOrderInvoice.setOnClickListener(this);
        confirmOrderCommit.setOnClickListener(this);//确认订单
        confirmOrderMoreImage.setOnClickListener(this);//多次取货
    }

    private void initData() {
        titleLeft.setImageResource(R.drawable.item_login_goback);
        titleName.setText("确认订单");
        confirmOrderPayName.setText("实付款 : ");

    }

    /**
     * Every field used by initData, initEvents or onClick has to be looked up here first, because
     * those methods use it without a null check.
     */
    private void initViews() {
        confirmOrderMoreSelfEdit = (EditText) findViewById(R.id.confirm_order_more_self_edit);
        titleLeft = (ImageView) findViewById(R.id.title_left);
        titleName = (TextView) findViewById(R.id.title_name);
        confirmOrderCommit = (RelativeLayout) findViewById(R.id.confirm_order_commit);
        confirmOrderTotalPrice = (TextView) findViewById(R.id.confirm_order_total_price);
        confirmOrderPayName = (TextView) findViewById(R.id.confirm_order_pay_name);
        confirmOrderSelfName = (TextView) findViewById(R.id.confirm_order_self_name);
        confirmOrderSelfPhone = (TextView) findViewById(R.id.confirm_order_self_phone);
        confirmOrderSelfAddress = (TextView) findViewById(R.id.confirm_order_self_address);
        confirmOrderInvoice = (RelativeLayout) findViewById(R.id.confirm_order_invoice);
        confirmOrderInvoiceText = (TextView) findViewById(R.id.confirm_order_invoice_text);
        confirmOrderMoreImage = (RelativeLayout) findViewById(R.id.confirm_order_more_image);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_left://返回键
                finish();
                break;
            case R.id.confirm_order_invoice://发票
                intent = new Intent(this, InvoiceActivity.class);//点击发票的时候调往发票的界面
                startActivityForResult(intent, INVOICEREQUESTCODE);//回调去确认订单
                break;
            case R.id.confirm_order_commit://确认支付
                intent = new Intent(this, PayActivity.class);//调往付款界面
                // The amount is put as a double, so it has to be read back as a double extra under
                // the key "paymoney".
                intent.putExtra("paymoney", 32.66);
                startActivity(intent);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the invoice screen,
        // leaves the invoice text as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INVOICEREQUESTCODE://发票
                    // The chosen invoice text comes back under the key "invoice"; if that key is
                    // absent the extra is null and the TextView shows empty text.
                    String stringExtra = data.getStringExtra("invoice");//返回发票信息
                    confirmOrderInvoiceText.setText(stringExtra);
                    break;
            }
        }
    }
}
