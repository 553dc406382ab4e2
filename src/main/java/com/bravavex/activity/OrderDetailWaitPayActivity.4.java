package com.bravavex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.bravavex.R;
import com.bravavex.beans.CompleteOrder;
import com.bravavex.beans.SimpleProduct;
import com.bravavex.utils.NetWorkUtil;
import com.bravavex.utils.PromptDialog;
import com.bravavex.utils.SpUtil;
import com.bravavex.view.Login_MyDialog_Views;
import com.bravavex.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * Order detail screen for an order awaiting payment. Each server action follows one pattern: show
 * a progress prompt, POST with uid and oid in the query string, read the integer "Code" field, and
 * treat 0 as success and any other value as failure.
 */
public class OrderDetailWaitPayActivity extends BaseActivity implements View.OnClickListener {

	private ImageView orderListBack;
	private TextView orderListTitle;
	private ImageView orderListSearch;
	private RelativeLayout orderListMessage;
	private TextView orderDetailNumber;
	private TextView orderDetailState;
	private TextView orderDetailUserName;
	private TextView orderDetailUserPhone;
	private TextView orderDetailUserAddr;
	/*商品信息*/
	private TextView orderDetailMerchantName;
	private TextView orderDetailProductCount;
	private TextView orderDetailProductNum;
	private TextView orderDetailProductPrice;
	private TextView orderDetailCompany;
	private TextView orderDetailInvoiceType;
	private TextView orderDetailTotalPrice;
	private TextView orderDetailFreight;
	private TextView orderDetailReal;
	private TextView orderDetailFreightin;
	private TextView orderDetailTotalPricein;

	private RelativeLayout orderDetailBottomButtonOne;
	private TextView orderDetailBottomTextOne;
	private RelativeLayout orderDetailBottomButtonTwo;
	private TextView orderDetailBottomTextTwo;
	private Button orderDetailCustomerService;
	private TextView orderDetailTransportType;
	private TextView orderDetailOne;
	private LinearLayout orderDetailAddress;
	private LinearLayout orderDetailSelfAddress;
	private TextView orderDetailSelfAddr;
	private HorizontalScrollView orderListMoreProduct;
	private LinearLayout orderListMoreImageContainer;
	private RelativeLayout orderDetailAloneProduct;
	private RelativeLayout orderDetailShop;
	private TextView orderDetailRealInt;
	private TextView orderDetailPayType;
	private RelativeLayout orderDetailBottomBottom;

	/*两步支付界面*/
	private MyListView oredersDetailLv;
	private RelativeLayout orderDetailTwoStep;
	private LinearLayout orderDetailRepayDetail;
	private RelativeLayout fullMessage;
	private TextView orderDetailProductDesc;
	private SimpleDraweeView orderDetailProductImage;
	private RelativeLayout orderDetailDefaltAddress;
	private TextView orderDetailInstalmentTewn;

	private TextView orderDetailCridit;
	private LinearLayout instalmentMessage;
	private TextView orderDetailFirstPay;
	private TextView orderDetailInstalmentNum;
	private TextView orderDetailInstalmentFinance;
	private TextView orderDetailInstalmentRest;
	private RelativeLayout orderDetailInvoice;
	/*时间戳*/
	private TextView orderDetailPlaceOrderTime;
	private TextView orderDetailPaymentTime;
	private TextView orderDetailSendTime;
	private TextView orderDetailTakeTime;
	private TextView orderDetailTakeType;
	/*国外购物和急速免税店*/
	private TextView forgeinCompanyLine;
	private RelativeLayout forgeinCompany;
	private TextView forgeinCompanyText;
	private TextView forgeinNumberLine;
	private RelativeLayout forgeinNumber;
	private TextView forgeinNumberText;
	private TextView orderDetailInstalmentNine;
	/*备注*/
	private RelativeLayout orderDetailRemark;
	private TextView orderDetailRemarkLine;
	private TextView orderDetailRemarkText;

	private Context mContext;
	/**
	 * Starts as an empty order rather than null, so the onClick branches can call getters before
	 * any order data has been filled in.
	 */
	private CompleteOrder completeOrder = new CompleteOrder();
	
	/**
	 * 跳转至评论界面
	 * 
	 * @param productId
	 */
	private void goEvaluate(String productId) {
		SimpleProduct simpleProduct = new SimpleProduct();
		simpleProduct.setId(productId);
		Intent intent = new Intent(mContext, ProductActivity.class);
		intent.putExtra("flag", 100);
		intent.putExtra("simpleproduct", simpleProduct);
		mContext.startActivity(intent);
	}

	/**
	 * 时间处理
	 * 
	 * @param time
	 */
	@SuppressLint("SimpleDateFormat")
	private String dateFormat(String time) {
		// The input must end with the literal text "+08:00". It is matched as plain characters,
		// not as a zone offset, so any other suffix throws ParseException and the method returns
		// "". A value shaped like yyyy-MM-ddTHH:mm:ss+08:00 comes out as yyyy-MM-dd HH:mm:ss with
		// the T replaced by a space.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+08:00");
		SimpleDateFormat s = null;
		Date d = null;
		try {
			d = sdf.parse(time);
			// The output formatter is only created after parsing succeeds, so a non-null d always
			// comes with a non-null s.
			s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Returns an empty string, never null, when parsing fails.
		return d != null ? s.format(d) : "";
	}

	/**
	 * 确认收货接口
	 * 
	 * @param oid
	 */
	private void confirmReiver(String oid, View v) {
		PromptDialog.firstStep(v, mContext, "确认收货中...");

		// The user id is read from the "loginid" preference on every call. Both ids travel in the
		// URL, not in a request body.
		OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.confirm_receive) + "?uid="
				+ SpUtil.getStringValue(this, "loginid") + "&oid=" + oid).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				PromptDialog.failStep(mContext, "网络连接失败，请连接网络！", "fail");
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("OrderDetailWaitPayActivity", "response:" + response);
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int Code = primitive.getAsInt();
				// Only Code 0 counts as confirmed. Every other code shows the failure prompt and
				// keeps the screen open.
				if (Code == 0) {
					// 确认成功
					PromptDialog.successStep(mContext, "确认收货成功", "success");
					// The 2000 ms delay lets the success prompt stay visible before the activity
					// closes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 2000);
				} else {
					// 确认失败
					PromptDialog.failStep(mContext, "确认收货失败", "fail");
				}
			}
		});
	}

	/**
	 * 发送提货码接口
	 * 
	 * @param oid
	 */
	private void sendPickCode(String oid, final View v) {
		PromptDialog.firstStep(v, mContext, "发送中...");
		OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.send_pick_code) + "?uid="
				+ SpUtil.getStringValue(this, "loginid") + "&oid=" + oid).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				// On a network error a non-cancelable dialog is shown and dismissed after 1000 ms,
				// so the user cannot close it early.
				final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
				dialog.setCancelable(false);
				dialog.show();
				new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 1000);
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("OrderDetailWaitPayActivity", "response:" + response);
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int Code = primitive.getAsInt();
				// Only code 0 is treated as sent. Every other code falls through to the failure
				// prompt.
				switch (Code) {
				case 0:
					PromptDialog.successStep(mContext, "提货码发送成功！", "success");
					break;
				default:
					PromptDialog.failStep(mContext, "提货码发送失败！", "fail");
					break;
				}

			}
		});
	}

	/**
	 * 取消订单
	 * 
	 * @param tid
	 */
	private void cancelOrder(final View v, final String tid) {
		PromptDialog.firstStep(v, mContext, "订单取消中...");
		OkHttpUtils.post().url(mContext.getString(R.string.root_url) + mContext.getString(R.string.cancel_order) + "?uid="
				+ SpUtil.getStringValue(mContext, "loginid") + "&oid=" + tid).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
				dialog.setCancelable(false);
				dialog.show();
				new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 1000);
			}

			@Override
			public void onResponse(String response, int id) {
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int Code = primitive.getAsInt();
				// On success the screen closes after 2000 ms, matching the confirm-receipt flow.
				if (Code == 0) {
					PromptDialog.successStep(mContext, "取消订单成功", "success");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 2000);
				} else {
					PromptDialog.successStep(mContext, "取消订单失败", "fail");
				}
			}
		});
	}

	/**
	 * 订单支付
	 *
	 * @param tid
	 */
	private void goPay(final View v, final String tid, final double paymoney) {
		PromptDialog.firstStep(v, mContext, "支付订单中...");
		// The server is asked first whether the order can be paid. PayActivity is opened only when
		// it returns Code 0.
		OkHttpUtils.post().url(getString(R.string.root_url) + getString(R.string.pay_order) + "?uid="
				+ SpUtil.getStringValue(this, "loginid") + "&oid=" + tid).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				final Dialog dialog = new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, R.style.MyDialog);
				dialog.setCancelable(false);
				dialog.show();
				new Login_MyDialog_Views(OrderDetailWaitPayActivity.this, "网络连接失败，请连接网络！", "fail");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 1000);
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("OrderDetailWaitPayActivity", "response:" + response);
				JsonObject obj = NetWorkUtil.sObject(response);
				JsonPrimitive primitive = obj.getAsJsonPrimitive("Code");
				int code = primitive.getAsInt();
				switch (code) {
				case 0:
					// 支付符合要求啊
					PromptDialog.minuteStep(mContext, "支付界面", "success");

					// PayActivity receives the amount as a double extra "paymoney" and the order
					// id as "tid". The amount is the value passed into goPay, not one returned by
					// the server.
					Intent intent = new Intent(OrderDetailWaitPayActivity.this, PayActivity.class);
					intent.putExtra("paymoney", paymoney);
					intent.putExtra("tid", tid);
					startActivity(intent);
					break;
				default:
					// 不能支付啊啊
					PromptDialog.failStep(mContext, "支付失败", "fail");
					break;
				}
			}
		});
	}

	/**
	 * Only these four views get this activity as their click listener. onClick cases for any other
	 * id run only if a listener is set for them elsewhere.
	 */
	private void initEvent() {
		orderListBack.setOnClickListener(this);
		orderDetailBottomButtonOne.setOnClickListener(this);
		orderDetailShop.setOnClickListener(this);
		orderDetailAloneProduct.setOnClickListener(this);
	}

	private void initData() {
		// The header views use order_list ids, so the search and message icons are hidden on this
		// detail screen.
		orderListTitle.setText("订单详情");
		orderListSearch.setVisibility(View.GONE);
		orderListMessage.setVisibility(View.GONE);

	}

	private void initViews() {

		orderDetailTwoStep = (RelativeLayout) findViewById(R.id.order_detail_two_step);
		orderDetailRepayDetail = (LinearLayout) findViewById(R.id.order_detail_repay_detail);
		oredersDetailLv = (MyListView) findViewById(R.id.oreders_detail_lv);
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
		orderDetailTotalPrice = (TextView) findViewById(R.id.order_detail_full_total_price);
		orderDetailFreight = (TextView) findViewById(R.id.order_detail_full_freight);
		orderDetailReal = (TextView) findViewById(R.id.order_detail_real);

		orderDetailBottomButtonOne = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_one);
		orderDetailBottomTextOne = (TextView) findViewById(R.id.order_detail_bottom_text_one);
		orderDetailBottomButtonTwo = (RelativeLayout) findViewById(R.id.order_detail_bottom_button_two);
		orderDetailBottomTextTwo = (TextView) findViewById(R.id.order_detail_bottom_text_two);
		orderDetailCustomerService = (Button) findViewById(R.id.order_detail_customer_service);
		orderDetailTransportType = (TextView) findViewById(R.id.order_detail_transport_type);
		orderDetailOne = (TextView) findViewById(R.id.order_detail_one);

		orderDetailDefaltAddress = (RelativeLayout) findViewById(R.id.order_detail_defalt_address);
		orderDetailAddress = (LinearLayout) findViewById(R.id.order_detail_address);
		orderDetailSelfAddress = (LinearLayout) findViewById(R.id.order_detail_self_address);
		orderDetailSelfAddr = (TextView) findViewById(R.id.order_detail_self_addr);

		orderListMoreProduct = (HorizontalScrollView) findViewById(R.id.order_list_more_product);
		orderListMoreImageContainer = (LinearLayout) findViewById(R.id.order_list_more_image_container);
		orderDetailAloneProduct = (RelativeLayout) findViewById(R.id.order_detail_alone_product);
		orderDetailShop = (RelativeLayout) findViewById(R.id.order_detail_shop);
		orderDetailRealInt = (TextView) findViewById(R.id.order_detail_real_int);
		orderDetailPayType = (TextView) findViewById(R.id.order_detail_pay_type);
		orderDetailBottomBottom = (RelativeLayout) findViewById(R.id.order_detail_bottom_bottom);
		fullMessage = (RelativeLayout) findViewById(R.id.full_message);

		orderDetailInstalmentTewn = (TextView) findViewById(R.id.order_detail_instalment_tewn);
		orderDetailCridit = (TextView) findViewById(R.id.order_detail_cridit);
		instalmentMessage = (LinearLayout) findViewById(R.id.instalment_message);

		orderDetailTotalPricein = (TextView) findViewById(R.id.order_detail_instail_total_price);
		orderDetailFirstPay = (TextView) findViewById(R.id.order_detail_first_pay);
		orderDetailInstalmentNum = (TextView) findViewById(R.id.order_detail_instalment_num);
		orderDetailFreightin = (TextView) findViewById(R.id.order_detail_instalment_freight);
		orderDetailInstalmentFinance = (TextView) findViewById(R.id.order_detail_instalment_finance);
		orderDetailInstalmentRest = (TextView) findViewById(R.id.order_detail_instalment_rest);
		orderDetailInvoice = (RelativeLayout) findViewById(R.id.order_detail_invoice);
		orderDetailPlaceOrderTime = (TextView) findViewById(R.id.order_detail_place_order_time);
		orderDetailPaymentTime = (TextView) findViewById(R.id.order_detail_payment_time);

		orderDetailTakeTime = (TextView) findViewById(R.id.order_detail_take_time);
		orderDetailTakeType = (TextView) findViewById(R.id.order_detail_take_type);
		orderDetailSendTime = (TextView) findViewById(R.id.order_detail_send_time);

		forgeinCompanyLine = (TextView) findViewById(R.id.forgein_company_line);
		forgeinCompany = (RelativeLayout) findViewById(R.id.forgein_company);
		forgeinCompanyText = (TextView) findViewById(R.id.forgein_company_text);

		forgeinNumberLine = (TextView) findViewById(R.id.forgein_number_line);
		forgeinNumber = (RelativeLayout) findViewById(R.id.forgein_number);
		forgeinNumberText = (TextView) findViewById(R.id.forgein_number_text);
		orderDetailInstalmentNine = (TextView) findViewById(R.id.order_detail_instalment_nine);

		orderDetailRemarkLine = (TextView) findViewById(R.id.order_detail_remark_line);
		orderDetailRemark = (RelativeLayout) findViewById(R.id.order_detail_remark);
		orderDetailRemarkText = (TextView) findViewById(R.id.order_detail_remark_text);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_list_back:
			finish();
			break;
		case R.id.order_detail_bottom_button_one:
			// 弹出一个警告弹窗
			final AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.show();
			alert.getWindow().setContentView(R.layout.cart_delete_dialog);
			((TextView) alert.getWindow().findViewById(R.id.cart_delete_content)).setText("确定取消订单？");
			// A transparent window background lets the custom dialog layout draw its own shape
			// without the default dialog frame.
			alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			Button confirm = (Button) alert.getWindow().findViewById(R.id.cart_delete_confirm);
			confirm.setText("确定");
			// Both the confirm and cancel buttons only dismiss the dialog.
			alert.getWindow().findViewById(R.id.cart_delete_confirm).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alert.dismiss();
				}
			});
			alert.getWindow().findViewById(R.id.cart_delete_cancle).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alert.dismiss();

				}
			});
			break;
		case R.id.order_detail_shop:
			Intent intent1 = new Intent(mContext, HomeShopActivity.class);
			intent1.putExtra("flag", 11);
			// "ShopId" comes from completeOrder and stays whatever the empty CompleteOrder holds
			// until order data is filled in.
			intent1.putExtra("ShopId", completeOrder.getShopId());
			startActivity(intent1);
			break;
		case R.id.order_detail_alone_product:
			if (completeOrder != null) {
				SimpleProduct simpleProduct = new SimpleProduct();
				// Opens the first product of the order, so the product list must be non-empty.
				// Flag 101 sets this entry apart from the flag 100 used by goEvaluate.
				simpleProduct.setId(completeOrder.getProductList().get(0).getId());
				Intent intent3 = new Intent(mContext, ProductActivity.class);
				intent3.putExtra("flag", 101);
				intent3.putExtra("simpleproduct", simpleProduct);
				startActivity(intent3);
			}
			break;

		case R.id.order_detail_invoice:
			// The invoice screen opens only when the order reports it has an invoice. It is given
			// the invoice info as "type" and the invoice title as "title".
			if (completeOrder.getIsHasInvoice()) {
				Intent intent = new Intent(OrderDetailWaitPayActivity.this, InvoiceDetailActivity.class);
				intent.putExtra("type", completeOrder.getInvoiceInfo());
				intent.putExtra("title", completeOrder.getInvoiceTitle());
				startActivity(intent);
			}
			break;
		}
	}
}
